package com.torbelix.android.messaging.handlers;

import com.torbelix.android.messaging.MessageHandler;
import com.torbelix.android.repo.main.VpnCenterBridge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the node state message.
 */
public final class NodeStateHandler extends MessageHandler {

    /**
     * Keeps an in memory list of all the node update state items.
     */
    private final ArrayList<StatusItem> statusList = new ArrayList<>();

    /**
     * Constructor parses all the node update state items and updates them in memory.
     *
     * @param data the message data in JSON
     * @throws JSONException if the JSON parsing fails in a critical way
     */
    public NodeStateHandler(final JSONObject data) throws JSONException {
        super(data);
        // A missing or non-array status_list throws and rejects the whole message, unlike a bad
        // entry inside it.
        JSONArray arr = data.getJSONArray("status_list");
        for (int i = 0; i < arr.length(); i++) {
            // Each entry is parsed on its own: one lacking service_id or status is skipped and the
            // other entries still apply.
            try {
                JSONObject item = arr.getJSONObject(i);
                int id = item.getInt("service_id");
                boolean state = item.getBoolean("status");
                statusList.add(new StatusItem(id, state));
            } catch (JSONException e) {
                //ignore
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleMessage() {
        // Applied in payload order, so if a service id appears twice, the state of its later entry
        // is applied last.
        for (StatusItem item : statusList) {
            VpnCenterBridge.activateLocation(item.serviceId, item.activate);
        }
    }

    /**
     * Keeps in memory an update state item (once the task details are parsed from the json data)
     */
    private static class StatusItem {
        /**
         * True if should be activated, false for disabled
         */
        private boolean activate;

        /**
         * Service id in database that needs activation or disabling
         */
        private int serviceId;

        /**
         * Default constructor
         *
         * @param id      the service id to update
         * @param enabled whether to activate (true) or disable (false)
         */
        public StatusItem(int id, boolean enabled) {
            activate = enabled;
            serviceId = id;
        }
    }
}
