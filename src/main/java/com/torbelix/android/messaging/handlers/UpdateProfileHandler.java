/*
 * Handles a profile update message by handing a remote profile load to the main-thread executor.
 * The payload is passed to the base class but is not read when the message is handled.
 */
package com.torbelix.android.messaging.handlers;

import android.widget.Toast;

import com.torbelix.android.client.model.ProfileUtils;
import com.torbelix.android.messaging.MessageHandler;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.AppExecutor;

import org.json.JSONObject;

/**
 * This message handler handles a profile update by loading the profile remotely.
 */
public final class UpdateProfileHandler extends MessageHandler {

    private void showUpdatingToast() {
        Toast.makeText(AppVM.getApp(), "Updating profile for " + data, Toast.LENGTH_LONG).show();
    }

    public UpdateProfileHandler(final JSONObject data) {
        super(data);
    }

    @Override
    protected void handleMessage() {
        // Passes ProfileUtils.loadProfileRemote as a method reference, so when it runs is up to
        // that executor rather than this handler.
        AppExecutor.mainThread().execute(ProfileUtils::loadProfileRemote);
    }
}
