/*
 * Hosts one browser tab: it watches the tab, zone, location and bookmark records and creates or
 * adopts an XWalk-based web view for that tab. On each ready resume it attaches the view's UI,
 * resource, download, context-menu, find and JavaScript callbacks, and it detaches them again on
 * pause. Typed, restored or redirected addresses all reach the view through loadIfNeeded and load,
 * which normalise the text, check connectivity and try a one-time history restore before loading.
 * Page callbacks then write the URL, title and favicon back to the tab record and update the
 * address bar, progress bar, security indicator and per-tab counters. The flags isLoading,
 * statesRestored, nativeRestoreRunning and tabProtected carry state between these paths.
 */
package com.torbelix.android.fragments.main;

import javax.inject.Inject;
import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.activities.modal.BrowserDialogFragment;
import com.torbelix.android.activities.modal.BrowserSecurityInfoDialog;
import com.torbelix.android.activities.modal.DownloadToDialog;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.ListenableMotionLayout;
import com.torbelix.android.components.TriMotionLayout;
import com.torbelix.android.components.WebHolder;
import com.torbelix.android.components.addressbar.AddressBar;
import com.torbelix.android.components.overlays.FindInPageBar;
import com.torbelix.android.components.overlays.OverlayContainer;
import com.torbelix.android.core.R;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.fragments.main.browser.TentaJavascriptInterface;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.logic.browser.BrowserConnection;
import com.torbelix.android.logic.browser.BrowserDialogListener;
import com.torbelix.android.logic.browser.BrowserDialogSupplier;
import com.torbelix.android.logic.browser.BrowserDownloadListener;
import com.torbelix.android.logic.browser.BrowserPluginListener;
import com.torbelix.android.logic.browser.ExtensionManager;
import com.torbelix.android.logic.browser.SimpleStatusbar;
import com.torbelix.android.logic.browser.TentaResourceClient;
import com.torbelix.android.logic.browser.TentaUIClient;
import com.torbelix.android.logic.browser.TentaWebView;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.metafs.IMetaFsService;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.SaveBitmapTask;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.main.BrowserNotificationBridge;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.NeverSave;
import com.torbelix.android.repo.main.models.NotificationSite;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.repo.main.repository.MainRepositoryModuleKt;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.ActivityUtils;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.DeepLinkProvider;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.SwipeDetector;
import com.torbelix.android.utils.TentaImageUtils;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.MediaVault;
import com.torbelix.android.vault.utils.ShareUtil;
import com.torbelix.android.vault.videodownloader.VideoChecker;
import com.torbelix.android.vault.videodownloader.VideoDownloaderState;
import com.torbelix.xwalk.refactor.XWalkCookieManager;
import com.torbelix.xwalk.refactor.XWalkGetBitmapCallback;
import com.torbelix.xwalk.refactor.XWalkHitTestResult;
import com.torbelix.xwalk.refactor.XWalkNavigationHistory;
import com.torbelix.xwalk.refactor.XWalkNavigationItem;
import com.torbelix.xwalk.refactor.XWalkPreferences;
import com.torbelix.xwalk.refactor.XWalkSettings;
import com.torbelix.xwalk.refactor.XWalkView;

import downloader.VideoData;

import gotenta.DnsData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.chromium.base.Callback;
import org.chromium.base.ThreadUtils;

/**
 * Besides the base browser behaviour, acts as the click listener for the address bar's security
 * indicator and video downloader widgets; any other view id goes to the base class.
 */
public class BrowserFragment extends BrowserFragmentBase implements View.OnClickListener {
    @Inject com.torbelix.android.adblock.AdBlockManager adBlockManager;
    @Inject com.torbelix.android.webshield.WebShieldManager webShieldManager;
    @Inject com.torbelix.android.vault.MediaVaultManager mediaVaultManager;


    /** Told when the anti-tracking exclusions change, so that the tracking card shows the new state. */
    public interface AntiTrackListener {
        void reloadTrackingCard();
    }

    /**
     * Name under which mJSInterface is exposed to page scripts on each ready resume and removed on
     * pause; both calls must use this same string or the interface stays attached.
     */
    private static final String JS_INTERFACE_NAME = "tentaBridge";
    /**
     * Boolean extra set to true on both kinds of share intent built in shareLink.
     */
    private static final String TENTA_INTERNAL_URL_SHARING = "Tenta.Internal.URLSharing";
    /**
     * Static, so one cookie manager serves every instance; it supplies the cookie header for
     * downloads, shares and video extraction and is set to accept cookies on each ready resume.
     */
    private static final XWalkCookieManager cookieManager = new XWalkCookieManager();
    /**
     * The handler objects below are created once per fragment, so the instance attached on resume
     * is the same one detached on pause; VideoChecker.removeListener, for example, can only remove
     * the exact object that was added.
     */
    private final SystemUIHandler systemUIHandler = new SystemUIHandler();
    private final VideCheckHandler videoCheckHandler = new VideCheckHandler();
    private final FindInPageHandler findInPageHandler = new FindInPageHandler();
    private final ContextMenuHandler contextMenuHandler = new ContextMenuHandler();
    private final ResourceClientBridge resourceClientBridge = new ResourceClientBridge();
    private final UIClientBridge uiClientBridge = new UIClientBridge();
    private final BrowserPluginHandler pluginHandler = new BrowserPluginHandler();
    private final TentaJavascriptInterface<TentaJsImpl> mJSInterface = new TentaJavascriptInterface<>(new TentaJsImpl());
    private final BrowserDialogBridge browserBridge = new BrowserDialogBridge();
    private final BrowserDownloader browserDownloader = new BrowserDownloader();
    /**
     * The view references below are looked up in initializeViews and are null before it runs.
     */
    private AddressBar addressBar;
    private SimpleStatusbar networkStatusbar;
    private ProgressBar progressBar;
    private OverlayContainer findInPageBarContainer;
    private FindInPageBar findInPageBar;
    private BrowserConnection browserConnection;
    /**
     * Set by toggleFullScreenMode; SystemUIHandler reads it to decide whether to hide the system
     * bars again, and resumeBrowserXWalkReady re-enters full screen when it is still set.
     */
    private boolean fullScreenMode = false;
    /**
     * Whether this tab may use the network: computed in ensureTabProtection and, once true, kept
     * true by updateBrowsingPermitted because that method ORs into the old value.
     */
    private boolean tabProtected = false;
    // True when tab url change detected, false when the page finished loading.
    private boolean isLoading = false;
    // Webview restored flag.
    private boolean statesRestored = false;
    // Native restore call flag.
    private boolean nativeRestoreRunning = false;
    /**
     * Last non-null location delivered by locationObserver; a null entity leaves the previous
     * value.
     */
    private Location location;
    /**
     * Bookmark id of the current tab's page as delivered by bookmarkIdObserver; 0 is read by
     * isBookmarked as not bookmarked.
     */
    private long bookmarkId;
    /**
     * Request code of the file chooser started in showFileChooser; onActivityResult matches
     * results against it.
     */
    public static final int REQ_UPLOAD_FILE = 753;
    /**
     * Callback handed over by the web view's file chooser request; it is given the chosen URIs on
     * success or null on cancel.
     */
    private ValueCallback<String[]> mUploadFile;
    private String mMimeType;
    /**
     * Target files for camera capture; set only when camera permission is granted and the accept
     * type allows images or videos, otherwise null, and checked for existence when the result
     * arrives.
     */
    private String mCameraImagePath;
    private String mCameraVideoPath;
    /**
     * Decor visibility flags captured before any full screen change, restored by
     * toggleDecor(false).
     */
    private int mSystemUiVisibility;
    /**
     * Snackbar offering a switch to a newly opened tab; kept so a new one or a pause can dismiss
     * it.
     */
    private Snackbar switchTabSnack;

    /**
     * lastCapture and capturing throttle tab screenshots in captureView; capturing is cleared by
     * TabshotCallback when the bitmap arrives.
     */
    private long lastCapture = 0;
    private boolean capturing = false;
    private final BrowserMimicHelper helper;

    public BrowserFragment() {
        helper = new BrowserMimicHelper();
    }

