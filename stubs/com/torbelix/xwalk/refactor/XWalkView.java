// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkView (the Crosswalk/Chromium web view). It renders
// nothing: a load commits the URL to the history and reports start, progress, title and stop through the
// XWalkUIClient/XWalkResourceClient callbacks on the main looper. Page text is known only for data loads and
// for responses a resource client supplies through shouldInterceptLoadRequest; the title is its <title>, else
// the URL. With JavaScript enabled, such a page is handed to HtmlUnit, which runs its scripts on the main looper
// (its requests are answered by the page text or shouldInterceptLoadRequest, else 404; the objects given to
// addJavascriptInterface are window properties whose @JavascriptInterface methods it may call); then the title is
// document.title, evaluateJavascript runs in the page, and a script's change of location.hash or document.title
// is reported as the engine does. No network request is made; while forceConnectivityState(false) holds, http(s)
// loads fail. A URL the app's phishing check (web shield) lists gets the engine's warning page instead
// (getWebShieldWarning).
package com.torbelix.xwalk.refactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import com.torbelix.android.webshield.WebShieldAgent;
import com.torbelix.android.webshield.WebShieldEntryPointKt;

import org.chromium.url.GURL;
import org.htmlunit.Page;
import org.htmlunit.ScriptException;
import org.htmlunit.SilentCssErrorHandler;
import org.htmlunit.SilentIncorrectnessListener;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindow;
import org.htmlunit.corejs.javascript.LambdaFunction;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.corejs.javascript.VarScope;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.htmlunit.javascript.host.Window;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.util.UrlUtils;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.htmlunit.corejs.javascript.Context.jsToJava;
import static org.htmlunit.corejs.javascript.Context.reportRuntimeError;

