/*
 * Reads the install referrer once, reports it to a server endpoint, and saves any bookmark or URL
 * the server sends back for the UI to apply later. setup does nothing once a successful report has
 * been recorded. Otherwise init either reuses the referrer already saved in preferences, or
 * connects the InstallReferrerClient and, when that connection reports OK, reads, URL-encodes and
 * saves the referrer. registerReferrer sends it with the installation ID once the repositories are
 * ready, and onRegistered marks the work done and saves the server's bookmark and URL.
 * applyReferrer passes those saved values to a callback and erases them once the callback reports
 * them handled.
 */
package com.torbelix.android.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaRequestUtils;

import gotenta.Gotenta;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerManager {

    /**
     * Preference keys for the encoded referrer, the flag set after a 200 reply, and the
     * server-supplied bookmark JSON and URL.
     */
    private static final String KEY_REFERRER = "Key.Tenta.Referrer";
    private static final String KEY_REFERRER_CHECKED = "Key.Tenta.Referrer.Checked";
    private static final String KEY_REFERRER_BOOKMARK = "Key.Tenta.Referrer.Bookmark";
    private static final String KEY_REFERRER_BOOKMARK_URI = "Key.Tenta.Referrer.BookmarkUri";

    /**
     * Runs the given check only when the referrer service reports OK; any other result or a
     * disconnect saves nothing, so the next setup call starts over.
     */
    private static class ReferrerStateListener implements InstallReferrerStateListener {

        private final Runnable checkReferrerRunnable;

        public ReferrerStateListener(Runnable checkReferrerRunnable) {
            this.checkReferrerRunnable = checkReferrerRunnable;
        }

        @Override
        public void onInstallReferrerSetupFinished(int response) {
            if (response == InstallReferrerClient.InstallReferrerResponse.OK) {
                checkReferrerRunnable.run();
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {}
    }

    /**
     * Receives the bookmark JSON text and the URL, either of which may be null; returning false
     * keeps both saved, so a later applyReferrer call offers them again.
     */
    public interface ReferrerCallback {
        /** @return true to indicate all is handled */
        boolean handleReferrer(String bookmark, Uri uri);
    }

    private final Context context;

    private InstallReferrerClient referrerClient;

    private ReferrerManager(Context context) {
        this.context = context;
    }

    private void init() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String referrer = prefs.getString(KEY_REFERRER, null);
        // No saved referrer means it was never read, so the referrer service is connected. A saved
        // one means the report has not yet been confirmed, so it is sent again without
        // reconnecting.
        if (referrer == null) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new ReferrerStateListener(this::checkReferrer));
        } else {
            referrerClient = null;
            registerReferrer(referrer);
        }
    }

    public static void setup(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean checked = prefs.getBoolean(KEY_REFERRER_CHECKED, false);
        // Stops for good once onRegistered has recorded a 200 reply.
        if (checked)
            return;

        new ReferrerManager(context).init();
    }

    public static void applyReferrer(Context context, ReferrerCallback refCb) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String bookmark = prefs.getString(KEY_REFERRER_BOOKMARK, null);
        final String uriStr = prefs.getString(KEY_REFERRER_BOOKMARK_URI, null);
        // Nothing has been saved yet, or it was already handled and erased.
        if (bookmark == null && uriStr == null)
            return;

        final Uri uri = uriStr != null ? Uri.parse(uriStr) : null;
        // Both keys are removed only when the callback says it handled them.
        if (refCb.handleReferrer(bookmark, uri))
            prefs.edit()
                    .remove(KEY_REFERRER_BOOKMARK)
                    .remove(KEY_REFERRER_BOOKMARK_URI)
                    .apply();
    }

    private void checkReferrer() {
        try {
            // Any exception while reading is swallowed, and the finally block ends the connection
            // whether or not a referrer was read.
            final ReferrerDetails details = referrerClient.getInstallReferrer();
            if (details == null)
                return;

            // The stored and sent value is the URL-encoded form of the referrer.
            final String referrer = URLEncoder.encode(details.getInstallReferrer(), "UTF-8");

            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(KEY_REFERRER, referrer)
                    .apply();

            registerReferrer(referrer);
        } catch (Exception ignore) {
        } finally {
            referrerClient.endConnection();
        }
    }

    private void registerReferrer(final String referrer) {
        // Without a network the report is skipped, and the saved referrer makes a later setup call
        // try again.
        if (referrer == null || !NetworkInfoVM.isConnected())
            return;

        // The request is built and sent only after AppVM reports the repositories ready.
        AppVM.onReposReady(() -> {
            final Uri uri = Uri.parse(LinkManager.current().GET_API + "t/v2/installed")
                    .buildUpon()
                    .appendQueryParameter("encodetest", "test%3D123")
                    .appendQueryParameter("referrer", referrer)
                    .appendQueryParameter("tenta_install_id", Globals.getInstallationId())
                    .build();

            final String url = uri.toString();
            try {
                // The lite request calls onRegistered with the status code, message and body; an
                // exception while starting it is dropped.
                Gotenta.loadUrlReqLite(TentaRequestUtils.createRequest(url),
                        this::onRegistered);
            } catch (Exception e) {
            }
        });
    }

    private void onRegistered(long statusCode, String statusMessage, String responseBody) {
        // Only HTTP 200 counts; any other status leaves the checked flag unset, so the report is
        // retried on a later setup.
        if (statusCode != 200)
            return;

        try {
            // The checked flag is written before the body is parsed, so a malformed or non-OK body
            // still stops later setup calls from reporting again.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean(KEY_REFERRER_CHECKED, true)
                    .apply();

            JSONObject json = new JSONObject(responseBody);
            // The body must carry status "OK" and code 200; otherwise the thrown JSONException is
            // caught below and no bookmark or URL is stored.
            if (!json.has("status")
                    || !json.getString("status").equals("OK")) {
                throw new JSONException("Invalid response code");
            }

            if (json.getInt("code") != 200)
                throw new JSONException("Invalid response code");

            if (!json.has("data"))
                return;

            json = json.getJSONObject("data");
            if (!json.has("url") && !json.has("bookmark"))
                return;

            Uri uri = null;
            // The returned URL is rebuilt with fixed utm_source, utm_medium, utm_term and
            // utm_campaign query parameters appended.
            if (json.has("url")) {
                uri = Uri.parse(json.getString("url"))
                        .buildUpon()
                        .appendQueryParameter("utm_source", "tentabrowser")
                        .appendQueryParameter("utm_medium", "tentainstall")
                        .appendQueryParameter("utm_term", "tentainstalled")
                        .appendQueryParameter("utm_campaign", "referrercampaign")
                        .build();
            }

            // The bookmark is stored as its JSON text; a missing bookmark or URL is written as
            // null, which SharedPreferences treats as removing that key.
            final JSONObject bookmarkObj = json.optJSONObject("bookmark");
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(KEY_REFERRER_BOOKMARK, bookmarkObj != null ? bookmarkObj.toString() : null)
                    .putString(KEY_REFERRER_BOOKMARK_URI, uri != null ? uri.toString() : null)
                    .apply();
        } catch (Exception e) {
        }
    }

}
