/*
 * Base for handlers of pushed messages: each subclass receives the decoded JSON payload and acts
 * on it in handleMessage. create maps a MessageType to a concrete handler, and MessageCenter calls
 * handleMessage on what it returns. The DATA_MEMBER constants are JSON key names available to
 * handlers for reading the payload.
 */
package com.torbelix.android.messaging;

import com.torbelix.android.messaging.handlers.LogoutHandler;
import com.torbelix.android.messaging.handlers.MessagePointerHandler;
import com.torbelix.android.messaging.handlers.NewCardHandler;
import com.torbelix.android.messaging.handlers.NodeChangeHandler;
import com.torbelix.android.messaging.handlers.NodeStateHandler;
import com.torbelix.android.messaging.handlers.ReloadVpnCenterHandler;
import com.torbelix.android.messaging.handlers.UpdateProfileHandler;

import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MessageHandler {
    protected final JSONObject data;

    protected MessageHandler(final JSONObject data) {
        this.data = data;
    }

    // CONFIG_RELOAD and REWARD_ARRIVED have no case and return null. A null type makes the switch
    // throw NullPointerException, which is caught, as are constructor failures, so both also give
    // null.
    static MessageHandler create(final MessageType type, final JSONObject data) throws Exception {
        try {
            switch (type) {
                case CARD_NEW:          return new NewCardHandler(data);
                case ACCOUNT_LOGOUT:    return new LogoutHandler(data);
                case VPNCENTER_RELOAD:  return new ReloadVpnCenterHandler(data);
                case NODE_STATE:        return new NodeStateHandler(data);
                case NODE_CHANGE:       return new NodeChangeHandler(data);
                case MSG_POINTER:       return new MessagePointerHandler(data);
                case PROFILE_UPDATE:    return new UpdateProfileHandler(data);
            }
        } catch (Exception e) { /* ignore */ }

        return null;
    }

    // Runs the handler's action on the payload it was built with; called right after create.
    protected abstract void handleMessage();

    public static final String DATA_MEMBER_ID = "id";
    public static final String DATA_MEMBER_COUNTRY = "country";
    public static final String DATA_MEMBER_COUNTRYSHORT = "country_short";
    public static final String DATA_MEMBER_COUNTRYFLAG = "country_flag";
    public static final String DATA_MEMBER_CITY = "city";
    public static final String DATA_MEMBER_STATUSLIST = "status_list";
    public static final String DATA_MEMBER_STATUS = "status";
    public static final String DATA_MEMBER_LOCATIONS = "locations";
    public static final String DATA_MEMBER_NODEKEY = "node_key";
    public static final String DATA_MEMBER_SERVICEID = "service_id";
    public static final String DATA_MEMBER_NODEALIAS = "node_alias";
    public static final String DATA_MEMBER_IPVERSION = "ip_version";
    public static final String DATA_MEMBER_IPADDRESS = "ip_address";
    public static final String DATA_MEMBER_PORT = "port";
    public static final String DATA_MEMBER_CREATIONDATE = "created_at";
    public static final String DATA_MEMBER_FRISKYWEIGHT = "frisky_weight";
    public static final String DATA_MEMBER_FRISKYPORT = "frisky_port";
    public static final String DATA_MEMBER_MIMIC = "mimic";
}
