package com.torbelix.android.client.model;

import org.json.JSONObject;

/**
 * Base class for account details.
 *
 */
public abstract class AccountDetail {
    /**
     * Shared expiration value for subclasses, as a yyyy-MM-dd date string.
     */
    static final String MAX_EXPIRATION = "2050-01-01";

    AccountDetail(JSONObject json) {
    }
}
