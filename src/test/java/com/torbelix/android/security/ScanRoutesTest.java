/*
 * Drives the security scan screen's private fix-it handlers by reflection and checks, for each
 * scan type, which destination label the navigation graph ends on. Each round navigates back to
 * the scan screen with zone 1, idles the main looper, takes the scan fragment as the host's
 * primary navigation fragment, calls its handler, idles again and compares labels. The route table
 * pairs a scan type with the label it should reach. Its null row calls the parameterless upsell
 * handler instead of the per-check one.
 */
package com.torbelix.android.security;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.securityscanner.data.SecurityScanEntity;
import com.torbelix.android.securityscanner.model.ScanResult;
import com.torbelix.android.securityscanner.model.ScanType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each fix-it of the security scan opens its screen (an unpaid client's device-wide VPN goes to the upsell). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanRoutesTest {

    @Test
    public void eachFixItOpensItsScreen() throws Exception {
        TestHost.bindServicesByName();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has one: the vault's storage check reads it
        // The flag is committed synchronously before the activity is built, so startup already
        // sees it.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds of looper time let startup settle before the nav host and its controller
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        final NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        final NavController nav = host.getNavController();
        final Bundle args = new Bundle();
        // The scan destination takes a zone id argument, and every round below reuses this same
        // bundle with zone 1.
        args.putLong("zone_id", 1L);
        final Object[][] routes = {
                {ScanType.DW_VPN, "UpsellFragment"}, {ScanType.WEB_SHIELD, "SettingsFragment"},
                {ScanType.ADBLOCK, "AdBlockFragment"}, {ScanType.PRIVATE_BROWSING, "BrowserVpnFragment"},
                {ScanType.AVAST_VPN, "BrowserVpnFragment"}, {ScanType.ENCRYPTED_STORAGE, "VaultMainFragment"},
                {ScanType.PIN_PROTECTION, "PinCodeFragment"}, {ScanType.ANTIVIRUS, "AvInfectedFilesFragment"},
                {ScanType.SECURE_DNS, "DnsSelectorFragment"}, {null, "UpsellFragment"}};
        for (final Object[] route : routes) {
            nav.navigate(R.id.nav_securityscan, args);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The fragment is fetched again on every round because each navigation to the scan
            // screen makes a new one.
            final Fragment scan = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (route[0] == null) {
                final Method upsell = scan.getClass().getDeclaredMethod("navigateToUpsell");
                upsell.setAccessible(true);
                upsell.invoke(scan);
            } else {
                // getDeclaredMethod needs the exact parameter types, so the boxed Long class is
                // named here. A signature with a primitive long would not match.
                final Method fix = scan.getClass().getDeclaredMethod("navigateToFeature", SecurityScanEntity.class, Long.class);
                fix.setAccessible(true);
                fix.invoke(scan, new SecurityScanEntity((ScanType) route[0], ScanResult.ISSUE, 1L), 6L);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The scan type's string, which is "null" for the upsell row, is used as the assertion
            // message, so a failure names the route that went elsewhere.
            assertEquals(String.valueOf(route[0]), route[1], nav.getCurrentDestination().getLabel());
        }
    }
}
