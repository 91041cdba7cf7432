/*
 * Settings page with a single switch for enforced night mode.
 */
package com.torbelix.android.fragments.main.settings;

import android.view.View;

import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;

/**
 * Fragment handling appearance subsettings.
 */
public class AppearanceFragment extends SettingsPageFragment {

    @Override
    void setupItems(final View content) {
        final SwitchWidget mode = content.findViewById(R.id.settings_appearance_mode);
        // The switch starts from isNightModeEnforced, but a change calls toggleNightMode without
        // using isChecked, so the two agree only while each toggle flips that state.
        mode.setChecked(isNightModeEnforced());
        mode.setSwitchListener((buttonView, isChecked) -> toggleNightMode());
    }

	@Override
	void updateItems() {}


	@Override
	protected int getLayoutResource() {
		return R.layout.gspage_appearance;
	}
}
