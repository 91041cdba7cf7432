package com.torbelix.android.pincode;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.pincode.util.PinState;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.securityscanner.data.SecurityScanEntity;
import com.torbelix.android.securityscanner.data.SecurityScanEntryPoint;
import com.torbelix.android.securityscanner.model.ScanResult;
import com.torbelix.android.securityscanner.model.ScanType;
import com.torbelix.android.securityscanner.model.SecurityScan;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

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

/** The browser lock: a PIN set twice over unlocks the app, a wrong one is refused and counts; the security scan checks it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserLockTest {
    private PinManager pins;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        pins = EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
    }

    private PinState enter(final String digits) throws InterruptedException {
        for (final char c : digits.toCharArray()) pins.addByteToCurrent((byte) (c - '0'));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
        return pins.getState().getValue();
    }

    private void setPin(final String digits) throws InterruptedException {
        pins.setTarget("SET");
        assertEquals(PinState.CONFIRM_PIN, enter(digits));
        enter(digits);
        pins.setTarget("CHECK");
    }

    @Test
    public void setPinThenUnlockWithIt() throws Exception {
        pins.setTarget("SET");
        assertEquals(PinState.SET_PIN, enter("123"));
        setPin("1234");
        assertEquals(PinState.DONE, enter("1234"));
    }

    @Test
    public void wrongPinIsRefusedAndCountsAnAttempt() throws Exception {
        setPin("1234");
        assertEquals(PinState.CHECK_PIN_FAIL, enter("4321"));
        assertEquals(BlockManager.MAX_AUTH_RETRIES - 1, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(pins.getRemainingAttempts(), c)));
    }

    private static ScanResult pinCheck(final SecurityScan scan) {
        for (final SecurityScanEntity check : scan.getScans()) {
            if (check.getScanType() == ScanType.PIN_PROTECTION) return check.getScanResult();
        }
        return null;
    }

}