    @Override
    protected void init(final ViewGroup pContent, final Bundle savedInstanceState) {
        super.init(pContent, savedInstanceState);

        // A tab id of 0 is the same id showHome switches to, so there is no tab for this fragment
        // to load.
        if (0 == tabId) {
            showHome();
            return;
        }
        zone = ZoneBridge.getZoneModel(zoneId);
        // The observer keeps the saved state so every zone change is handled with it.
        ZoneObserver zoneObserver = new ZoneObserver(savedInstanceState);
        ZoneBridge.loadZoneChanges(zoneId, true).observe(getViewLifecycleOwner(), zoneObserver);
        ZoneBridge.loadTabModel(tabId).observe(getViewLifecycleOwner(), tabObserver);
        ZoneBridge.loadBookmarkIdChanges(tabId).observe(getViewLifecycleOwner(), bookmarkIdObserver);
        // Scoped to the activity, so the same connection model and its listeners are shared by
        // every fragment of that activity.
        browserConnection = new ViewModelProvider(requireActivity(), new BrowserConnection.Factory()).get(BrowserConnection.class);
        NetworkInfoVM.isConnectedLiveData().observe(getViewLifecycleOwner(), aBoolean -> helper.showStatus(networkStatusbar, zone));
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        addressBar = getAddressBar();
        // Read before any full screen change so that leaving full screen can put back exactly
        // these flags.
        this.mSystemUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        networkStatusbar = content.findViewById(R.id.connection_status);
        progressBar = content.findViewById(R.id.progress_bar);

        findInPageBarContainer = content.findViewById(R.id.find_in_page_bar_container);
        findInPageBar = findInPageBarContainer.findViewById(R.id.find_in_page_bar);
        // The find bar overlay is decorated only once; a container already repositioned onto the
        // main overlay is left as it is.
        if (null != findInPageBarContainer && !findInPageBarContainer.isRepositioned()) {
            MainActivity mainActivity = (MainActivity) requireActivity();
            findInPageBarContainer.decorateOverlay(mainActivity.getMainOverlay(), addressBar, 0);
        }

    }

    @Override
    protected void setupViews(final Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        content.setOnSystemUiVisibilityChangeListener(systemUIHandler);

        findInPageBar.setFindInPageBarListener(findInPageHandler);
        // Enables or disables back and forward from the current history before any page callback
        // arrives.
        updateNavigationButtons();
    }

    @Override
    protected void cleanupViews() {
        content.setOnSystemUiVisibilityChangeListener(null);
        findInPageBar.setFindInPageBarListener(null);
        super.cleanupViews();
    }

    // region SPL
    @Override
    void setupAddressBar(final TriMotionLayout content) {
        super.setupAddressBar(content);

        SwipeDetector swipeDetector = new SwipeDetector(content, SwipeDetector.Direction.VERTICAL) {
            @Override
            public boolean onSwipeDown() {
                startForResult(MainFragmentDirections.actionMainToTabs(zoneId), R.id.nav_tabs);
                return true;
            }
        };
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(requireContext(), swipeDetector);
        // The touch listener returns the detector's result, so touches it does not consume still
        // reach the layout.
        content.setOnTouchListener((v, e) -> gestureDetector.onTouchEvent(e));
        content.setExtraState(R.id.appbar_expanded_autocomplete);
    }

    @Override
    protected int getDynamicThemeColor() {
        return isNightMode() ? browserStateVM.getAppThemeColor() : browserStateVM.getDynamicThemeColor(tabId);
    }

