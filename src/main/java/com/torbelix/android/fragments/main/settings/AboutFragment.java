/*
 * Settings page that shows a version line and opens seven link items from one click handler.
 * setupItems attaches the same listener to each item, and onItemClicked maps the clicked view's id
 * to a destination. Legal and help pages use URLs from string resources, updates and rating use
 * the result of ActivityUtils.openGooglePlay, and contact sends an email intent instead. Any
 * destination found is opened by creating a browser tab through ZoneBridge and navigating to the
 * browser screen once that tab arrives.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.utils.ActivityUtils;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;

/**
 * Settings page showing app version info and related links.
 */
public class AboutFragment extends SettingsPageFragment {

    @Override
    void setupItems(final View content) {
        // All items share onItemClicked, which tells them apart by view id, so a new item needs
        // both a listener here and a branch there.
        content.findViewById(R.id.settings_about_updates).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_tos).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_pp).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_licences).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_helpcenter).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_contactus).setOnClickListener(v -> onItemClicked(v));
        content.findViewById(R.id.settings_about_rateus).setOnClickListener(v -> onItemClicked(v));
    }

    /**
     * Fills the title from a format string with a hard-coded version name and build number;
     * requireView means it must run only after the view exists.
     */
    @Override
    void updateItems() {
        ((TextView) requireView().findViewById(R.id.settings_about_title))
            .setText(getString(R.string.about_version, "4.2.1", Integer.valueOf(2881)));
    }

    private void onItemClicked(final View item) {
        if (item == null) return;
        final Context context = getContext();
        if (context == null) return;
        String destination = null;
        final int id = item.getId();
        if (id == R.id.settings_about_tos) {
            destination = getString(R.string.terms_of_use_url);
        } else if (id == R.id.settings_about_pp) {
            destination = getString(R.string.privacy_policy_url);
        } else if (id == R.id.settings_about_licences) {
            destination = getString(R.string.open_source_licenses_url);
        } else if (id == R.id.settings_about_helpcenter) {
            destination = getString(R.string.help_center_url);
        } else if (id == R.id.settings_about_updates) {
            // Updates and rating both use whatever openGooglePlay returns; a null return means
            // nothing is opened.
            destination = ActivityUtils.openGooglePlay(context);
        } else if (id == R.id.settings_about_rateus) {
            destination = ActivityUtils.openGooglePlay(context);
        } else if (id == R.id.settings_about_contactus) {
            // Contact returns early so the browser step below is skipped.
            startActivity(TentaUtils.getEmailIntent(LinkManager.current().getSupportEmailAddress(),
                getString(R.string.contact_us_subject), getString(R.string.feedback)));
            return;
        }
        if (destination != null) {
            openInBrowser(destination);
        }
    }

    private void openInBrowser(final String destination) {
        if (destination == null) return;
        // Navigation waits for the onFirst callback and passes the created tab's zone and tab ids;
        // a null tab leaves the user on this page.
        ZoneBridge.createTab(0L, destination).onFirst(tab -> {
            if (tab != null) {
                navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToBrowser()
					.setZoneId(tab.getZoneId()).setTabId(tab.getId()));
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.gspage_about;
    }
}
