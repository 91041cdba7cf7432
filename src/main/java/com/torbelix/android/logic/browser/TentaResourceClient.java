/*
 * Resource client for the browser view. It forwards progress, load errors and URL-override
 * decisions to a ResourceClientListener, answers one fixed HTTP auth challenge, and rewrites
 * outgoing URLs through the static ExtensionManager helpers. It also builds the User-Agent string
 * from the device build and the default locale, adding the engine's Chrome version once the engine
 * reports it is warmed up. Rewriting checks ad blocking first and tries an http-to-https rewrite
 * only when no ad was blocked.
 */
package com.torbelix.android.logic.browser;

import android.net.Uri;
import android.os.Build;

import com.torbelix.android.logic.XWalkWarmup;
import com.torbelix.xwalk.refactor.RewriteUrlValue;
import com.torbelix.xwalk.refactor.XWalkHttpAuthHandler;
import com.torbelix.xwalk.refactor.XWalkPreferences;
import com.torbelix.xwalk.refactor.XWalkResourceClient;
import com.torbelix.xwalk.refactor.XWalkView;
import com.torbelix.xwalk.refactor.XWalkWebResourceRequest;
import com.torbelix.xwalk.refactor.XWalkWebResourceResponse;

import java.util.Locale;

public class TentaResourceClient extends XWalkResourceClient {
    private final ResourceClientListener resourceClientListener;
    private final BrowserPluginListener pluginListener;

    //Vars are referencing constructed Templates for Formatter to get the right places. Careful here!
    private static final String UA_COMMON_TEMPLATE = "Mozilla/5.0 (%1$s) AppleWebKit/%2$s (KHTML, like Gecko)%3$s %6$s Tenta/%4$s Build/%5$s Safari/%2$s";
    private static final String UA_SYS_DESKTOP_TEMPLATE = "X11; Linux; %1$s; %2$s";
    /**
     * Mobile example: "Linux; Android 13; <model>; U; en" for release 13 and language en.
     */
    private static final String UA_SYS_MOBILE_TEMPLATE = "Linux; Android %1$s; %2$s; %3$s; %4$s";
    private static final String UA_COMMON_CHROME = " Chrome/";


    public TentaResourceClient(ResourceClientListener resourceListener, BrowserPluginListener pluginListener) {
        this.resourceClientListener = resourceListener;
        this.pluginListener = pluginListener;
    }

    public static String getUserAgent(boolean mobile) {
        String lang = Locale.getDefault().getLanguage();
        // The Chrome token is added only after XWalkWarmup reports warmed up, so earlier calls
        // return a string without it.
        return String.format(UA_COMMON_TEMPLATE,
                (mobile ? String.format(UA_SYS_MOBILE_TEMPLATE,
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        "U",
                        lang
                ) : String.format(UA_SYS_DESKTOP_TEMPLATE,
                        "U",
                        lang
                )),
                "537.36", //Safari based on WebKit
                XWalkWarmup.getInstance().isWarmedUp() ? (UA_COMMON_CHROME + XWalkPreferences.getChromeVersion()) : "", //Chrome based on KHTML, like in Chrome on Android
                "4.2.1", //Current version
                2880, //Build number
                (mobile ? "Mobile" : "")
        );
    }

    @Override
    public void onProgressChanged(XWalkView view, int progressInPercent) {
        resourceClientListener.onPageProgress(view, view.getUrl(), progressInPercent);
    }

    @Override
    public void onLoadStarted(XWalkView view, String url) {
        super.onLoadStarted(view, url);
    }

    @Override
    public void onLoadFinished(XWalkView view, String url) {
        super.onLoadFinished(view, url);
    }

    @Override
    public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
        resourceClientListener.retryLoadingAfterError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(final XWalkView view, final XWalkHttpAuthHandler handler, final String host, final String realm) {
        // Only this exact host and realm pair is answered with fixed credentials; any other pair
        // gets the superclass handling.
        if (host.equals("auth-host.example") && realm.equals("tenta")) {
            handler.proceed("AUTH_USERNAME_PLACEHOLDER", "AUTH_PASSWORD_PLACEHOLDER");
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean onRewriteUrlIfNeeded(XWalkView view, RewriteUrlValue rewriteUrlValue) {
        String originalUrl = rewriteUrlValue.getUrl();
        //Check for Ads
        if (pluginListener.isAdBlockingEnabled()) {
            try {
                if (ExtensionManager.getUBlockHelper().testM(originalUrl, "", originalUrl) > 1) {
                    pluginListener.onAdCountIncreased();
                    rewriteUrlValue.setUrl("https://");
                    return true;
                }
            } catch (Exception e) {
                // Ad blocking failures fall through to the HTTPS check.
            }
        }

        //Check for HTTPS everywhere.
        Uri uri = Uri.parse(originalUrl);
        String scheme = uri.getScheme();
        if ("http".equals(scheme)) {
            String newUrl;
            try {
                newUrl = ExtensionManager.getHttpsEverywhereHelper().tryRewrite(originalUrl);
            } catch (Exception e) {
                // A missing or failing HTTPS helper means no rewrite.
                return false;
            }

            //Return, if url does not changed
            if (originalUrl.equals(newUrl) || newUrl.isEmpty()) return false;
            rewriteUrlValue.setUrl(newUrl);
            pluginListener.onRewriteCountIncreased();
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        // Null URLs never reach the listener.
        if (url == null) return super.shouldOverrideUrlLoading(view, url);
        return resourceClientListener.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onDocumentLoadedInFrame(XWalkView view, long frameId) {
        super.onDocumentLoadedInFrame(view, frameId);
    }

    @Override
    public void doUpdateVisitedHistory(XWalkView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView view, XWalkWebResourceRequest request) {
        // Returns null for every request, so no response is substituted here.
        return null;
    }

    /**
     * Implemented by the browser host to receive the three events this client forwards.
     */
    public interface ResourceClientListener {
        void onPageProgress(XWalkView view, String url, int progressInPercent);

        void retryLoadingAfterError(int errorCode, String description, String failingUrl);

        boolean shouldOverrideUrlLoading(XWalkView view, String url);
    }

}
