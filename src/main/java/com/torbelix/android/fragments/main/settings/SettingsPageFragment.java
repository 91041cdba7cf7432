package com.torbelix.android.fragments.main.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.ASubFragment;

import java.util.Objects;

/**
 * Base class for settings-related subpage fragments.
 */

abstract class SettingsPageFragment extends ASubFragment {
    /**
     * Nesting depth of suspend requests, never below 0. updatingUI is true while it is above 0.
     */
    private int updateCount = 0;
    private boolean updatingUI;

    /**
     * Because the instance is retained, onCreate is skipped on configuration changes, while
     * onViewCreated and onResume still run.
     */
    public SettingsPageFragment() { setRetainInstance(true); }

    /**
     * Returns null for any title that is not listed here.
     */
    public static SettingsPageFragment getInstance(final @StringRes int titleRes) {
        return titleRes == R.string.settings_my_account? new MyAccountFragment()
                : titleRes == R.string.settings_security? new SecurityFragment()
                : titleRes == R.string.settings_browser_appearance? new AppearanceFragment()
                : titleRes == R.string.settings_developer? new DevelopersFragment()
                : null;
    }

    @Override
    public final @NonNull NavController getNavController() {
        // Navigation goes through the parent fragment's view, so this throws if the page has no
        // parent or the parent has no view.
        return Navigation.findNavController(Objects.requireNonNull(getParentFragment()).requireView());
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are suspended from creation until the view is set up. The count goes 1 here, 0
        // in onViewCreated, then 1 and back to 0 around updateItems.
        suspendListeners(true);
    }

    @Override
    public final void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        suspendListeners(false);
        // Listeners are resumed before setupItems, but safeToInteract() stays false until the
        // fragment is resumed.
        setupItems(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Wrapping updateItems this way keeps programmatic value changes from being handled as
        // user input.
        suspendListeners(true);
        updateItems();
        suspendListeners(false);
    }

    /**
     * Signal fragment to stop listeners or resume them. Counts iterations and resumes according.
     * @param doStop {@code true} to suspends listeners; {@code false} to resume them.
     */
    private void suspendListeners(final boolean doStop) {
        // Clamping at 0 means extra resumes cannot go negative. For example, after -1 is clamped
        // to 0, a single stop suspends the listeners again.
        updateCount =  Math.max(0, updateCount + (doStop? 1 : -1));
        updatingUI = updateCount > 0;
    }

    /**
     * Answer if it is safe to perform interactions in this page. It checks if the page is
     * currently being updated.
     *
     * @return {@code true} if it safe to trigger user interactions. {@code false} otherwise.
     */
    protected final boolean safeToInteract() { return ! updatingUI && isResumed(); }

    @Override
    public int getCurrentDestinationId() { return R.id.nav_globalsettings; }

    @Override
    protected final @StyleRes int getThemeResource() { return R.style.TentaTheme_DarkActionBar; }

    /**
     * Prepare the page view's items.
     *
     * @param view the view segment for this page's content root.
     */
    abstract void setupItems(final @NonNull View view);

    /**
     * Update the UI items with the latest value(s) the related persisted value(s). This method is
     * called on {@code onResume()} invocation.
     */
    abstract void updateItems();
}