public class XWalkView extends FrameLayout {
    private static final String TAG = "XWalkView";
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
    private String mTitle;
    private WebClient mWebClient;
    private HtmlPage mPage;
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
        mPage = null;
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
        mPage = mContent != null && mSettings.getJavaScriptEnabled() ? runPage(url) : null;
        mResourceClient.doUpdateVisitedHistory(this, url, isReload);
        mResourceClient.onProgressChanged(this, 100);
        String title = url;
        if (mPage != null) {
            if (!mPage.getTitleText().isEmpty()) title = mPage.getTitleText();
        } else if (mContent != null) {
            Matcher m = TITLE.matcher(mContent);
            if (m.find()) title = m.group(1).trim();
        }
        mTitle = title;
        mUIClient.onReceivedTitle(this, title);
        mUIClient.onDidFirstVisuallyNonEmptyPaint();
        mResourceClient.onDocumentLoadedInFrame(this, 0);
        mResourceClient.onLoadFinished(this, url);
        mUIClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatusInternal.FINISHED);
        reportPageChanges(true);
    }

    /** Builds the page in HtmlUnit, which runs its scripts; null when it cannot. */
    private HtmlPage runPage(String url) {
        try {
            if (mWebClient == null) mWebClient = newWebClient();
            Page page = mWebClient.loadWebResponseInto(respond(new WebRequest(UrlUtils.toUrlUnsafe(url))), mWebClient.getCurrentWindow());
            return page instanceof HtmlPage ? (HtmlPage) page : null;
        } catch (Exception e) {
            Log.w(TAG, "page not built: " + url, e);
            return null;
        }
    }

    private WebClient newWebClient() {
        WebClient client = new WebClient() {
            @Override
            public void initialize(WebWindow window, Page page) {
                super.initialize(window, page);
                if (window.getScriptableObject() instanceof Window) addInterfaces((Window) window.getScriptableObject());
            }

            @Override
            public WebResponse loadWebResponse(WebRequest request) {
                return respond(request);
            }
        };
        client.getOptions().setThrowExceptionOnScriptError(false);
        client.getOptions().setThrowExceptionOnFailingStatusCode(false);
        client.getOptions().setPrintContentOnFailingStatusCode(false);
        client.getOptions().setFileProtocolForXMLHttpRequestsAllowed(true);
        client.getOptions().setWebSocketEnabled(false);
        client.setCssErrorHandler(new SilentCssErrorHandler());
        client.setIncorrectnessListener(new SilentIncorrectnessListener());
        client.setJavaScriptErrorListener(new SilentJavaScriptErrorListener() {
            @Override
            public void scriptException(HtmlPage page, ScriptException e) {
                Log.w(TAG, "script error in " + page.getUrl(), e);
            }
        });
        return client;
    }

    /** Answers a request of the page: the page text for its own URL, else the resource client's response, else 404. */
    private WebResponse respond(WebRequest request) {
        String url = request.getUrl().toExternalForm().replaceFirst("^file:/(?!/)", "file:///").replaceFirst("#.*", "");
        WebResourceResponse response = mContent != null && url.equals(mUrl.replaceFirst("#.*", ""))
                ? new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(mContent.getBytes(StandardCharsets.UTF_8)))
                : mResourceClient.shouldInterceptLoadRequest(this, url);
        byte[] body = readData(response);
        List<NameValuePair> headers = new ArrayList<>();
        if (body != null && response.getMimeType() != null) {
            headers.add(new NameValuePair("Content-Type", response.getMimeType() + (response.getEncoding() != null ? "; charset=" + response.getEncoding() : "")));
        }
        int status = body == null ? 404 : response.getStatusCode() > 0 ? response.getStatusCode() : 200;
        return new WebResponse(new WebResponseData(body != null ? body : new byte[0], status, status == 200 ? "OK" : "", headers), request, 0);
    }

    /** Makes each object given to addJavascriptInterface a property of the page's window, with its @JavascriptInterface methods. */
    private void addInterfaces(Window window) {
        VarScope scope = window.getParentScope();
        for (Map.Entry<String, Object> entry : mJavascriptInterfaces.entrySet()) {
            Object target = entry.getValue();
            NativeObject bridge = new NativeObject();
            bridge.setPrototype(ScriptableObject.getObjectPrototype(scope));
            for (Method method : target.getClass().getMethods()) {
                if (!method.isAnnotationPresent(JavascriptInterface.class)) continue;
                String name = method.getName();
                bridge.put(name, bridge, new LambdaFunction(scope, name, method.getParameterCount(), (cx, s, thisObj, args) -> callInterface(target, name, args)));
            }
            ScriptableObject.putProperty(window, entry.getKey(), bridge);
        }
    }

    /** A page's call of an interface method, with string, number, boolean or null arguments and result. */
    private static Object callInterface(Object target, String name, Object[] args) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] params = new Object[args.length];
            for (int i = 0; i < args.length; i++) params[i] = jsToJava(args[i], method.getParameterTypes()[i]);
            try {
                method.setAccessible(true); // the app's interface class need not be public
                Object result = method.invoke(target, params);
                return method.getReturnType() == void.class ? Undefined.instance : result instanceof Number ? ((Number) result).doubleValue() : result;
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.w(TAG, "interface method " + name + " threw", e);
                throw reportRuntimeError("Java exception was raised during method invocation");
            }
        }
        throw reportRuntimeError("Method not found");
    }

    /**
     * A script moved to another fragment (a same-document navigation: the URL changes, the UI client hears of it as a
     * finished load; during the load it replaces the history entry) or changed document.title.
     */
    private void reportPageChanges(boolean loading) {
        if (mPage == null) return;
        String ref = mPage.getUrl().getRef();
        String url = mUrl.replaceFirst("#.*", "") + (ref != null ? "#" + ref : "");
        if (!url.equals(mUrl)) {
            if (loading && mHistory.getCurrentItem() != null) {
                mHistory.mItems.set(mHistory.mCurrentIndex, new XWalkNavigationItem(url));
            } else {
                mHistory.push(url);
            }
            mUrl = url;
            mUIClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatusInternal.FINISHED);
        }
        String title = mPage.getTitleText();
        if (!title.isEmpty() && !title.equals(mTitle)) {
            mTitle = title;
            mUIClient.onReceivedTitle(this, title);
        }
    }

    private static String readIntercepted(WebResourceResponse response) {
        byte[] data = readData(response);
        try {
            return data == null ? null : new String(data, response.getEncoding() != null ? response.getEncoding() : "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readData(WebResourceResponse response) {
        if (response == null || response.getData() == null) return null;
        try (InputStream in = response.getData()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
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
        mPage = null;
        if (mWebClient != null) {
            mWebClient.close();
            mWebClient = null;
        }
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

    /** Runs the script in the page on the main looper; the callback, if any, gets the JSON of its result ("null" without a page). */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        mHandler.post(() -> {
            String json = "null";
            if (mPage != null) {
                Object result = mPage.executeJavaScript("(function(v){return JSON.stringify(v)})(eval(" + JSONObject.quote(script) + "))").getJavaScriptResult();
                if (result instanceof String) json = (String) result;
                reportPageChanges(false);
            }
            if (callback != null) callback.onReceiveValue(json);
        });
    }

    /** Counts the case-insensitive matches in the page text (the body's text as HtmlUnit shows it when it built the page), when known. */
    public void findAllAsync(String searchString) {
        mFindText = searchString;
        mFindMatches = 0;
        if (mContent != null && searchString != null && !searchString.isEmpty()) {
            String text = (mPage == null ? mContent : mPage.getBody() != null ? mPage.getBody().asNormalizedText() : "").toLowerCase(Locale.ROOT);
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