    @Override
    void setupBottomBar(final ListenableMotionLayout content) {
        super.setupBottomBar(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (zone != null && tab != null) {
            if (web != null && web.isHidden()) {
                doResume();
            }
        }
    }

    // endregion

    // region Misc

    private void showHome() {
        if (null != findInPageBar && findInPageBar.isShowing()) {
            findInPageHandler.onFindInPageCloseClicked();
        }

        contentSwitcher.switchTo(zoneId, 0L);
    }

    /**
     * Only remote zones are switched. Cookies and cache are cleared before the flag is written
     * while the zone's VPN is still off.
     */
    private void switchVpn(boolean vpn) {
        if (null != zone && zone.isRemote()) {
            // When the browser mimic manager reports state 4 for the zone's location, the zone is
            // left as it is.
            if (4 == MimicManager.forBrowser().getCurrentState(zone.getLocationId())) {
                return;
            }
            // Clear the cookies and cache while the VPN is still off
            if (!zone.isVpnOn()) {
                helper.deleteCookiesAndCache(requireActivity(), zone);
            }
            ZoneBridge.setVPN(zoneId, vpn);
        }
    }

    /**
     * Handle change on zone entity.
     *
     * @param zoneModel the changed entity, <code>null</code> if it does not exist anymore.
     */
    private void onZoneChanged(final ZoneModel zoneModel, final Bundle savedInstanceState) {
        if (null == zoneModel) {
            onZoneChanged((ZoneModel) zoneModel);
            return;
        }

        if (null == zone || zone.getLocationId() != zoneModel.getLocationId()) {
            VpnCenterBridge.loadLocation(zoneModel.getLocationId()).observe(getViewLifecycleOwner(), locationObserver);
        }
        onZoneChanged(zoneModel);
    }

    /**
     * Handle change in location entity, notified after zone has been processed.
     *
     * @param locationModel the changed entity
     */
    private void onLocationChanged(final Location locationModel) {
        if (null == locationModel) {
            return;
        }
        location = locationModel;
    }

    /**
     * The observers are fields so that the same instances are registered and, for
     * browserConnectionObserver, later detached.
     */
    private final Observer<Location> locationObserver = (location) -> this.onLocationChanged(location);
    private final Observer<TabModel> tabObserver = (tabModel) -> this.onTabChanged(tabModel);
    private final BrowserConnection.Listener browserConnectionObserver = () -> this.onBrowserConnectionChanged();
    private final Observer<Long> bookmarkIdObserver = (bookmarkId) -> this.onBookmarkIdChanged(bookmarkId);

    /**
     * Handle change detected on the fragment's associated stored tab entity.
     *
     * @param tabModel the tab entity
     */
    private void onTabChanged(TabModel tabModel) {
        if (null == tabModel) {
            showHome();
            return;
        }
        final boolean isInitial = tab == null;
        setupForTab(new TabLite(tabModel.getId(), tabModel.getZoneId(), tabModel.getUrl()), isInitial);
        tab = tabModel;

        // Resume and the protection check run on the first tab and whenever an existing view is
        // not resumed.
        if (isInitial || web != null && !isXWalkResumed()) {
            doResume();
            ensureTabProtection();
        }
    }

    private void onBookmarkIdChanged(long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    /**
     * Detect tab change.
     *
     * @param newTab current associated stored tab entity
     * @param forced whether the setup is forced even for an unchanged tab
     */
    private void setupForTab(final TabLite newTab, boolean forced) {
        if (newTab == null) {
            showHome();
            return;
        }

        // Don't do anything if tab was already set.
        if (!forced && web != null && isXWalkResumed() && newTab.equals(tab)) {
            return;
        }
        final long oldTabId = tab == null ? -1 : tab.getId();
        boolean loadTab = true;
        if (oldTabId == newTab.getId() && !newTab.isBlank() && !tab.isBlank() && newTab.getUrl().equals(tab.getUrl())) {
            loadTab = false;
        }

        if (loadTab) {
            isLoading = true;
        }
    }

    /**
     * A tab counts as protected when the zone VPN is on, the client is not pro, or the device VPN
     * service is off. Only a pro client with zone VPN off and the device VPN on ends up
     * unprotected: its network is cut and the dialog offers to turn on the zone VPN.
     */
    private void ensureTabProtection() {
        if (null == zone) {
            return;
        }
        tabProtected = zone.isVpnOn() || !ClientVM.getClient().isPro() || !MimicVpnService.isVpnOn(requireContext());
        if (!tabProtected) {
            updateBrowsingPermitted();
            showProtectionOffDialog();
        }
    }

    /**
     * Positive turns on the zone VPN. Negative and dismiss mark the tab protected and fire a
     * connection change so the attached listener recomputes network availability.
     */
    private void showProtectionOffDialog() {
        browserBridge.openBrowserDialog(new BrowserDialogListener() {
                                            @Override
                                            public void setupContent(final View content) {
                                                // The dialog's header group is hidden for this
                                                // message.
                                                content.getRootView().findViewById(R.id.grp_header).setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onPositiveClicked(final DialogFragment dialog) {
                                                dialog.dismiss();
                                                switchVpn(true);
                                            }

                                            @Override
                                            public void onNegativeClicked(final DialogFragment dialog) {
                                                dialog.dismiss();
                                                onDismissed(dialog);
                                            }

                                            @Override
                                            public void onDismissed(final DialogFragment dialog) {
                                                tabProtected = true;
                                                browserConnection.fireChanged();
                                            }
                                        },
                getString(R.string.browser_dlg_notprotected_title),
                R.string.browser_dlg_notprotected_body,
                R.string.browser_dlg_notprotected_btn_negative,
                R.string.browser_dlg_notprotected_btn_positive);
    }

    @Override
    protected void showingBrowser() {
        if (!isXWalkReady()) {
            return;
        }
        if (null == web) {
            if (!startCleanWebview()) {
                showHome();
            }
        } else {
            // At startup we have a saved dynamic theme color
            // Restore its color to statusbar & addressbar
            setThemeColor(browserStateVM.getDynamicThemeColor(tabId));
        }
    }

    @Override
    protected void hidingBrowser() {
        /* nothing */
    }

    @Override
    protected boolean resumeBrowser(final boolean configChange) {
        if (null == zone) {
            return false;
        }

        if (null == tab) {
            return false;
        }

        browserConnection.attach(browserConnectionObserver);
        helper.showStatus(networkStatusbar, zone);

        String urlStr = tab.getUrl();
        addressBar.getEditor().setAddress(urlStr);
        if (StringUtils.isBlank(urlStr)) {
            showHome();
            return false;
        }

        // A pending load shown before the engine is ready gets an empty visible progress bar.
        if (isLoading && !isXWalkReady()) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        // The same listener object is removed in pauseBrowser.
        VideoChecker.addListener(videoCheckHandler);
        return true;
    }

    @Override
    protected void resumeBrowserXWalkReady(final boolean configChange) {
        // Make sure we have a browser.
        if (web == null && !startCleanWebview()) {
            showHome();
            return;
        }

        web.setContextMenuListener(contextMenuHandler);
        // Status monitors.
        web.setFindListener(findInPageBar.getXWalkFindListener());
        web.setUIClient(new TentaUIClient(web, uiClientBridge));
        web.setResourceClient(new TentaResourceClient(resourceClientBridge, pluginHandler));
        web.setDownloadListener(new BrowserDownloadListener(requireContext(), browserBridge, browserDownloader));
        web.addJavascriptInterface(mJSInterface, JS_INTERFACE_NAME);
        web.toggle(true);
        com.torbelix.android.components.browser.passwormanager.PmBrowserPromptsKt.attachPmBrowserPrompts(this);
        setupWebViewUserAgent(tab.isDesktopUserAgent());

        // Network access is set only after the callbacks are attached and before any load starts.
        updateBrowsingPermitted();

        web.getSettings().setCacheMode(1);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setJavaScriptEnabled(true);
        // File URLs stay barred from universal access even while scripts are enabled.
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        cookieManager.setAcceptCookie(true);

        MetaFsHelpers.COOKIE_HELPER.setZone(tab.getZoneId());
        // Cache (when needed)
        MetaFsHelpers.CACHE.enableCache(Prefs.getBool(String.format(Locale.US, "zone.%1$d.use_cache", tab.getZoneId()), true));
        // When a load starts, the page callbacks update the security and downloader state;
        // otherwise they are refreshed here for the page already shown.
        boolean reloaded = loadIfNeeded(tab.getUrl(), "resumeBrowserXWalkReady");
        if (!reloaded) {
            updateSecurityStatus();
            updateVideoDownloaderState(tab.getUrl());
        }
        // An empty intent is set when the activity has none.
        if (null == requireActivity().getIntent()) {
            requireActivity().setIntent(new Intent());
        }
        // A tab left in full screen goes back into full screen after resume.
        if (fullScreenMode) {
            toggleFullScreenMode(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void pauseBrowser(final boolean configChange) {
        dismissSwitchTabSnack();

        MimicManager.tearDownVideoDownloaderManager();
        VideoChecker.removeListener(videoCheckHandler);

        if (web != null && isXWalkResumed()) {
            if (!configChange) {
                // A screenshot and leaving full screen happen only for a real pause, not for a
                // configuration change.
                captureView();
                // Exit full screen mode.
                if (web.hasEnteredFullscreen()) {
                    web.leaveFullscreen();
                }
            }

            // The view is cut off from the network and stopped before scripting is disabled, so
            // nothing loads while the tab is in the background.
            web.setNetworkAvailable(false);
            web.stopLoading();

            web.getSettings().setDomStorageEnabled(false);
            web.getSettings().setJavaScriptEnabled(false);
            web.getSettings().setAllowUniversalAccessFromFileURLs(false);
            web.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

            web.toggle(false);

            web.setContextMenuListener(null);
            web.setFindListener(null);
            web.setUIClient(null);
            web.setResourceClient(null);
            web.setDownloadListener(null);
            web.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        // Detached outside the view check, matching the attach in resumeBrowser.
        browserConnection.detach(browserConnectionObserver);
    }

    @Override
    protected void destroyBrowser() {
        if (null != web) {
            if (isXWalkReady()) {
                web.onDestroy();
            }
            web = null;
        }
    }

    public boolean isFinishActivitiesOptionEnabled(Context context) {
        // Reads the global always-finish-activities setting; 1 means on and an unset value counts
        // as 0.
        return 1 == Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == REQ_UPLOAD_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != mUploadFile) {
                    List<String> results = new ArrayList<>();

                    String dataString = null;
                    String dataUri = null;
                    if (null != mCameraImagePath && new File(mCameraImagePath).exists()) {
                        dataUri = new File(mCameraImagePath).toURI().toString();
                    } else if (null != mCameraVideoPath && new File(mCameraVideoPath).exists()) {
                        dataUri = new File(mCameraVideoPath).toURI().toString();
                    } else if (intent != null) {
                        final Uri data = intent.getData();
                        if (null != data) {
                            dataString = data.toString();
                        }
                    }

                    // dataString is set only when neither camera file exists, so only one of the
                    // two values can be non-null here.
                    if (null != dataString) {
                        results.add(dataString);
                    } else if (null != dataUri) {
                        results.add(dataUri);
                    }

                    mUploadFile.onReceiveValue(results.toArray(new String[0]));
                } else if (isFinishActivitiesOptionEnabled(getContext())) {
                    Snackbar.make(getBottomBar(), this.getString(R.string.upload_dont_keep_activities), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(getBottomBar(), this.getString(R.string.upload_out_of_memory), Snackbar.LENGTH_LONG).show();
                }
            } else if (null != mUploadFile) { // RESULT_CANCELED
                mUploadFile.onReceiveValue(null);
            }
        } else super.onActivityResult(requestCode, resultCode, intent);
    }

    // endregion

    // region ActionBarObserverFacet

    @Override
    void handleBackButton() {
        // Back is handled in this order: leave full screen, close the find bar, step back one
        // history entry, else go home. The back stack is popped only when a previous destination
        // exists and is not the main screen.
        if (web != null && isXWalkReady() && web.hasEnteredFullscreen()) {
            web.leaveFullscreen();
        } else if (findInPageBar != null && findInPageBar.isShowing()) {
            findInPageHandler.onFindInPageCloseClicked();
        } else if (canGoBack()) {
            web.getNavigationHistory().navigate(XWalkNavigationHistory.DirectionInternal.BACKWARD, 1);
        } else {
            int prevDestinationId = 0;
            NavBackStackEntry backStackEntry = getNavController().getPreviousBackStackEntry();
            if (backStackEntry != null) {
                prevDestinationId = backStackEntry.getDestination().getId();
            }
            showHome();
            if (0 != prevDestinationId && R.id.nav_main != prevDestinationId) {
                popBackStack();
            }
        }
    }

    // endregion

    // region ActionBar

    /**
     * {@inheritDoc}.
     * Override default behaviour.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // If the base class does not handle the editor action, the typed text is loaded; the
        // action is always reported handled.
        final boolean superResult = super.onEditorAction(v, actionId, event);
        if (superResult) {
            return true;
        }

        loadIfNeeded(v.getText().toString(), "addressbar change");
        return true;
    }

    /**
     * {@inheritDoc}.
     * Override default behaviour.
     */
    @Override
    void onItemClicked(final int itemId) {
        // Back and forward reset the tab's counters and record an analytics event before moving
        // one step in history; a click that cannot move does nothing.
        if (itemId == R.id.menu_back) {
            if (canGoBack()) {
                clearCounters("history back button");
                AnalyticsManager.record(IT.BROWSER_BACK.create());
                web.getNavigationHistory().navigate(XWalkNavigationHistory.DirectionInternal.BACKWARD, 1);
            }
        } else if (itemId == R.id.menu_forward) {
            if (canGoForward()) {
                clearCounters("history forward button");
                AnalyticsManager.record(IT.BROWSER_FORWARD.create());
                web.getNavigationHistory().navigate(XWalkNavigationHistory.DirectionInternal.FORWARD, 1);
            }
        } else if (itemId == R.id.menu_home) {
            AnalyticsManager.record(IT.BROWSER_HOME.create());
            showHome();
        } else {
            super.onItemClicked(itemId);
        }
    }

    // endregion

    @Override
    public void onClick(final View view) {
        // Security opens certificate details only when a view exists; the downloader widget starts
        // a video extraction.
        int viewId = view.getId();
        if (viewId == R.id.security) {
            if (null != web) {
                BrowserSecurityInfoDialog.open(requireContext(), browserBridge, web.getCertificateChain());
            }
        } else if (viewId == R.id.downloader) {
            downloadVideo();
        } else {
            super.onClick(view);
        }
    }

    /**
     * Sets the dynamic theme color.
     *
     * @param color integer representing the color
     */
    private void setThemeColor(final int color) {
        boolean defaultTheme = color == browserStateVM.getAppThemeColor() || isNightMode();
        requireView().setBackgroundColor(defaultTheme ? getResources().getColor(R.color.statusbar_background) : color);
        // Address bar background
        getAddressBar().setTheme(defaultTheme ? getResources().getColor(R.color.address_bar) : color);
        findInPageBar.setThemeColor(defaultTheme ? getResources().getColor(R.color.address_bar) : color);
        // Progress bar colors
        final int progressColor = defaultTheme
                ? getResources().getColor(R.color.statusbar_background) : TentaImageUtils.shadeColor(color, 0.8f);
        final int progressSecondaryColor = defaultTheme
                ? getResources().getColor(R.color.color_accent) : TentaImageUtils.shadeColor(color, 1.8f);

        // A layered progress drawable gets three tints: layer 0 progressColor, layer 1 the raw
        // color, layer 2 progressSecondaryColor; any other drawable only gets the secondary tint.
        if (progressBar.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            layerDrawable.getDrawable(0).setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            layerDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            layerDrawable.getDrawable(2).setColorFilter(progressSecondaryColor, PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getProgressDrawable().setColorFilter(progressSecondaryColor, PorterDuff.Mode.SRC_IN);
        }
    }


    private void clearCounters(String caller) {
        // Resets this tab's blocked-ad and HTTPS-rewrite counts.
        browserTabViewModel.clearBlockedAdcount(tabId);
        browserTabViewModel.clearHttpsRewritecount(tabId);
    }

    private void refreshWebView() {
        // Reloads only when the view exists and mayLoad permits.
        if (web == null) {
            return;
        }
        if (mayLoad()) {
            web.reload(1);
        }
    }

    private void toggleFullScreenMode(final boolean active) {
        // Entering hides the app bar and the system bars; leaving only restores the system bars.
        // The toast and hiding the find bar are posted so they run on a later pass of the UI
        // thread.
        fullScreenMode = active;
        if (active) {
            toggleAppBar(false, false);
            toggleDecor(true);
        } else {
            toggleDecor(false);
        }

        content.post(() -> {
            if (active) {
                Toast toast = Toast.makeText(requireContext(), R.string.toast_exit_fullscreen, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                findInPageBarContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void toggleDecor(boolean hideDecor) {
        // Hiding sets immersive full screen flags plus translucent bars; showing restores the
        // flags saved in initializeViews and clears the translucent bars.
        Activity activity = requireActivity();
        if (hideDecor) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
        }
    }

    /**
     * When either system bar reappears, hides them again 2000 ms later; the flag is read when the
     * delay ends, so leaving full screen within the delay keeps the bars.
     */
    private class SystemUIHandler implements View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange(final int visibility) {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN
                    && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                // The system bars are hidden, nothing to do.

            } else {
                // The system bars became visible; hide them again
                // after a delay while in full screen mode.

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (fullScreenMode) {
                            toggleDecor(true);
                        }
                    }
                }, 2000);
            }
        }
    }

    private boolean startCleanWebview() {
        // Needs a tab. Resets the theme to the status bar color, sets the remote debugging
        // preference from stored data, builds a view bound to the tab's zone and id and adds it
        // below the holder's other children.
        if (null == tab) {
            return false;
        }

        int defaultTheme = getResources().getColor(R.color.statusbar_background);

        browserStateVM.setAppthemeColor(defaultTheme);

        setThemeColor(defaultTheme);

        XWalkPreferences.setValue("remote-debugging", DataManager.of((byte) 1, requireContext()).getBoolean("to.remote_debug", PrefLiterals.REMOTE_DEBUGGING_DEFAULT));
        web = new TentaWebView(requireActivity(), tab.getZoneId(), tab.getId());

        // A generated id keeps the new view from clashing with ids already in the layout.
        web.setId(View.generateViewId());
        web.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebHolder holdWeb = (WebHolder) content.findViewById(R.id.scroll_content);
        // The holder reports its height; the view's content height is only written when it
        // differs.
        holdWeb.setHolderHeightListener(height -> {
            // Listen to height changes and only set the value if changed.
            if (web.getTentaContentHeight() != height) {
                web.setTentaContentHeight(height);
            }
        });
        web.setDrawingCacheBackgroundColor(defaultTheme);
        web.setLayoutTransition(new LayoutTransition());
        web.setAcceptLanguages(Locale.getDefault().toLanguageTag());
        holdWeb.addView(web, 0);
        // A fresh view has no history restored yet, so the next load tries the restore again.
        statesRestored = false;
        nativeRestoreRunning = false;
        return true;
    }

    @Override
    protected void moveWebview(TentaWebView oldView) {
        super.moveWebview(oldView);
        web = oldView;
        WebHolder holdWeb = (WebHolder) content.findViewById(R.id.scroll_content);
        holdWeb.setHolderHeightListener(height -> {
            // Listen to height changes and only set the value if changed.
            if (oldView.getTentaContentHeight() != height) {
                oldView.setTentaContentHeight(height);
            }
        });
        holdWeb.addView(web, 0);

        int oldBGTheme = browserStateVM.getWebThemeColor(tabId);
        int defaultTheme = getResources().getColor(R.color.statusbar_background);
        boolean defaultTabColor = oldBGTheme == 0;
        browserStateVM.setAppthemeColor(defaultTheme);
        if (defaultTabColor) {
            web.setDrawingCacheBackgroundColor(defaultTheme);
        }
    }

    private void updateBrowsingPermitted() {
        // Only acts on a ready view. Network access needs both protection and the connection's
        // permission; e.g. a protected tab on a connection that forbids browsing stays offline.
        if (null != web && isXWalkReady()) {
            tabProtected = tabProtected || zone.isVpnOn() || !ClientVM.getClient().isPro() || !MimicVpnService.isVpnOn(requireContext());
            web.setNetworkAvailable(tabProtected && browserConnection.isBrowsingPermitted());
            updateNavigationButtons();
        }
    }

    private void onBrowserConnectionChanged() {
        // Refreshes status and network gate on every connection change, and loads the tab's
        // non-blank URL once connected.
        helper.showStatus(networkStatusbar, zone);
        updateBrowsingPermitted();
        boolean connected = browserConnection.isConnected();
        if (tab != null && !tab.isBlank() && connected) {
            loadIfNeeded(tab.getUrl(), "onBrowserConnectionChanged");
        }
    }

    private boolean mayLoad() {
        // Loading needs a host resolver, a resumed view and a live connection.
        if (!browserConnection.hasHostResolver() || !isXWalkResumed()) {
            return false;
        }
        return browserConnection.isConnected();
    }

    private boolean loadIfNeeded(String urlStr, String caller) {
        if (null == web || null == tab) {
            return false;
        }

        String currentUrl = tab.isBlank() ? null : tab.getUrl();
        if (null != currentUrl && currentUrl.equals(urlStr) && !isLoading) {
            return false;
        }

        load(urlStr, "[passed ifNeeded] " + caller);
        return true;
    }

    /**
     * Util update webview url with the given one.
     *
     * @param url the url to load
     */
    private synchronized void load(String url, String caller) {
        if (null == url || null == tab) {
            return;
        }

        url = url.trim();

        if (null == addressBar) {
            return;
        }
        addressBar.getEditor().setAddress(url);

        // Detect url (either with http or simple example.com)
        URL urlObject = TentaUtils.parseUrl(url);
        if (null != urlObject) {
            if (urlObject.getProtocol().equals("http") || urlObject.getProtocol().equals("https")) {
                url = urlObject.toString();
            } else {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlObject.toString()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.unhandled_intent, urlObject.toString().split("\\?")[0]), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        } else {
            // Text that is not a URL becomes a search: it is form-encoded, e.g. "red cats" to
            // "red+cats", and passed to the zone's search engine.
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException ignored) {
                // unlikely
            }
            url = zone.getSearchEngine().getUrl(url);
        }

        if (!mayLoad()) {
            return;
        }

        // The cache is pointed at this tab before the restore or load uses it.
        MetaFsHelpers.CACHE.setActiveTab(tab.getZoneId(), tab.getId());

        if (!statesRestored) {
            statesRestored = true;
            RestoreCallback restoreCallback = new RestoreCallback(url);
            int r = MetaFsHelpers.HISTORY_HELPER.restore(web, tab, restoreCallback);
            // -201: the restore continues asynchronously and reports through the callback
            if (r != -201) {
                onRestoreReturned(r, url, true);
            } else {
                nativeRestoreRunning = true;
            }
        } else {
            if (!nativeRestoreRunning) {
                // Restore already done and nothing pending: load as if no state was restored.
                onRestoreReturned(0, url, false);
            }
        }
    }

    private void onRestoreReturned(int r, final String url, boolean ret) {
        // Runs on the UI thread and always clears the pending restore flag. A restore that
        // returned 0 leaves the restored page as is; otherwise the view reloads when it already
        // shows this URL, or loads it fresh.
        ThreadUtils.assertOnUiThread();
        nativeRestoreRunning = false;
        if (ret && r == 0) {
            // No need to reload the page if we have loaded an old state
            updateNavigationButtons();
        } else {
            if (shouldReload(url)) {
                web.reload(0);
            } else {
                checkDntAndLoad(zone, url);
            }
        }
        web.requestFocus();
    }

    /**
     * Zones with do-not-track send the header "DNT: 1" with the load.
     */
    private void checkDntAndLoad(final ZoneModel zone, final String url) {
        if (zone.isDoNotTrack()) {
            HashMap<String, String> noTrackHeader = new HashMap<>();
            noTrackHeader.put("DNT", "1");
            web.loadUrl(url, noTrackHeader);
        } else {
            web.loadUrl(url);
        }
    }

    private boolean shouldReload(final String url) {
        // Uses the current history item's URL, falling back to the view's URL when the item has
        // none; true only for a non-empty exact match.
        if (web != null) {
            XWalkNavigationHistory history = web.getNavigationHistory();
            if (history != null) {
                XWalkNavigationItem historyItem = history.getCurrentItem();
                if (historyItem != null) {
                    String currentPageUrl = historyItem.getUrl() == null ? web.getUrl() : historyItem.getUrl();
                    if (currentPageUrl != null && !currentPageUrl.isEmpty()) {
                        if (TextUtils.equals(url, currentPageUrl)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isAbsoluteHref(final String url) {
        // Empty or null is not absolute; otherwise an absolute URI is one with a scheme.
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri tempUri = Uri.parse(url);
        return tempUri.isAbsolute();
    }

    private String getAbsoluteUrl(final String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (isAbsoluteHref(url)) {
            return url;
        }
        URL pageUrl;
        try {
            pageUrl = new URL(web.getUrl());
            URL resultUrl = new URL(pageUrl, url);
            return resultUrl.toString();
        } catch (MalformedURLException ignored) {
        }
        return null;
    }

    private void nukeCurrentDomain() {
        // Hands the tab's whole URL to the attendant's domain job under "TA.Domain", then goes
        // home; blank tabs and a detached fragment do nothing.
        if (tab != null && !tab.isBlank()) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            String baseUrl = tab.getUrl();
            Bundle domainToNuke = new Bundle();
            domainToNuke.putString("TA.Domain", baseUrl);
            TentaAttendant.execute(context, TentaAttendant.Job.NUKE_DOMAIN, domainToNuke);
            showHome();
        }
    }

    private void shareLink(String title, String link, boolean... shareThisImage) {
        // With no link the tab's title and URL are shared as text; image shares and blank tabs
        // then share nothing. An image share downloads the file into the share folder first and
        // only a result of 0 opens the chooser, posted to the main looper after checking the
        // activity is still there.
        boolean shareImageEnabled = shareThisImage != null && shareThisImage.length > 0 && shareThisImage[0];

        // Now sort out the logic of what do we share
        if (link == null) {
            if (shareImageEnabled || tab == null || tab.isBlank()) {
                // Nothing to share for an image action without url or for a blank tab
                return;
            }
            title = tab.getTitle();
            link = tab.getUrl();
        }

        String shareData = link;
        if (shareImageEnabled) {
            FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }
            // Names the downloaded file from the URL with an image type hint; the same name
            // locates the content URI later.
            String filename = URLUtil.guessFileName(shareData, null, "image/*");
            File downloadPath = new File(ShareUtil.getShareDir(activity), filename);

            IMetaFsService mfs = MetaFsService.with(activity, MetaFsHelpers.VAULT);
            mfs.download(
                    shareData,
                    downloadPath.getPath(),
                    true,
                    zone.getId(),
                    cookieManager.getCookie(shareData),
                    null,
                    new MetaFsCallback() {
                        @Override
                        public void onDone(int result) {
                            if (result != 0) {
                                return;
                            }
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity = BrowserFragment.this.getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareData);
                                    Uri uriToImage = ShareUtil.getSharedContentUri(activity, filename);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(TENTA_INTERNAL_URL_SHARING, true);
                                    activity.startActivity(Intent.createChooser(shareIntent, getString(R.string.bm_share)));
                                }
                            });
                        }
                    });
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject, title));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareData);
            sendIntent.putExtra(TENTA_INTERNAL_URL_SHARING, true);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.bm_share)));
        }
    }

    private void toggleUserAgent() {
        // The choice is stored on the tab, and on the model the next resume reads, before it is
        // applied to the view and the page is reloaded.
        boolean desktopUserAgent = !tab.isDesktopUserAgent();
        ZoneBridge.updateTabDesktopUserAgent(tab.getId(), desktopUserAgent);
        tab.setDesktopUserAgent(desktopUserAgent);
        setupWebViewUserAgent(desktopUserAgent);
        refreshWebView();
    }

    private void setupWebViewUserAgent(boolean desktopUserAgent) {
        // Only for a ready engine. Desktop mode sets the initial scale to screen width times 100
        // over 980, e.g. 1080 px gives about 110.2; mobile mode resets the scale to 0.
        if (!isXWalkReady()) {
            return;
        }
        XWalkSettings settings = web.getSettings();
        if (desktopUserAgent) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float ratio = (float) metrics.widthPixels * 100 / 980;
            settings.setUserAgentString(TentaResourceClient.getUserAgent(false));
            settings.setInitialPageScale(ratio);
        } else {
            settings.setUserAgentString(TentaResourceClient.getUserAgent(true));
            settings.setInitialPageScale(0.f);
        }
    }

    private boolean canGoBack() {
        // Needs history behind and browsing permitted. The previous entry must not contain
        // "about:blank", so a tab whose only earlier entry is a blank page cannot go back.
        boolean can = web != null && isXWalkReady() && web.getNavigationHistory().canGoBack() && browserConnection.isBrowsingPermitted();
        if (can) {
            XWalkNavigationHistory history = web.getNavigationHistory();
            int currentIndex = history.getCurrentIndex();
            // Avoid back-navigation to about:blank
            can = !history.getItemAt(currentIndex - 1).getUrl().contains("about:blank");
        }
        return can;
    }

    private boolean canGoForward() {
        return web != null && isXWalkReady() && web.getNavigationHistory().canGoForward() && browserConnection.isBrowsingPermitted();
    }

    private void updateNavigationButtons() {
        // Enables or disables the two bottom bar buttons from the same checks the menu actions
        // use.
        View backButton = getBottomBar().findViewByMenuId(R.id.menu_back);
        View forwardButton = getBottomBar().findViewByMenuId(R.id.menu_forward);
        backButton.setEnabled(canGoBack());
        forwardButton.setEnabled(canGoForward());
    }

    private void captureView() {
        // Avoid possible exception capturing an image with invalid size.
        if (capturing) {
            return;
        }
        // Avoid quick consecutive captures.
        if (System.currentTimeMillis() - lastCapture < 500) {
            return;
        }
        if (tab != null && !tab.isBlank()) {
            lastCapture = System.currentTimeMillis();
            capturing = true;
            // The empty Rect is passed as the capture region; the callback keeps the tab as it was
            // at capture time.
            web.captureBitmapWithParams(0.6f, new Rect(), new TabshotCallback(tab));
        }
    }

    private boolean isBookmarked() {
        return this.bookmarkId != 0;
    }

    private void updateSecurityStatus() {
        // A certificate gives state 1 and none gives -1; onPageStarted sets 0 while a new page
        // loads.
        final boolean secure = web.getCertificate() != null;
        final byte state = secure ? (byte) 1 : (byte) -1;
        addressBar.getSecurityIndicator().setState(state);
    }

    private void updateVideoDownloaderState(final String url) {
        // The downloader widget shows whether VideoChecker reports a video for the URL.
        MimicManager.tearDownVideoDownloaderManager();
        addressBar.getDownloaderWidget().setState(VideoChecker.hasVideo(url));
    }

    private void downloadTo(final String title, final String url, String fileName) {
        // The dialog is tagged so onNavResult can find it again and give it a folder chosen in the
        // vault.
        DownloadToDialog downloadToDialog = DownloadToDialog.newInstance(
                title, url, fileName,
                zone, cookieManager.getCookie(url),
                tab.getUrl(), getTag());
        downloadToDialog.show(getParentFragmentManager(), "BrowserFragment.DownloadToDialog");
    }

    @Override
    public <T> void onNavResult(int pDestination, T pResultData) {
        if (pDestination == R.id.nav_vault_home) {
            DownloadToDialog dialog = (DownloadToDialog) getParentFragmentManager().findFragmentByTag("BrowserFragment.DownloadToDialog");
            if (null != dialog) {
                dialog.setFolderPath((String) pResultData);
            }
        }

        super.onNavResult(pDestination, pResultData);
    }

    private void downloadVideo() {
        // The widget shows LOADING during extraction and AVAILABLE again on any result. The zone's
        // location id is used only with the zone VPN on, else 0. A detached fragment or saved
        // state stops the result handling, since dialogs cannot be shown then.
        if (tab == null) {
            return;
        }

        if (!web.isNetworkAvailable()) {
            return;
        }

        addressBar.getDownloaderWidget().setState(VideoDownloaderState.LOADING);

        long location = zone.isVpnOn() ? zone.getLocationId() : 0;
        final DnsData dnsData = browserConnection.getHostResolver().getdnsData();
        String url = tab.getUrl();
        String cookie = cookieManager.getCookie(url);
        MimicManager.forVideoDownloader().extract(location, dnsData, null, url, cookie, result -> {
            addressBar.getDownloaderWidget().setState(VideoDownloaderState.AVAILABLE);
            if (!isAdded() || this.isStateSaved()) {
                return;
            }

            String extractor;
            VideoData vd = result.getData();
            try {
                // The page host is recorded as the extractor, "n/a" when parsing fails.
                extractor = Uri.parse(url).getHost();
            } catch (Exception ex) {
                extractor = null;
            }
            if (vd != null) {
                downloadTo(getString(R.string.download_video_to), vd.getURL(), vd.getFilename());
                AnalyticsManager.record(IT.VAULT_DOWNLOADVIDEO.create().add("location", location)
                        .add("extractor", extractor != null ? extractor : "n/a"));
            } else {
                // Failures are told apart as login required, a YouTube page, or a plain extraction
                // error, each with its own dialog text and analytics label.
                String error;
                int titleResId = R.string.mv_vd_title;
                int bodyResId;
                if (result.isLoginRequired()) {
                    error = "login required - ";
                    bodyResId = R.string.mv_vd_loginrequired;
                } else if (result.isYoutube()) {
                    error = "youtube - ";
                    titleResId = R.string.mv_vd_youtube_title;
                    bodyResId = R.string.mv_vd_youtube;
                } else {
                    error = "extraction failed - ";
                    bodyResId = R.string.mv_vd_extractorerror;
                }
                browserBridge.openBrowserDialog(null, getString(titleResId), bodyResId, R.string.close, 0);
                AnalyticsManager.record(IT.VAULT_DOWNLOADVIDEO_FAILED.create().add("location", location)
                        .add("extractor", extractor != null ? extractor : "n/a").add("error", error + result.getError()));
            }

        });
    }

    private void openInNewTab(final String url) {
        // Creates a tab in this zone; when it first appears, any older snackbar is dismissed and a
        // new one offers to switch to it.
        ZoneBridge
                .createTab(zoneId, url)
                .onFirst(tabModel -> {
                    dismissSwitchTabSnack();
                    switchTabSnack = Snackbar.make(getBottomBar(), getString(R.string.browser_newtab_snack, url), Snackbar.LENGTH_SHORT)
                            .setAction(R.string.browser_newtab_switch, v -> contentSwitcher.switchTo(zoneId, tabModel.getId()));
                    switchTabSnack.show();
                });
    }

    private void dismissSwitchTabSnack() {
        if (null != switchTabSnack && switchTabSnack.isShownOrQueued()) {
            switchTabSnack.dismiss();
        }
    }

    private String getFileName(final String url, final boolean image) {
        // For data URLs the MIME type runs from after ":" to ";" or, failing that, to ",":
        // "data:image/png;base64,..." gives "image/png" and "download.png"; an unknown type gives
        // "download". Other URLs guess a name, with a JPEG hint for images.
        if (URLUtil.isDataUrl(url)) {
            int end = url.indexOf(";");
            if (end < 0) {
                end = url.indexOf(",") < 0 ? url.length() : url.indexOf(",");
            }
            String mimeType = url.substring(url.indexOf(":") + 1, end);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String extension = mimeTypeMap.getExtensionFromMimeType(mimeType);
            return extension == null ? "download" : "download.".concat(extension);
        } else {
            return URLUtil.guessFileName(url, null, image ? "image/jpeg" : null);
        }
    }

    private void handleContextItem(final MenuItem item, final XWalkHitTestResult result) {
        // shortcut for quick access
        String linkText = result.getAnchorText();
        String linkHref = result.getHref();
        String linkAbsoluteHref = getAbsoluteUrl(linkHref);
        String imageSrc = result.getImgSrc();
        String imageAbsoluteSrc = getAbsoluteUrl(imageSrc);

        int ctxIndex = item.getItemId();
        if (ctxIndex == R.id.ctx_openlinkinnewtab) {
            if (linkAbsoluteHref == null) {
                Toast.makeText(requireContext(), getString(R.string.toast_erroropening, linkHref), Toast.LENGTH_SHORT).show();
            } else {
                this.openInNewTab(linkAbsoluteHref);
            }
        } else if (ctxIndex == R.id.ctx_copylinkaddress) {
            if (linkText == null) {
                linkText = getString(R.string.tenta_clipboard);
            }
            String url = linkAbsoluteHref != null ? linkAbsoluteHref : linkHref;
            try {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(linkText, url);
                    clipboard.setPrimaryClip(clip);
                }
            } catch (Exception e) {
                Toast.makeText(requireContext(), R.string.toast_clipboarderror, Toast.LENGTH_SHORT).show();
            }
        } else if (ctxIndex == R.id.ctx_copylinktext) {
            if (linkText == null) {
                Toast.makeText(requireContext(), R.string.toast_anchortextempty, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText(linkText, linkText);
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    Toast.makeText(requireContext(), R.string.toast_clipboarderror, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (ctxIndex == R.id.ctx_savelink) {
            if (linkAbsoluteHref != null) {
                String filename = getFileName(linkAbsoluteHref, false);
                browserDownloader.download(linkAbsoluteHref, filename);
            }
        } else if (ctxIndex == R.id.ctx_savelinkto) {
            if (linkAbsoluteHref != null) {
                String filename = getFileName(linkAbsoluteHref, false);
                downloadTo(getString(R.string.download_link_to), linkAbsoluteHref, filename);
            }
        } else if (ctxIndex == R.id.ctx_sharelink) {
            if (linkAbsoluteHref != null) {
                this.shareLink(linkText == null ? getString(R.string.app_name) : linkText, linkAbsoluteHref);
            }
        } else if (ctxIndex == R.id.ctx_openimageinnewtab) {
            if (imageAbsoluteSrc == null) {
                Toast.makeText(requireContext(), getString(R.string.toast_erroropening, imageSrc), Toast.LENGTH_SHORT).show();
            } else {
                this.openInNewTab(imageAbsoluteSrc);
            }
        } else if (ctxIndex == R.id.ctx_copyimageaddress) {
            if (linkText == null) {
                linkText = getString(R.string.tenta_clipboard);
            }
            String url = imageAbsoluteSrc != null ? imageAbsoluteSrc : imageSrc;
            try {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(linkText, url);
                    clipboard.setPrimaryClip(clip);
                }
            } catch (Exception e) {
                Toast.makeText(requireContext(), R.string.toast_clipboarderror, Toast.LENGTH_SHORT).show();
            }
        } else if (ctxIndex == R.id.ctx_saveimage) {
            if (imageAbsoluteSrc != null) {
                String filename = getFileName(imageAbsoluteSrc, true);
                browserDownloader.download(imageAbsoluteSrc, filename);
            }
        } else if (ctxIndex == R.id.ctx_saveimageto) {
            if (imageAbsoluteSrc != null) {
                String filename = getFileName(imageAbsoluteSrc, true);
                downloadTo(getString(R.string.download_image_to), imageAbsoluteSrc, filename);
            }
        } else if (ctxIndex == R.id.ctx_shareimage) {
            if (imageAbsoluteSrc != null) {
                this.shareLink(
                        linkText == null ? getString(R.string.app_name) : linkText,
                        imageAbsoluteSrc,
                        true);
            }
        }
    }

    @Override
    boolean handleProposedAction(final byte action) {
        switch (action) {
            case 1: // refresh
                refreshWebView();
                return true;
            case 2: // find in page
                findInPageHandler.openFindInPage();
                return true;
            case 3: // share
                shareLink(null, null);
                return true;
            case 5: // nuke domain
                nukeCurrentDomain();
                return true;
            case 6: // toggle user agent
                toggleUserAgent();
                return true;
            default:
                return super.handleProposedAction(action);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == UIClientBridge.CAMERA_PERMISSION_REQUEST_CODE) {
            uiClientBridge.showFileChooser();
        }
    }

    private class VideCheckHandler implements VideoChecker.Listener {
        /**
         * Refreshes the downloader widget for the tab's URL once the checker is ready.
         */
        @Override
        public void onVideoCheckerInitialized() {
            updateVideoDownloaderState(tab.getUrl());
        }
    }

    /**
     * Keeps the address to load so the asynchronous restore can finish through onRestoreReturned.
     */
    private final class RestoreCallback implements Callback<Integer> {

        private final String address;

        public RestoreCallback(final String address) {
            this.address = address;
        }

        @Override
        public void onResult(final Integer result) {
            onRestoreReturned(result, address, true);
        }
    }

    private class ResourceClientBridge implements TentaResourceClient.ResourceClientListener {
        /**
         * http and https stay in the view. An intent URL whose data is http or https is stored as
         * the tab URL and loaded here; other intent URLs are left to the view. Any other scheme is
         * handed to an external app and always consumed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final XWalkView view, final String urlStr) {
            Uri url = Uri.parse(urlStr);

            if (url.getScheme().equals("https") || url.getScheme().equals("http")) {
                return false;
            } else if (url.getScheme().equals("intent")) {
                try {
                    Uri path = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME).getData();
                    if (path != null && (path.getScheme().equals("http") || path.getScheme().equals("https"))) {
                        ZoneBridge.updateTabUrl(tab.getId(), path.toString());
                        load(path.toString(), "overriding intent url");
                        return true;
                    }
                } catch (URISyntaxException e) {
                    // Never mind
                    return false;
                }
            } else {
                try {
                    // Open unrecognized URIs externally
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(url);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.unhandled_intent, url.toString().split("\\?")[0]), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        }

        @Override
        public void retryLoadingAfterError(final int errorCode, final String description, final String failingUrl) {
        }

        @Override
        public void onPageProgress(final XWalkView xWalkView, final String url, final int progress) {
            if (browserConnection.isConnected() && web.getUrl().equals(url)) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
                animation.setDuration(100);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();

                updateSecurityStatus();
            }
        }

    }

    private class UIClientBridge implements TentaUIClient.UIClientListener {
        /**
         * Request code of the camera permission asked before showing the file chooser.
         */
        private final static int CAMERA_PERMISSION_REQUEST_CODE = 16364;

        @Override
        public void onError(final XWalkView view, final String url, final String errorMessage) {
        }

        @Override
        public void onPageStarted(final XWalkView view, final String url, final boolean isInMainFrame, final boolean isSameDocument, final boolean isErrorPage) {
            if (!isInMainFrame || isErrorPage) {
                return;
            }

            if (url.startsWith(LinkManager.current().deeplinkScheme + "://")) {
                ZoneBridge.markTabForClose(tab.getId(), true);
                ZoneBridge.closeTab(tab.getId());
                showHome();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                NavController navController = getNavController();
                navController.handleDeepLink(intent);
                return;
            }

            // Get rid of old counters before the new load starts,
            // ONLY! after the loading is actually committed to a new url.
            clearCounters("onPageStarted");
            try {
                String rewrittenUrl = ExtensionManager.getHttpsEverywhereHelper().tryRewrite(url);
                if (!url.equals(rewrittenUrl) && !rewrittenUrl.isEmpty()) {
                    browserTabViewModel.increaseHttpsRewriteCount(tabId);
                    web.stopLoading();
                    checkDntAndLoad(zone, rewrittenUrl);
                    return;
                }
            } catch (Exception e) {
                /* do nothing */
            }

            // The loading state, pending security state, empty progress bar and find reset are set
            // only after the URL is known to stay.
            isLoading = true;

            addressBar.getSecurityIndicator().setState((byte) 0);

            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);

            findInPageHandler.resetFindInPage(false);
        }

        @Override
        public void onDidStartLoading(final XWalkView view, final String url) {
            this.onPageUrlChanged(url, false);
        }

        @Override
        public void onNavigationStateChanged(final int flags, final String url) {
            if (StringUtils.equals(url, tab.getUrl())) {
                return;
            }
            this.onPageUrlChanged(url, true);
        }

        private void onPageUrlChanged(final String urlStr, final boolean isRedirect) {
            // Stores the URL on the tab, shows it in the address bar and passes it to the JS
            // interface; redirects also refresh the security indicator. The cache and cookie
            // helpers are told about the page after the cache is set to this tab.
            try {
                ZoneBridge.updateTabUrl(tab.getId(), urlStr);
            } catch (Exception e) {
                // ignored
            }
            addressBar.getEditor().setAddress(urlStr);

            // Set the url to js interface.
            if (mJSInterface != null) {
                mJSInterface.setCurrentAddress(urlStr);
            }

            if (isRedirect) {
                updateSecurityStatus();
            }

            // Update buttons.
            updateNavigationButtons();

            updateVideoDownloaderState(urlStr);
            MetaFsHelpers.CACHE.setActiveTab(tab.getZoneId(), tab.getId());
            MetaFsHelpers.COOKIE_HELPER.pageLoadStarted(urlStr);
            MetaFsHelpers.CACHE.pageLoadStarted(urlStr);
        }

        @Override
        public void onPageFinished(final XWalkView view, final String urlStr) {
            MetaFsHelpers.CACHE.pageLoadEnded(urlStr);

            isLoading = false;
            progressBar.setVisibility(View.GONE);
            updateNavigationButtons();
            updateSecurityStatus();
        }

        @Override
        public void onPageCancelled(final XWalkView view, final String urlStr) {
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public void onPageFailed(final XWalkView view, final String urlStr) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onResourceLoading(final XWalkView view, final String url) {
        }

        @Override
        public void onIconReceived(final XWalkView view, final String iconUrl, final Bitmap favicon) {

        }

        @Override
        public void onTitleReceived(final XWalkView view, final String url, final String title) {
            ZoneBridge.updateTabTitle(tab.getId(), title);

            if (isBookmarked()) {
                MainRepositoryModuleKt.retrieveBookmarkRepository(requireContext()).updateTitle(bookmarkId, title);
            }
        }

        @Override
        public boolean onIconAvailable(final XWalkView view, final String iconUrl) {
            if (StringUtils.isNotBlank(iconUrl) && tab != null && !tab.isBlank() && tab.getId() == view.getTabId()) {
                FaviconUtils.save(requireContext(), tab, iconUrl);
            }
            return false;
        }

        @Override
        public void onFullScreenToggled(final XWalkView view, final boolean isFullScreen) {
            toggleFullScreenMode(isFullScreen);
        }

        @Override
        public void onThemeChanged(final XWalkView view, final int themeColor) {
            browserStateVM.setWebThemeColor(themeColor, tabId);
            web.setDrawingCacheBackgroundColor(themeColor);
            ActivityUtils.colorStatusBar(requireActivity().getWindow(), getDynamicThemeColor());
            setThemeColor(themeColor);
        }

        /* File Upload Part */
        @Override
        public void openFileChooser(final XWalkView view, final ValueCallback<String[]> uploadFile, final String acceptType, final boolean capture, final int mode) {
            mUploadFile = uploadFile;
            mMimeType = acceptType.isEmpty() ? "*/*" : acceptType;

            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);

                // don't proceed forward
                // the chooser is shown from the permission result
            }
            // Permission already granted
            else {
                showFileChooser();
            }
        }

        @Override
        public void onDidFirstVisuallyNonEmptyPaint() {
            web.setDidFirstNonEmptyPaint(true);
        }

        @Override
        public void openDnsSettings(final String failedUrl) {
        }

        private Intent createVaultIntent() {
            return DeepLinkProvider.forVault(requireContext(), FileManager.FileSystem.VAULT.getRootPath(), 1).asIntent();
        }

        private String generateFileName(String extension) {
            // Builds a path in the public DCIM folder from a yyyyMMdd_HHmmss timestamp and the
            // given extension.
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            return directory.getAbsolutePath() + File.separator + timeStamp + extension;
        }

        private Intent createCameraIntent(final String action, final String path) {
            // The camera app is told to write its output to the given file, which onActivityResult
            // then checks.
            File file = new File(path);
            Intent intent = new Intent(action);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            return intent;
        }

        private void showFileChooser() {
            List<Parcelable> otherIntents = new ArrayList<>();
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.setType(mMimeType);

            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                // Add custom camera intents.
                if (mMimeType.contains("*/*") || mMimeType.contains("image/*")) {
                    mCameraImagePath = generateFileName(".jpg");
                    otherIntents.add(createCameraIntent(MediaStore.ACTION_IMAGE_CAPTURE, mCameraImagePath));
                } else {
                    mCameraImagePath = null;
                }
                // Add custom camera intents.
                if (mMimeType.contains("*/*") || mMimeType.contains("video/*")) {
                    mCameraVideoPath = generateFileName(".mp4");
                    otherIntents.add(createCameraIntent(MediaStore.ACTION_VIDEO_CAPTURE, mCameraVideoPath));
                } else {
                    mCameraVideoPath = null;
                }
            }

            Intent chooser = Intent.createChooser(getContentIntent, getString(R.string.upload_choose_an_action));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents.toArray(new Parcelable[0]));
            startActivityForResult(chooser, REQ_UPLOAD_FILE);
        }

    }

    private class ContextMenuHandler implements TentaWebView.TentaContextMenuListener {
        /**
         * Null items or results are ignored; handling is delayed 100 ms on a new handler.
         */
        @Override
        public void onContextItemClicked(final MenuItem item, final XWalkHitTestResult result) {
            if (item == null || result == null) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BrowserFragment.this.handleContextItem(item, result);
                }
            }, 100);
        }
    }

    /**
     * Passes find bar input to the web view when the engine is ready; the bar's own state changes
     * happen even without a view.
     */
    private class FindInPageHandler implements FindInPageBar.FindInPageBarListener {

        @Override
        public void onFindInPageQueryChanged(String query) {
            if (null != web && isXWalkReady()) {
                web.findAllAsync(query);
            }
        }

        @Override
        public void onFindInPageNextMatchClicked(boolean forward) {
            if (null != web && isXWalkReady()) {
                web.findNext(forward);
            }
        }

        /**
         * Clears matches, hides the bar and restores the collapsible app bar transition.
         */
        @Override
        public void onFindInPageCloseClicked() {
            if (null != web && isXWalkReady()) {
                web.clearMatches();
            }
            findInPageBarContainer.setVisibility(View.INVISIBLE);
            content.setTransition(R.id.appbar_expanded, R.id.appbar_collapsed);
        }

        private void openFindInPage() {
            if (findInPageBarContainer.getVisibility() != View.VISIBLE) {
                // Start and end are both the expanded state, so the app bar stays open while
                // searching.
                content.setTransition(R.id.appbar_expanded, R.id.appbar_expanded);
                findInPageBarContainer.setVisibility(View.VISIBLE);
                findInPageBar.initFind();
            }
        }

        private void resetFindInPage(boolean keepQuery) {
            // Matches are cleared only when the bar is showing; the bar itself is reset either
            // way.
            if (null != web && isXWalkReady() && findInPageBar.isShowing()) {
                web.clearMatches();
            }
            findInPageBar.resetFind(keepQuery);
        }

    }

    /**
     * Reads ad blocking from the zone and adds to this tab's blocked-ad and rewrite counts.
     */
    private class BrowserPluginHandler implements BrowserPluginListener {

        @Override
        public boolean isAdBlockingEnabled() {
            return zone.isAdBlock();
        }

        @Override
        public void onAdCountIncreased() {
            browserTabViewModel.increaseBlockedAdCount(tabId);
        }

        @Override
        public void onRewriteCountIncreased() {
            browserTabViewModel.increaseHttpsRewriteCount(tabId);
        }

    }

    private final class TabshotCallback extends XWalkGetBitmapCallback {
        /**
         * Bitmaps are saved only for a 0 response with a non-empty size; capturing is cleared
         * first in every case so the next capture is not blocked.
         */
        private final TabModel tab;

        public TabshotCallback(TabModel pTab) {
            super();
            this.tab = pTab;
        }

        @Override
        public void onFinishGetBitmap(final Bitmap bitmap, final int response) {
            capturing = false;
            if (response == 0 && bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                try {
                    SaveBitmapTask.forTabshot(requireContext(), tab, this::onTabshotSaved, bitmap).run();
                } catch (Exception e) {
                    // never mind
                }
            }
        }

        private void onTabshotSaved(TabModel pTab) {
        }
    }

    private class BrowserDownloader implements BrowserDownloadListener.BrowserDownloadService {

        @Override
        public void download(final String URL, final String fileName) {
            if (URL != null && !URL.isEmpty() && tab != null) {
                MediaVault.download(requireContext(), URL, fileName, null, zone.getId(), cookieManager.getCookie(URL), tab.getUrl());
            }
        }

    }

    private class BrowserDialogBridge extends BrowserDialogSupplierImpl implements BrowserDownloadListener.BrowserBridge {

        @Override
        public TabModel getTab() {
            return tab;
        }

    }

    /**
     * Serves the page bridge: context, current tab and the instant-login, never-save and
     * subscription actions.
     */
    private class TentaJsImpl extends BrowserDialogSupplierImpl implements TentaJavascriptInterface.JSCallback {

        @Override
        public Context getContext() {
            return requireContext();
        }

        @Override
        public Tab getCurrentTab() {
            return tab;
        }

        @Override
        public void handleInstantLoginClick(String redirectUrl, String challenge, String serviceId) {
            web.post(new Runnable() {
                @Override
                public void run() {
                    if (tab != null && !tab.isBlank()) {
                        if (redirectUrl.contains("{tenta_signature}")
                                && redirectUrl.contains("{tenta_client_id}")
                                && redirectUrl.contains("{tenta_timestamp}")) {
                            try {
                                if (!isBookmarked()) {
                                    BookmarkRepository bookmarks = MainRepositoryModuleKt.retrieveBookmarkRepository(requireContext());
                                    BookmarkModel bookmarkEntity = new BookmarkModel(
                                            0L,
                                            bookmarks.getMobileBookmarksFolderId(), false,
                                            tab.getUrl(),
                                            StringUtils.isBlank(tab.getTitle()) ?
                                                    tab.getUrl() : tab.getTitle(),
                                            tab.getFaviconId(), null,
                                            tab.getFavicon(),
                                            new Date());
                                    // v53 bookmarks keep no login data (challenge, redirectUrl, serviceId)
                                    AppExecutor.syncThread().execute(() -> {
                                        try {
                                            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                                    (scope, cont) -> bookmarks.insertBookmark(bookmarkEntity, cont));
                                        } catch (final InterruptedException ignored) {
                                            // the sync thread is shutting down
                                        }
                                    });
                                }
                                Toast.makeText(requireContext(), R.string.il_saved, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void handleNeverSaveClick() {
            if (tab != null) {
                try {
                    String host = Uri.parse(tab.getUrl()).getHost();
                    if (host != null) {
                        String title = tab.getTitle();

                        NeverSave neverEntity = new NeverSave(0, title, host);
                        // v53 (MainDatabase) has no never_save table to store it in
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        // note: pTitle is the website title, not the host's
        @Override
        public String handleSubscription(String pHost, String pTitle, String pIconUrl) {
            String res = null;
            try {
                Tab tab = getCurrentTab();
                String siteHost = pHost;
                if (null == siteHost || siteHost.isEmpty()) {
                    URL url = new URL(tab.getUrl());
                    siteHost = url.getHost();
                }
                String siteTitle = pTitle;
                if (null == siteTitle || siteTitle.isEmpty()) {
                    siteTitle = tab.getTitle();
                }
                String siteIcon = pIconUrl;
                if (null == siteIcon || siteIcon.isEmpty()) {
                    String faviconUri = tab.getFavicon();
                    if (null != faviconUri && faviconUri.length() > 0) {
                        File file = new File(faviconUri);
                        siteIcon = Uri.fromFile(file).toString();
                    } else {
                        siteIcon = "";
                    }
                }
                res = TentaUtils.generateDeviceTokenForSite(siteHost);
                NotificationSite notSite = new NotificationSite(0, zone.getId(), siteTitle, siteIcon, siteHost, res);
                BrowserNotificationBridge.insertNotificationSite(notSite);
            } catch (Exception e) {
                res = null;
            }
            return res;
        }

    }

    /**
     * Keeps the saved state so each zone update goes to onZoneChanged with it.
     */
    private class ZoneObserver implements Observer<ZoneModel> {
        private final Bundle savedInstanceState;

        private ZoneObserver(final Bundle savedInstanceState) {
            this.savedInstanceState = savedInstanceState;
        }

        @Override
        public void onChanged(ZoneModel zoneModel) {
            BrowserFragment.this.onZoneChanged(zoneModel, this.savedInstanceState);
        }
    }

    private class BrowserDialogSupplierImpl implements BrowserDialogSupplier {

        @Override
        public void openBrowserDialog(final BrowserDialogListener listener, final String title, final int bodyMessageId, final int negativeButtonId, final int positiveButtonId) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("browserDialog");
            if (prev != null) {
                ft.remove(prev);
            }
            DialogFragment dialogFragment = BrowserDialogFragment.newInstance(listener, tab.getId(), title, bodyMessageId, negativeButtonId, positiveButtonId);
            dialogFragment.show(ft, "browserDialog");
        }
    }

}
