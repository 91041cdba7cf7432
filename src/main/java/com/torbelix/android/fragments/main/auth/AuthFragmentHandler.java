/*
 * Operations a host of the auth pages provides: login, code confirmation, email change, resend,
 * opening the mail app, navigating and closing.
 */
package com.torbelix.android.fragments.main.auth;

import com.torbelix.android.client.AuthOp;

public interface AuthFragmentHandler {

	void openEmailApp();

	void doLogin(String email);

	void doConfirm(String authCode, AuthOp sourceOperation, String email);

	void doChangeEmail(String currentEmail, String newEmail);

	void goTo(int destinationId);

	void finish();

	void doResend(String email);
}
