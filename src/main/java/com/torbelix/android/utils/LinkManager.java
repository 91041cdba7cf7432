/*
 * Hands the link settings to ALinkManager through its constructor and routes pro contact to the
 * support address; current returns one shared instance created at class load.
 */
package com.torbelix.android.utils;

public class LinkManager extends ALinkManager {

    public LinkManager() {
        super("appsb", "-mobile.app-vendor.example");
    }

    @Override
    public String getSupportEmailAddress() {
        return "support@app-vendor.example";
    }

    @Override
    public String getProEmailAddress() {
        return getSupportEmailAddress();
    }

    private static final LinkManager instance = new LinkManager();

    public static LinkManager current() {
        return instance;
    }
}
