/*
 * Shows the page that follows a deleted account, using the shared auth base for theme, close
 * button and host lookup, with one button that asks the hosting parent to navigate to global
 * settings.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.view.ViewGroup;

import com.torbelix.android.core.R;

public class AccountDeletedFragment extends AuthBaseFragment {

	public AccountDeletedFragment() {
		super(AuthPage.EV_ACCOUNTDELETED);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_accountdeleted;
	}

	@Override
	protected void init(final ViewGroup content, final Bundle savedInstanceState) {
		super.init(content, savedInstanceState);

		content.findViewById(R.id.auth_btn_my_account)
			.setOnClickListener(v -> authListener.goTo(R.id.nav_globalsettings));
	}
}
