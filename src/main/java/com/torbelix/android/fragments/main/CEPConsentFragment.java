/*
 * Shows a bottom sheet that records the user's answer to the analytics consent prompt and then
 * closes itself.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetOverlayFragment;
import com.torbelix.android.logic.firebase.AnalyticsManager;

/**
 * Asks once for the customer experience program (analytics) consent. Either answer marks the
 * consent as answered (MainFragment then stops asking); only "agree" turns analytics on.
 */
public class CEPConsentFragment extends BottomSheetOverlayFragment {
	public CEPConsentFragment() {
		super(false, false);
	}

	@Override
	public void onViewCreated(@NonNull final View content, @Nullable final Bundle savedState) {
		super.onViewCreated(content, savedState);
		// Both buttons go through answer and differ only in the agree flag.
		content.findViewById(R.id.btn_positive).setOnClickListener(v -> answer(true));
		content.findViewById(R.id.btn_negative).setOnClickListener(v -> answer(false));
	}

	/**
	 * Marks the prompt as answered before acting on the choice; apply updates the in-memory
	 * preferences at once and writes to disk in the background.
	 */
	private void answer(final boolean agreed) {
		PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
				.putBoolean("Tenta.Key.CEP.Consent", true).apply();
		// A decline calls nothing here, so any earlier analytics setting stays as it was.
		if (agreed) AnalyticsManager.enable(requireContext(), true);
		close();
	}

	@Override
	public int getCurrentDestinationId() {
		return R.id.nav_cep_consent;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fr_cep_consent_content;
	}
}
