/*
 * Result page after an email change; its only wired button asks the host to open global settings.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.core.R;

public class EmailChangedFragment extends AuthBaseFragment {

	public EmailChangedFragment() {
		super(AuthPage.EV_EMAILCHANGED);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_emailchanged;
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);

		content.findViewById(R.id.auth_btn_my_account)
			.setOnClickListener(v -> authListener.goTo(R.id.nav_globalsettings));
	}
}
