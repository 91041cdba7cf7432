package com.torbelix.android.utils;

/** Utility to help an activity/fragment respond to Day-Night mode changes. */
public interface DayNightSwitcher {

    /**
     * Every default method here goes through this model, so it must return non-null before any of
     * them is called.
     */
    DayNightViewModel getdDayNightViewModel();

    /**
     * Toggling flips the theme flag of the model rather than the stored mode.
     */
    default void toggleNightMode() {
        getdDayNightViewModel().toggleNightMode();
    }
    default void setNightMode(boolean enable) {
        getdDayNightViewModel().setNightMode(enable);
    }

    default boolean isNightMode() {
        return getdDayNightViewModel().isNightMode();
    }
    default boolean isNightModeEnforced() {
        return getdDayNightViewModel().isNightModeEnforced();
    }

    /** Override to receive day-night mode change notifications.
     * @see AppCompatDelegate#MODE_NIGHT_NO
     * @see AppCompatDelegate#MODE_NIGHT_YES
     * @see AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM
     * @see AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY
     */
    default void onDayNightModeChanged(int currentMode) {
        boolean actualNightMode = isNightMode();
        boolean isLight = getdDayNightViewModel().isLightTheme();
    }

    /** Override to receive theme-change notifications (light/dark theme).
     */
    default void onThemeChanged(boolean isLightTheme) {
    }
}
