/*
 * Handles a reload message by asking BackgroundJobManager to enqueue a VpnCenter job. The payload
 * is passed to the base class but is not read when the message is handled.
 */
package com.torbelix.android.messaging.handlers;

import android.widget.Toast;

import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.messaging.MessageHandler;
import com.torbelix.android.repo.AppVM;

import org.json.JSONObject;

/**
 * This message handler triggers a VpnCenter data reload.
 */
public final class ReloadVpnCenterHandler extends MessageHandler {

    private void showReloadToast() {
        Toast.makeText(AppVM.getApp(), "Reloading VpnCenter for " + data, Toast.LENGTH_LONG).show();
    }

    public ReloadVpnCenterHandler(final JSONObject data) {
        super(data);
    }

    @Override
    protected void handleMessage() {
        // The payload is not consulted, so every reload message enqueues the same request.
        BackgroundJobManager.enqueueVpnCenter();
    }
}
