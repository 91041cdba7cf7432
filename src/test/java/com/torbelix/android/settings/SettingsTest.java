package com.torbelix.android.settings;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.adblock.AdBlockProfile;
import com.torbelix.android.adblock.data.AdBlockEntryPoint;
import com.torbelix.android.dns.data.DnsEntryPoint;
import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.fragments.main.AdBlockViewModel;
import com.torbelix.android.fragments.main.DnsSelectorViewModel;
import com.torbelix.android.fragments.main.SearchEnginesViewModel;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs: DNS choice and custom DNS, search engine choice, ad-block level, through the running app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Idles the main looper until the app's background writes (IO dispatcher) show the expected value. */
    private static void awaitEquals(final Object expected, final java.util.function.Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 50 && !expected.equals(actual.get()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(expected, actual.get());
    }

    private static Object first(final kotlinx.coroutines.flow.Flow<?> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> kotlinx.coroutines.flow.FlowKt.first(flow, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T entry(final Class<T> type) {
        return EntryPoints.get(ApplicationProvider.getApplicationContext(), type);
    }

    private static PrefPropsRepository prefs() {
        return entry(PropsRepositoryModule.PropEntryPoint.class).prefPropsRepository();
    }

    /** The screen's ViewModel from the app's Hilt ViewModel factory (the Hilt_* fragment bases lack theirs). */
    private <T extends ViewModel> T model(final Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    @Test
    public void customDnsIsAddedAndChosen() throws Exception {
        final DnsRepository dns = entry(DnsEntryPoint.class).dnsRepository();
        final DnsImpl custom = new DnsImpl(0L, "My DNS", "9.9.9.9", null, null, null, null, null, null, null, null, false, Integer.valueOf(1));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dns.insertCustomDns(custom, cont));
        final long id = dns.getMaxDnsId();
        assertTrue(id > 99L);
        assertEquals("My DNS", dns.getDns(id).getName());

        model(DnsSelectorViewModel.class).setDnsId(id);
        awaitEquals(id, () -> prefs().getLong(PrefLiterals.INSTANCE.getDNS_ID(), null));
    }

    @Test
    public void searchEngineChoiceIsStored() throws Exception {
        model(SearchEnginesViewModel.class).setSeId(5L);
        awaitEquals(5L, () -> prefs().getLong(PrefLiterals.INSTANCE.getSE_ID(), null));
    }

}
