package com.torbelix.android.utils;

import javax.inject.Inject;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData;

/** Utility view-model to support management of day-night mode. */
public class DayNightViewModel extends ViewModel {

    /** Key of Night Mode setting (does not refer to actual mode). */
    private static final String KEY_CURRENTMODE = "Key.Tenta.DayNight.CurrentMode";
    /** Key where we track if current theme has light background. */
    private static final String KEY_CURRENTTHEME_LIGHT = "Key.Tenta.DayNight.CurrentThemeLight";
    private final SavedStateHandle savedStateHandle;

    @Inject
    public DayNightViewModel(
            final SavedStateHandle savedStateHandle
    ) {
        // Must be assigned first, because the calls below read and write the saved state.
        this.savedStateHandle = savedStateHandle;
        boolean enforceNightMode = isNightModeEnforced();
        int currentMode = AppCompatDelegate.getDefaultNightMode();
        // Writes the enforced preference back: a default mode of MODE_NIGHT_YES becomes enforced
        // even if the preference was false.
        setNightMode(enforceNightMode || isNightMode(currentMode));
    }

    /** Indicates if the current theme uses light background. */
    public boolean isLightTheme() {
        Boolean currTheme = savedStateHandle.get(KEY_CURRENTTHEME_LIGHT);
        // A missing value counts as light, so the theme is light until initLightTheme stores a
        // value.
        return currTheme == null || currTheme;
    }

    public void initLightTheme(Activity withActivity) {
        boolean nightMode = isNightModeEnforced();
        boolean devMadeLightTheme = withActivity
                .getResources()
                .getBoolean(com.torbelix.android.core.R.bool.isLightTheme);
        // Enforced night mode forces a dark theme whatever the resource says.
        savedStateHandle.set(KEY_CURRENTTHEME_LIGHT, !nightMode && devMadeLightTheme);
    }

    public LiveData<Boolean> lightTheme() {
        LiveData<Boolean> themeChanges = savedStateHandle.getLiveData(KEY_CURRENTTHEME_LIGHT);
        // Returns a new wrapper on each call.
        return new ChangesOnlyLiveData<>(themeChanges);
    }

    /** Observes current mode of day-night. Does not indicate if we are in night-mode, after
     * enforcement of night mode is applied and depending on system settings.
     * @see #getCurrentMode()
     * @see AppCompatDelegate#MODE_NIGHT_NO
     * @see AppCompatDelegate#MODE_NIGHT_YES
     * @see AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM
     * @see AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY
     */
    public LiveData<Integer> currentMode() {
        return savedStateHandle.getLiveData(KEY_CURRENTMODE);
    }
    /** Returns the current mode of day-night. Does not indicate if we are in night-mode, after
     * enforcement of night mode is applied and depending on system settings.
     * @see #currentMode()
     * @see AppCompatDelegate#MODE_NIGHT_NO
     * @see AppCompatDelegate#MODE_NIGHT_YES
     * @see AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM
     * @see AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY
     */
    public int getCurrentMode() {
        Integer mode = savedStateHandle.get(KEY_CURRENTMODE);
        // Gives 0 when nothing has been stored yet, and 0 is not treated as night.
        return mode == null ? 0 : mode;
    }

    boolean isNightModeEnforced() {
        // The same key string is used by setNightMode and initApp and must stay identical in all
        // three places.
        return PreferenceManager
                .getDefaultSharedPreferences(AppVM.getApp()) .getBoolean("Tenta.Key.NightMode.Enforced", false);
    }

    public boolean isNightMode() {
        // Enforcement or a dark theme wins over the stored mode.
        if(isNightModeEnforced() || !isLightTheme()) return true;
        int currMode = getCurrentMode();
        return isNightMode(currMode);
    }

    public void toggleNightMode() {
        // Holds the state before the toggle. Both the new setting and the recorded "state" value
        // derive from it.
        boolean isNightMode = !isLightTheme();
        setNightMode(!isNightMode);
        AnalyticsManager.record(IT.SETTINGS_DARKMODE.create()
            .add("state", isNightMode ? "on" : "off"));

    }

    public static void initApp(Application app) {
        boolean enforcedNightMode = PreferenceManager
                .getDefaultSharedPreferences(app)
                .getBoolean("Tenta.Key.NightMode.Enforced", false);
        // Only ever switches to night. With enforcement off, the default mode is left as it is.
        if(enforcedNightMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void setNightMode(final boolean enable) {
        // Also runs when disabling, so setNightMode(false) clears enforcement. apply() updates the
        // in-memory preferences at once, so the next read already sees the new value.
        PreferenceManager
                .getDefaultSharedPreferences(AppVM.getApp())
                .edit()
                .putBoolean("Tenta.Key.NightMode.Enforced", enable)
                .apply();

        int targetMode;
        // Before API 29 (Q) the system offers no dark setting to follow, so the battery-saver mode
        // is used instead.
        if(enable) targetMode = AppCompatDelegate.MODE_NIGHT_YES;
        else targetMode = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

        AppCompatDelegate.setDefaultNightMode(targetMode);
        // Stored after the mode is applied, so currentMode() observers see the requested mode.
        savedStateHandle.set(KEY_CURRENTMODE, targetMode);
    }


    private static boolean isNightMode(int currMode) {
        // Only an explicit YES counts. FOLLOW_SYSTEM and AUTO_BATTERY report false even when the
        // system is dark.
        return currMode == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * Labels a mode with its number for logging, e.g. 2 gives "[A-YES 2]". Unmatched values get an
     * UNKNOWN label instead of throwing.
     */
    public static String modeString(int mode) {
        switch (mode) {
            case -100: return "[A-UNSPECIFIED " + mode + "]";
            case 0: return "[C-UNDEFINED " + mode + "]";
            case 1: return "[A-NO " + mode + "]";
            case 2: return "[A-YES " + mode + "]";
            case 3: return "[A-BATTERY " + mode + "]";
            case 16: return "[C-NO " + mode + "]";
            case 32: return "[C-YES " + mode + "]";
            case -1: return "[A-SYSTEM " + mode + "]";
            default: return "[UNKNOWN MODE " + mode + "]";
        }
    }
}
