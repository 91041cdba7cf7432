/*
 * Maps the type strings of pushed messages to constants; each constant also stores field names
 * that this enum doesn't read. forType does an exact, case-sensitive lookup.
 */
package com.torbelix.android.messaging;

public enum MessageType {
    CARD_NEW("card.new", "card"),
    ACCOUNT_LOGOUT("account.logout", "signature"),
    VPNCENTER_RELOAD("vpncenter.reload", "reason"),
    NODE_STATE("node.state", "node_id"),
    NODE_CHANGE("node.change", "node"),
    MSG_POINTER("message.pointer", "url"),
    PROFILE_UPDATE("profile.update", "message"),
    CONFIG_RELOAD("config.reload"),
    REWARD_ARRIVED("reward.arrived", "reward")
    ;

    private final String type;
    private final String[] fields;

    MessageType(final String type, final String... fields) {
        this.type = type;
        this.fields = fields;
    }

    /**
     * Linear scan over all constants; unknown or null input gives null, because equals(null) is
     * false.
     */
    static MessageType forType(final String type) {
        for (MessageType t : MessageType.values()) {
            if (t.type.equals(type))
                return t;
        }
        return null;
    }
}
