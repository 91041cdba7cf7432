/*
 * Names each auth step or result page and gives it a fragment tag. getFragment reuses the fragment
 * already registered under that tag in the given manager, or creates the matching class if there
 * is none. It then merges the extra arguments into that fragment's own argument bundle.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public enum AuthPage {

	OP_LOGIN("auth_login"),

	OP_CONFIRM("auth_confirm"),

	OP_CHANGEEMAIL("auth_changeemail"),

	OP_DELETE_ACCOUNT("auth_delete_account"),

	EV_LOGGEDIN("auth_event_loggedin"),

	EV_EMAILCHANGED("auth_event_emailchanged"),

	EV_ACCOUNTDELETED("auth_event_accountdeleted");

	/**
	 * Key used to find an existing fragment in the FragmentManager.
	 */
	public final String tag;

	AuthPage(@NonNull final String tag) {
		this.tag = tag;
	}

	public AuthBaseFragment getFragment(@NonNull final FragmentManager fragmentManager, @Nullable final Bundle args) {
		AuthBaseFragment fragment = (AuthBaseFragment) fragmentManager.findFragmentByTag(tag);
		if(fragment == null) {
			fragment = switch(this) {
				case OP_LOGIN -> new LoginFragment();
				// OP_DELETE_ACCOUNT has no fragment class of its own; it gets a ConfirmFragment,
				// whose page field is OP_CONFIRM.
				case OP_CONFIRM, OP_DELETE_ACCOUNT -> new ConfirmFragment();
				case OP_CHANGEEMAIL -> new ChangeEmailFragment();
				case EV_LOGGEDIN -> new LoggedInFragment();
				case EV_EMAILCHANGED -> new EmailChangedFragment();
				case EV_ACCOUNTDELETED -> new AccountDeletedFragment();
			};
		}

		// Arguments are merged, not replaced, so a reused fragment keeps its earlier keys unless
		// args overrides them. A null args leaves them unchanged.
		final Bundle fragmentArgs = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
		if(args != null)
			fragmentArgs.putAll(args);
		fragment.setArguments(fragmentArgs);

		return fragment;
	}
}
