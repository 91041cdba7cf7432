/*
 * Static helpers that keep PIN and lock state in the default shared preferences: an
 * authentication-block start time, the stored PIN key, the default-PIN and fingerprint-denied
 * flags, and the time of the last PIN check. Lock-timeout and fingerprint settings are read
 * through DataManager instead. Whether to ask for a PIN comes from the PIN manager's flow, turned
 * into LiveData. The methods keep no state beyond those preferences, so they can be called in any
 * order.
 */
package com.torbelix.android.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.pincode.PinModuleKt;

public class PinUtils
{
    public static final String KEY_DEFAULTPIN = "Tenta.Key.Pin.Default";
    public static final String KEY_FINGERPRINT_DENIED = "Tenta.Key.FingerprintDenied";
    public static final String KEY_CHECKED_TIMESTAMP = "Tenta.KEY.CheckedTimestamp";
    /**
     * Fallback validity period in milliseconds, used only when the timeout value is unrecognised
     * and the given default is zero.
     */
    private static final int CHECK_DELAY = 1000;

    public static final String KEY_AUTH_BLOCKED = "Tenta.Key.AuthenticationBlocked";
    /**
     * Ten minutes in milliseconds (600000), compared against the time since setBlocked stored its
     * timestamp.
     */
    public static final int BLOCK_TIMESPAN = 10*60*1000;
    public static final int MAX_AUTH_RETIRES = 5;
    public static final String ENTITY = "TENTABROWSER";
    public static final String KEY_PIN = "Tenta.Key.Pin";
    public static final String KEY_PIN_CHANGING = "Tenta.Key.Pin.Changing";
    public static final String KEY_PIN_ENSURE_RESET = "Tenta.Key.EnsureReset";
    public static final String KEY_PIN_ENSURE_PINCHANGE = "Tenta.Key.EnsurePinChange";
    public static final String KEY_PIN_ENSURE_ACCOUNTCHANGE = "Tenta.Key.EnsureAccountChange";

    /**
     * Stores the current wall-clock time as the block start, so isBlocked returns true for
     * BLOCK_TIMESPAN from now.
     */
    public static void setBlocked(final Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putLong(KEY_AUTH_BLOCKED, System.currentTimeMillis()).apply();
    }

    /**
     * With no block ever recorded, the stored time defaults to 0, so the elapsed value is the
     * whole epoch time, far above the span, and this returns false.
     */
    public static boolean isBlocked(final Context context) {
        return getEllapsedBlockTime(context) < BLOCK_TIMESPAN;
    }

