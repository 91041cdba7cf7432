package com.torbelix.android.messaging.handlers;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.messaging.MessageHandler;

import org.json.JSONObject;

/**
 * This message handler handles a logout of the user by resetting the global ClientVM repository.
 */
public final class LogoutHandler extends MessageHandler {

    /**
     * Default constructor
     *
     * @param data the payload's data {@link JSONObject}
     */
    public LogoutHandler(final JSONObject data) {
        // Constructing the handler changes nothing; the session data is reset only when the
        // message is handled.
        super(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleMessage() {
        // Resetting here rather than in the constructor means a logout payload that is parsed but
        // never handled leaves the session intact.
        ClientVM.reset();
    }
}
