/*
 * Gives subclasses protected hooks for the default PIN, enrollment upgrades and challenge checks.
 * Each hook forwards its arguments unchanged to the matching AuthenticationUtils call and returns
 * that call's result.
 */
package com.torbelix.android.repo;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AuthenticationLogic {
    protected byte[] getDefaultPin() {
        return AuthenticationUtils.getDefaultPinBytes();
    }

    protected void onEnrollUpgrade(@NonNull final Context context, @NonNull final byte[] pin) {
        AuthenticationUtils.onEnrollUpgrade(context, pin);
    }

    protected boolean verifyChallenge(@NonNull final Context context, @NonNull final byte[] answer) {
        return AuthenticationUtils.calculateAndVerifyNewChallengeEncoded(context, answer);
    }
}
