// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkView (the Crosswalk/Chromium web view). It renders
// nothing: a load commits the URL to the history and reports start, progress, title and stop through the
// XWalkUIClient/XWalkResourceClient callbacks on the main looper. Page text is known only for data loads and
// for responses a resource client supplies through shouldInterceptLoadRequest; the title is its <title>, else
// the URL. No network request is made; while forceConnectivityState(false) holds, http(s) loads fail. A URL the
// app's phishing check (web shield) lists gets the engine's warning page instead (getWebShieldWarning).
package com.torbelix.xwalk.refactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import com.torbelix.android.webshield.WebShieldAgent;
import com.torbelix.android.webshield.WebShieldEntryPointKt;

import org.chromium.url.GURL;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XWalkView extends FrameLayout {
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final int ERR_INTERNET_DISCONNECTED = -106;
    private static final String STATE_URLS = "xwalk.history.urls";
    private static final String STATE_INDEX = "xwalk.history.index";

    private static volatile boolean sConnected = true;

    private final long mZoneId;
    private final long mTabId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final XWalkSettings mSettings = new XWalkSettings();
    private final XWalkNavigationHistory mHistory = new XWalkNavigationHistory(this);
    private final Map<String, Object> mJavascriptInterfaces = new HashMap<>();
    private XWalkUIClient mUIClient;
    private XWalkResourceClient mResourceClient;
    private XWalkFindListener mFindListener;
    private XWalkDownloadListener mDownloadListener;
    private SslCertificate[] mCertificateChain;
    private XWalkHitTestResult mHit = new XWalkHitTestResult(XWalkHitTestResult.type.UNKNOWN_TYPE, null);
    private String mUrl;
    private String mContent;
    private Runnable mPendingLoad;
    private boolean mNetworkAvailable = true;
    private boolean mSwipeRefresh;
    private boolean mFullscreen;
    private boolean mTimersPaused;
    private boolean mBlockCertificateErrors = true;
    private String mAcceptLanguages;
    private String mFindText;
    private int mFindMatches;
    private int mFindOrdinal;
    private boolean mShieldWarning;
    private String mShieldPassed;
    /** The engine's handler of its own error pages: the web shield warning's buttons go back or load the page anyway. */
    private final XWalkErrorPageHandler mErrorPageHandler = new XWalkErrorPageHandler(this) {
        @Override
        public void onWebShieldErrorLeavePage(GURL url) {
            mHistory.navigate(XWalkNavigationHistory.DirectionInternal.BACKWARD, 1);
        }

        @Override
        public void onWebShieldErrorProceedAtMyOwnRisk(GURL url) {
            mShieldPassed = url.getSpec();
            startLoad(mShieldPassed, null, false);
        }
    };

    public XWalkView(Context context, long zoneId, long tabId) {
        super(context);
        mZoneId = zoneId;
        mTabId = tabId;
        mUIClient = new XWalkUIClient(this);
        mResourceClient = new XWalkResourceClient(this);
    }

    /** Engine-wide network state: false makes every later http(s) load fail as disconnected. */
    public static void forceConnectivityState(boolean connected) {
        sConnected = connected;
    }

    public long getZoneId() {
        return mZoneId;
    }

    public long getTabId() {
        return mTabId;
    }

    public XWalkSettings getSettings() {
        return mSettings;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return mHistory;
    }

    public void setUIClient(XWalkUIClient client) {
        mUIClient = client != null ? client : new XWalkUIClient(this);
    }

    public void setResourceClient(XWalkResourceClient client) {
        mResourceClient = client != null ? client : new XWalkResourceClient(this);
    }

    public void setFindListener(XWalkFindListener listener) {
        mFindListener = listener;
    }

    public void setDownloadListener(XWalkDownloadListener listener) {
        mDownloadListener = listener;
    }

    public String getUrl() {
        return mUrl;
    }

    public void loadUrl(String url) {
        startLoad(url, null, true);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        startLoad(url, null, true);
    }

    public void load(String url, String content) {
        startLoad(url, content, true);
    }

    public void load(String url, String content, Map<String, String> headers) {
        startLoad(url, content, true);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        String url = historyUrl != null ? historyUrl : baseUrl != null ? baseUrl : "about:blank";
        startLoad(url, data != null ? data : "", true);
    }

    public void reload(int mode) {
        if (mUrl != null) {
            startLoad(mUrl, mContent, false);
        }
    }

    public void stopLoading() {
        if (mPendingLoad != null) {
            mHandler.removeCallbacks(mPendingLoad);
            mPendingLoad = null;
            mUIClient.onPageLoadStopped(this, mUrl, XWalkUIClient.LoadStatusInternal.CANCELLED);
        }
    }

    /**
     * Commits url (after the resource client's rewrite) and reports the load. newEntry adds a history
     * entry; false is a reload or a move within the history.
     */
    void startLoad(String url, String content, boolean newEntry) {
        stopLoading();
        RewriteUrlValue rewrite = new RewriteUrlValue(url);
        if (mResourceClient.onRewriteUrlIfNeeded(this, rewrite)) {
            url = rewrite.getUrl();
        }
        final String target = url;
        final boolean isReload = !newEntry && target.equals(mUrl);
        if (newEntry) {
            mHistory.push(target);
        }
        mUrl = target;
        mContent = content;
        mFindText = null;
        mShieldWarning = false;
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                mPendingLoad = null;
                finishLoad(target, isReload);
            }
        };
        mPendingLoad = finish;
        mHandler.post(() -> {
            if (mPendingLoad != finish) return;
            mResourceClient.onLoadStarted(this, target);
            mUIClient.onPageLoadStarted(this, target);
            mUIClient.onDidStartLoading(this, target);
            mResourceClient.onProgressChanged(this, 10);
            mHandler.post(finish);
        });
    }

    private void finishLoad(String url, boolean isReload) {
        String scheme = url.contains(":") ? url.substring(0, url.indexOf(':')).toLowerCase(Locale.ROOT) : "";
        WebShieldAgent shield = mContent == null && !url.equals(mShieldPassed)
                ? WebShieldEntryPointKt.retrieveWebShieldManager(getContext().getApplicationContext()).getAgent() : null;
        if (shield != null && shield.isPhishing(url)) {
            mShieldWarning = true;
            mUIClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatusInternal.FAILED);
            return;
        }
        if (mContent == null) {
            mContent = readIntercepted(mResourceClient.shouldInterceptLoadRequest(this, url));
        }
        if (mContent == null && !sConnected && (scheme.equals("http") || scheme.equals("https"))) {
            mResourceClient.onReceivedLoadError(this, ERR_INTERNET_DISCONNECTED, "net::ERR_INTERNET_DISCONNECTED", url);
            mUIClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatusInternal.FAILED);
            return;
        }
        mResourceClient.doUpdateVisitedHistory(this, url, isReload);
        mResourceClient.onProgressChanged(this, 100);
        String title = url;
        if (mContent != null) {
            Matcher m = TITLE.matcher(mContent);
            if (m.find()) title = m.group(1).trim();
        }
        mUIClient.onReceivedTitle(this, title);
        mUIClient.onDidFirstVisuallyNonEmptyPaint();
        mResourceClient.onDocumentLoadedInFrame(this, 0);
        mResourceClient.onLoadFinished(this, url);
        mUIClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatusInternal.FINISHED);
    }

    private static String readIntercepted(WebResourceResponse response) {
        if (response == null || response.getData() == null) return null;
        try (InputStream in = response.getData()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            String encoding = response.getEncoding();
            return out.toString(encoding != null ? encoding : "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** The web shield warning shown in place of the page (null when none); the stand-in draws no page, so a caller presses its buttons here. */
    public XWalkErrorPageHandler getWebShieldWarning() {
        return mShieldWarning ? mErrorPageHandler : null;
    }

    public boolean saveState(Bundle outState) {
        if (outState == null || mHistory.mItems.isEmpty()) return false;
        ArrayList<String> urls = new ArrayList<>();
        for (XWalkNavigationItem item : mHistory.mItems) urls.add(item.getUrl());
        outState.putStringArrayList(STATE_URLS, urls);
        outState.putInt(STATE_INDEX, mHistory.mCurrentIndex);
        return true;
    }

    public boolean restoreState(Bundle inState) {
        ArrayList<String> urls = inState != null ? inState.getStringArrayList(STATE_URLS) : null;
        if (urls == null || urls.isEmpty()) return false;
        mHistory.mItems.clear();
        for (String url : urls) mHistory.mItems.add(new XWalkNavigationItem(url));
        mHistory.mCurrentIndex = Math.max(0, Math.min(inState.getInt(STATE_INDEX), urls.size() - 1));
        startLoad(urls.get(mHistory.mCurrentIndex), null, false);
        return true;
    }

    public void setNetworkAvailable(boolean networkUp) {
        mNetworkAvailable = networkUp;
    }

    public void enableSwipeRefresh(boolean enable) {
        mSwipeRefresh = enable;
    }

    public void setAcceptLanguages(String acceptLanguages) {
        mAcceptLanguages = acceptLanguages;
    }

    public void doNotBlockNextCertificateError() {
        mBlockCertificateErrors = false;
    }

    /** Resumes/pauses rendering; the stand-in renders nothing, so there is nothing to do. */
    public void onShow() {
    }

    public void onHide() {
    }

    public void pauseTimers() {
        mTimersPaused = true;
    }

    public void resumeTimers() {
        mTimersPaused = false;
    }

    public void onDestroy() {
        stopLoading();
        mJavascriptInterfaces.clear();
    }

    public XWalkHitTestResult getHitTestResult() {
        return mHit;
    }

    /** The stand-in lays out no page: the caller names what lies under the next touch (e.g. a link's href). */
    public void setHitUnderTouch(XWalkHitTestResult.type type, String extra) {
        mHit = new XWalkHitTestResult(type, extra);
    }

    /** The page answers with a file: the engine hands it to the registered download listener. */
    public void raiseDownload(String url, String contentDisposition, String mimeType, long length) {
        if (mDownloadListener != null) mDownloadListener.onDownloadStart(url, null, contentDisposition, mimeType, length);
    }


    /** The page runs alert/confirm/prompt: the UI client answers; answer gets "true" (OK), the prompt's text, or null (cancel). */
    public void raiseJavascriptDialog(XWalkUIClient.JavascriptMessageType type, String message, String defaultValue, ValueCallback<String> answer) {
        mUIClient.onJavascriptModalDialog(this, type, mUrl, message, defaultValue, new XWalkJavascriptResult() {
            public void confirm() { answer.onReceiveValue("true"); }
            public void confirmWithResult(String promptResult) { answer.onReceiveValue(promptResult); }
            public void cancel() { answer.onReceiveValue(null); }
        });
    }

    /** The server asks for HTTP authentication: the resource client answers; answer gets {user, password} or null (cancel). */
    public void raiseHttpAuth(String host, String realm, ValueCallback<String[]> answer) {
        mResourceClient.onReceivedHttpAuthRequest(this, new XWalkHttpAuthHandler(answer), host, realm);
    }

    /** The caller names the chain the TLS connections of https pages present (null: none). */
    public void setCertificateChain(SslCertificate[] chain) {
        mCertificateChain = chain;
    }

    public void addJavascriptInterface(Object object, String name) {
        mJavascriptInterfaces.put(name, object);
    }

    public void removeJavascriptInterface(String name) {
        mJavascriptInterfaces.remove(name);
    }

    /** There is no script engine: the callback, if any, gets the JSON of undefined. */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (callback != null) {
            mHandler.post(() -> callback.onReceiveValue("null"));
        }
    }

    /** Counts the case-insensitive matches in the page text, when the page text is known. */
    public void findAllAsync(String searchString) {
        mFindText = searchString;
        mFindMatches = 0;
        if (mContent != null && searchString != null && !searchString.isEmpty()) {
            String text = mContent.toLowerCase(Locale.ROOT);
            String needle = searchString.toLowerCase(Locale.ROOT);
            for (int i = text.indexOf(needle); i >= 0; i = text.indexOf(needle, i + needle.length())) {
                mFindMatches++;
            }
        }
        mFindOrdinal = 0;
        reportFind();
    }

    public void findNext(boolean forward) {
        if (mFindText == null || mFindMatches == 0) return;
        mFindOrdinal = (mFindOrdinal + (forward ? 1 : mFindMatches - 1)) % mFindMatches;
        reportFind();
    }

    public void clearMatches() {
        mFindText = null;
        mFindMatches = 0;
        mFindOrdinal = 0;
    }

    private void reportFind() {
        if (mFindListener != null) {
            mFindListener.onFindResultReceived(mFindOrdinal, mFindMatches, true);
        }
    }

    /** Draws the view at the given scale and hands the bitmap to the callback (response 0; -1 when empty). */
    public void captureBitmapWithParams(float scale, Rect srcRect, XWalkGetBitmapCallback callback) {
        int width = (int) (getWidth() * scale);
        int height = (int) (getHeight() * scale);
        if (width <= 0 || height <= 0) {
            callback.onFinishGetBitmap(null, -1);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        draw(canvas);
        callback.onFinishGetBitmap(bitmap, 0);
    }

    /** No TLS connection is made: an https page has the chain named by setCertificateChain, if any. */
    public SslCertificate getCertificate() {
        SslCertificate[] chain = getCertificateChain();
        return chain != null && chain.length > 0 ? chain[0] : null;
    }

    public SslCertificate[] getCertificateChain() {
        return mUrl != null && mUrl.startsWith("https:") ? mCertificateChain : null;
    }

    public boolean hasEnteredFullscreen() {
        return mFullscreen;
    }

    public void leaveFullscreen() {
        if (mFullscreen) {
            mFullscreen = false;
            mUIClient.onFullscreenToggled(this, false);
        }
    }
}
