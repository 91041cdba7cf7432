/*
 * Message handler that hands its payload to the base class; handling it takes no action here.
 */
package com.torbelix.android.messaging.handlers;

import com.torbelix.android.messaging.MessageHandler;

import org.json.JSONObject;

public final class NewCardHandler extends MessageHandler {

    public NewCardHandler(final JSONObject data) {
        super(data);
    }

    @Override
    protected void handleMessage() {
    }
}