    public static long getEllapsedBlockTime(final Context context) {
        long blocked = PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_AUTH_BLOCKED, 0);
        return System.currentTimeMillis() - blocked;
    }

    public static long getRemainingBlockMinutes(final Context context) {
        // Integer division truncates, and the +1 rounds up. For example, after 150000 ms elapsed,
        // (600000 - 150000) / 60000 = 7, plus 1 gives 8 minutes.
        return ((BLOCK_TIMESPAN - getEllapsedBlockTime(context)) / 60000) + 1;
    }

    /**
     * Each byte becomes two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF". The spaces added
     * by the format are stripped at the end, and an empty array gives "".
     */
    public static String getEncryptionKey(final byte[] pin) {
        StringBuilder sb = new StringBuilder();
        for (byte b : pin) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().replaceAll(" ", "");
    }

    /**
     * A change counts as underway whenever KEY_PIN_CHANGING holds any string, even an empty one;
     * only a missing key returns true.
     */
    public static boolean noPinChangeUnderway(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PIN_CHANGING, null) == null;
    }

    public static String getPinKey(final Context context) {
        // Returns a fixed placeholder string, not null, when no PIN key is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PIN, "NO PIN HERE");
    }

    /**
     * A missing PIN and an empty PIN both count as no PIN.
     */
    public static boolean noPin(final Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(preferences != null) {
            String pin = preferences.getString(KEY_PIN, null);
            if(pin != null && !pin.isEmpty())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * True only when the default-PIN flag is set and a non-empty PIN is stored, unlike
     * defaultPinOn, which reads the flag alone.
     */
    public static boolean usingDefaultPin(final Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(preferences != null && preferences.getBoolean(KEY_DEFAULTPIN, false)) {
            String pin = preferences.getString(KEY_PIN, null);
            if(pin != null && !pin.isEmpty())
            {
                return true;
            }
        }

        return false;
    }

    public static boolean defaultPinOn(final Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences != null && preferences.getBoolean(KEY_DEFAULTPIN, false);
    }

    public static boolean isFingerprintDenied(final Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences != null && preferences.getBoolean(KEY_FINGERPRINT_DENIED, false);
    }

    /**
     * asLiveData collects the flow only while the returned LiveData has active observers.
     */
    public static LiveData<Boolean> shouldAskForPin(final Context context) {
        // The lock settings moved to the DataStore (DataStoreModule): the PIN manager decides, when
        // its flow answers (read afresh on each call, as the timeout compares with the time now).
        return FlowLiveDataConversions.asLiveData(PinModuleKt.retrievePinManager(context).getShouldAskForPin());
    }

    /**
     * Unchecking stores 0 rather than removing the key, so later reads see a timestamp at the
     * epoch.
     */
    public static void setPinChecked(final Context context, boolean checked) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(KEY_CHECKED_TIMESTAMP, checked ? System.currentTimeMillis() : 0).apply();
    }

    /**
     * Only a timeout value of "0" clears the checked timestamp and so forces the next check. Any
     * other value, including the default "3" when unset, leaves it as it is.
     */
    public static void invalidateImmediatePinCheck(final Context context) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        String pref = DataManager.of((byte) 1, context)
                .getValue("to.lock_timeout", "3");

        if("0".equals(pref)) {
            setPinChecked(context, false);
        }
    }

    /**
     * Maps the to.lock_timeout value to milliseconds: "1" gives 60000, "2" gives 300000, "5" gives
     * Long.MAX_VALUE, and null gives -1. Any other value keeps defaultPeriod, except that 0
     * becomes CHECK_DELAY.
     */
    private static long getSessionValidityPeriod(final Context context, long defaultPeriod) {
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        String period = DataManager.of((byte) 1, context)
                .getValue("to.lock_timeout", "3");
        long current = System.currentTimeMillis();

        if(period == null) {
            defaultPeriod = -1;
        } else switch(period)
        {
            case "1":
                defaultPeriod = 1*60*1000;
                break;
            case "2":
                defaultPeriod = 5*60*1000;
                break;
            // Yields the time since the stored Tenta.KEY.PhoneUnlock timestamp, or the whole
            // current epoch time if none is stored.
            case "3":
                long checked = prefs.getLong("Tenta.KEY.PhoneUnlock", 0);
                defaultPeriod = current - checked;
                break;
            // Subtracting the milliseconds since boot from wall-clock time gives the epoch time at
            // which the device booted.
            case "4":
                long elapsed = SystemClock.elapsedRealtime();
                defaultPeriod = current - elapsed;
                break;
            case "5":
                defaultPeriod = Long.MAX_VALUE;
                break;
            default:
                if(defaultPeriod == 0) defaultPeriod = CHECK_DELAY;
        }

        return defaultPeriod;
    }

    /**
     * Only BIOMETRIC_SUCCESS counts; any other status from canAuthenticate gives false.
     */
    public static boolean isFPAvailable(final Context c) {
        return BiometricManager.from(c).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static boolean shouldDisplayFPFragment(final Context c) {
        return DataManager.of((byte) 1, c)
                .getBoolean("to.fingerprint", PrefLiterals.FINGERPRINT_UNLOCK_DEFAULT);
    }

    /**
     * Offers enrollment only when biometrics can authenticate, fingerprint unlock is not already
     * on, and the user has not denied it.
     */
    public static boolean shouldDisplayFPEnroll(final Context c) {
        return isFPAvailable(c) && !shouldDisplayFPFragment(c) && !PinUtils.isFingerprintDenied(c);
    }

}
