/*
 * Checks the PIN-protection result of the security scan in two ways. The first reads the scan
 * manager's starting scan before and after a PIN is set through the PIN manager. The second goes
 * through the scan screen's view model after a restart. Both managers come from Hilt entry points
 * on the application context once services are bound. Results are polled or waited for because the
 * scan and PIN work finish off the test thread.
 */
package com.torbelix.android.security;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.foreground.SecurityScanViewModel;
import com.torbelix.android.repo.entities.zone.model.ZoneModel;
import com.torbelix.android.repo.main.repository.MainRepositoryModuleKt;
import com.torbelix.android.pincode.PinEntryPoint;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.securityscanner.data.SecurityScanEntity;
import com.torbelix.android.securityscanner.data.SecurityScanEntryPoint;
import com.torbelix.android.securityscanner.model.ScanResult;
import com.torbelix.android.securityscanner.model.ScanType;
import com.torbelix.android.securityscanner.model.SecurityScan;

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
import static org.robolectric.Shadows.shadowOf;

/** The security scan screen runs its checks; the PIN check fails until a PIN is set. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecurityScanTest {
    private SecurityScanManager scans;
    private PinManager pins;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        scans = EntryPoints.get(ApplicationProvider.getApplicationContext(), SecurityScanEntryPoint.class).securityScannerManager();
        pins = EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
    }

    /**
     * Walks the manager's current starting scan and returns the result of the first check of the
     * given type. It returns null when the scan has no such check.
     */
    private ScanResult result(final ScanType type) {
        for (final SecurityScanEntity check : scans.getStartingScan().getScans()) {
            if (check.getScanType() == type) return check.getScanResult();
        }
        return null;
    }

    /**
     * Each character becomes its digit value ('2' becomes 2) and is added to the manager's current
     * entry. submitPin suspends, so it runs inside runBlocking, which passes the continuation as
     * the lambda's second argument.
     */
    private void enter(final String digits) throws InterruptedException {
        for (final char c : digits.toCharArray()) pins.addByteToCurrent((byte) (c - '0'));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
    }

    @Test
    public void pinCheckPassesOnceAPinIsSet() throws Exception {
        // ensurePin also suspends. The fixed sleep afterwards gives the scan time to reflect the
        // default state before the first assertion.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.ensurePin(c));
        Thread.sleep(300);
        assertEquals(ScanResult.ISSUE, result(ScanType.PIN_PROTECTION));
        // With the target set, the digits are submitted twice. The poll below then waits for the
        // manager to stop reporting its default PIN.
        pins.setTarget("SET");
        enter("2580");
        enter("2580");
        // Polls at most 50 times at 20 ms, about one second, and stops early once isDefault turns
        // false. If it never does, the assertion below sees whatever result the scan holds.
        for (int i = 0; i < 50 && pins.isDefault(); i++) Thread.sleep(20);
        assertEquals(ScanResult.PASSED, result(ScanType.PIN_PROTECTION));
    }

    @Test
    public void scanScreenRunsTheChecksAndReportsTheMissingPin() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        final NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
        // A fresh zone is created synchronously, so the scan screen gets the id of a stored zone.
        final ZoneModel zone = MainRepositoryModuleKt.retrieveZoneRepository(activity).createZoneSync("Scan");
        final Bundle args = new Bundle();
        args.putLong("zone_id", zone.getId());
        nav.navigate(R.id.nav_securityscan, args);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.nav_securityscan, nav.getCurrentDestination().getId());
        final SecurityScanViewModel vm = new ViewModelProvider(activity).get(SecurityScanViewModel.class);
        // Restarting explicitly starts the checks whose results the loop below collects from the
        // view model's flow.
        vm.restartScan(activity);
        ScanResult pin = null;
        // Runs up to 60 rounds, each a real 200 ms sleep plus 200 ms of looper time, and stops at
        // the first round that finds a PIN result. Within a round the whole replay cache is
        // reread, so the last cached scan's result wins.
        for (int i = 0; i < 60 && pin == null; i++) {
            Thread.sleep(200);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            for (final SecurityScan scan : vm.getScanFlow().getReplayCache()) if (scan != null)
                for (final SecurityScanEntity check : scan.getScans())
                    if (check.getScanType() == ScanType.PIN_PROTECTION) pin = check.getScanResult();
        }
        assertEquals(ScanResult.ISSUE, pin);
    }
}
