/*
 * Loads two rule sets from the app assets into static helpers: one rewrites http URLs to https and
 * one matches URLs for ad blocking. Each is read into a byte array and decoded by its library.
 * Each load sits in its own try, so one failure leaves only that helper null while the other still
 * loads. The getters return null when setup has not run or a load failed, and TentaResourceClient
 * absorbs this by catching exceptions around its calls.
 */
package com.torbelix.android.logic.browser;

import android.app.Application;

import graph.Graph;

import https.HtEvSt;
import https.Https;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

import ublock.UBlockHelper;
import ublock.Ublock;

public class ExtensionManager {
    private static HtEvSt httpsEverywhereHelper;
    private static UBlockHelper uBlockHelper;

    public static void setup(Application application) {
        try {
            Https.setLogEnabled(false);
            InputStream ehRulesStream = application.getAssets().open("eff_https.bin");
            byte[] ehRules = IOUtils.toByteArray(ehRulesStream);

            httpsEverywhereHelper = Https.decode(ehRules);
            // The helper is assigned before this trial rewrite, so an exception thrown here still
            // leaves it set.
            httpsEverywhereHelper.tryRewrite("http://www.google.com/");
            ehRulesStream.close();
        } catch (Exception e) {
            // HTTPS rewriting is optional; ignore load failures.
        }

        try {
            Ublock.setLoggingEnabled(false);
            Graph.setLoggingEnabled(false);
            InputStream abRulesStream = application.getAssets().open("ab-strict.bin");
            byte[] abRules = IOUtils.toByteArray(abRulesStream);

            uBlockHelper = new UBlockHelper();
            uBlockHelper = Ublock.deserialize(abRules);
            abRulesStream.close();
        } catch (Exception e) {
            // Ad blocking is optional; ignore load failures.
        }
    }

    public static HtEvSt getHttpsEverywhereHelper() {
        return httpsEverywhereHelper;
    }

    public static UBlockHelper getUBlockHelper() {
        return uBlockHelper;
    }
}
