package com.torbelix.android.messaging.handlers;

import com.torbelix.android.messaging.MessageHandler;
import com.torbelix.android.messaging.parser.JSONResponseParser;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.VpnCenterResponse;

import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This message handler handles a received node change message.
 */
public final class NodeChangeHandler extends MessageHandler {

    private final VpnCenterResponse changeData;

    /**
     * Default constructor unpacks the sent data
     *
     * @param data the payload's data {@link JSONObject}
     */
    public NodeChangeHandler(final JSONObject data) throws JSONException, UnknownHostException {
        super(data);
        // Parsing happens in the constructor, so malformed JSON or an unresolvable mimic address
        // rejects the message before it can be handled.
        changeData = JSONResponseParser.parse(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleMessage() {
        // if we have change data -> we must update the database
        if (changeData != null) {
            // Stores the parsed locations and mimics; with no parsed data the handler does
            // nothing.
            VpnCenterBridge.insertVpnCenterResponse(changeData);
        }
    }
}
