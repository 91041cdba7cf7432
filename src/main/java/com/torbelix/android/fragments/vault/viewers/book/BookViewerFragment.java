package com.torbelix.android.fragments.vault.viewers.book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.components.VaultAppBar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.fragments.vault.viewers.utils.SpineItem;
import com.torbelix.android.fragments.vault.viewers.utils.SpineItemAdapter;
import com.torbelix.android.logic.XWalkWarmup;
import com.torbelix.android.logic.browser.BrowserListener;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.viewers.book.ReaderStream;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.xwalk.refactor.XWalkPreferences;
import com.torbelix.xwalk.refactor.XWalkResourceClient;
import com.torbelix.xwalk.refactor.XWalkView;
import com.torbelix.xwalk.refactor.XWalkWebResourceRequest;
import com.torbelix.xwalk.refactor.XWalkWebResourceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   BookViewerFragment
 * The book viewer shows EPUB books stored in the vault.
 *
 */

public class BookViewerFragment extends VaultBaseFragment implements View.OnClickListener,
		ReaderJSInterface.ReaderClient , SeekBar.OnSeekBarChangeListener, BrowserListener, View.OnSystemUiVisibilityChangeListener
{

	// region ::  Members

	/*
	   ╒════════════════════════════════════════════════════╕
	   │  Static Constants                                  │
	   └────────────────────────────────────────────────────┘
	*/

	private static final String KEY_CONTROLLER_VISIBLE      = "AVF.Controller.Visible";
	private static final String KEY_CURRENT_PAGE_URL        = "AVF.Current.Page.Url";

	/*
	   ╒════════════════════════════════════════════════════╕
	   │  Instance Variables                                │
	   └────────────────────────────────────────────────────┘
	*/

	private boolean mFullScreen;
	private RelativeLayout swiper;

	private ViewPager spinePager;

	private SeekBar seekBar;
	private View spineHolder;
	private View btnDrawerToggle;

	private TextView pager;

	// spine
	private SpinePageAdapter spinePageAdapter;

	private int mSystemUiVisibility;
	private int mLocalSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

	private int mFullScreenFlag = View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

	private String mPath = FileManager.FileSystem.VAULT.getRootPath();           // default book path is root

	private String epubLocation;

	private BookReader reader;
	private ReaderJSInterface jsInterface;
	private ReaderUIClient uiClient;
	private ReaderResourceClient resourceClient;

    private VaultAppBar appBar;
    private NavigationBar navBar;
    private MenuItem bookmarkMenu;
    private ReaderStream readStream;

    private View prev;
    private View next;
    private View controlHolder;
    private SearchView search;

	// current progress
	private ArrayList<SpineItem> toc        = new ArrayList<>();
	private ArrayList<SpineItem> bookmarks  = new ArrayList<>();
	private MetaFileSystem mfs;
	private ZipFile epubFile;
	private File tmpFile;

    private int currentPage                 = 0;
	private ArrayList<SpineItem> pages;
	private String currentPageUrl;
	private String restoredPageUrl;

	private JSScriptCaller js;
	// region ::  Fragment callbacks

	// Lifecycle callbacks

	@Override
	protected int getLayoutResource() { return R.layout.fr_vault_viewer_book; }

	@Override
	protected int getTitleResource() {
		return R.string.media_vault;
	}

	/**
	 * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
	 * returned, but before any saved state has been restored in to the view. <p> This gives subclasses
	 * a chance to initialize themselves once they know their view hierarchy has been completely
	 * created. The fragment's view hierarchy is not however attached to its parent at this point.
	 *
	 * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved
	 *                           state as given here.
	 */
	@SuppressLint ({ "ClickableViewAccessibility", "SourceLockedOrientationActivity" })
	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// 0. Get arguments
		BookViewerFragmentArgs arg = BookViewerFragmentArgs.fromBundle(requireArguments());
		mPath = arg.getPath();

		view.setOnSystemUiVisibilityChangeListener(this);

        appBar      = getAppBar();
        navBar      = appBar.getNavigationBar();

        controlHolder = view.findViewById(R.id.control_holder);
		swiper      = view.findViewById(R.id.swiper);

		prev        = view.findViewById(R.id.btn_prev);		// toolbar
		next        = view.findViewById(R.id.btn_next);     // toolbar
		prev.setOnClickListener(this);
		next.setOnClickListener(this);

		prev.setEnabled(false);
		next.setEnabled(false);

		btnDrawerToggle = view.findViewById(R.id.btn_drawer);	// toolbar
		btnDrawerToggle.setOnClickListener(this);
		btnDrawerToggle.setEnabled(false);

		view.findViewById(R.id.btn_fullscreen).setOnClickListener(this);	// toolbar

		seekBar     = view.findViewById(org.xwalk.core.R.id.seek_bar);				// controls
		pager       = view.findViewById(R.id.pager);

		spineHolder = view.findViewById(R.id.spine_holder);	// drawer

		// 2. setup layout

        appBar.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));
        controlHolder.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));
		spineHolder.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));

		if (TentaUtils.hasSoftNavBar(requireContext()) && !getResources().getBoolean(R.bool.portrait)) {
			int navBarHeight = TentaUtils.getSoftNavBarHeight(getActivity());

		    View toolbar = view.findViewById(R.id.toolbar);
		    toolbar.setPaddingRelative(0, 0, navBarHeight, 0);
		    controlHolder.setPaddingRelative(0, 0, navBarHeight, 0);
		}

		reader = view.findViewById(R.id.reader);
		if (reader != null) {
			js = JSScriptCaller.create(reader);
		}

		mFullScreen = false;
		mLocalSystemUiVisibility = mSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();

		boolean visible = (savedInstanceState == null || savedInstanceState.getBoolean(KEY_CONTROLLER_VISIBLE, true));
		if (!visible) toggleControls();
	}

	/**
	 * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated. It can be
	 * used to do final initialization once these pieces are in place, such as retrieving views or restoring state. It
	 * is also useful for fragments that use {@link #setRetainInstance(boolean)} to retain their instance, as this
	 * callback tells the fragment when it is fully associated with the new activity instance. This is called
	 * after{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} and before {@link #onViewStateRestored(Bundle)}.
	 *
	 * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
	 */
	@SuppressLint ("SourceLockedOrientationActivity")
	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Window w = getActivity().getWindow();
		w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		if (savedInstanceState != null) {
			restoredPageUrl = savedInstanceState.getString(KEY_CURRENT_PAGE_URL);
		}
	}

    /**
	 * Called when the Fragment is visible to the user and actively running. This is generally tied to Activity.onResume
	 * of the containing Activity's lifecycle.
	 */
	@Override
	public void onResume()
	{

		super.onResume();
		Rect r = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

		String path = mPath;
		boolean reset = false;

		toggleDecor(true);

		if (reader == null) {
			reset = true;
			reader = new BookReader(requireContext());
			reader.setId(R.id.reader);
			reader.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			swiper.addView(reader, 0);
		}
		MetaFsHelpers.COOKIE_HELPER.setZone(reader.getZoneId());
		MetaFsHelpers.CACHE.enableCache(false);
		XWalkPreferences.setValue("remote-debugging", false);
		reader.setPaddingRelative(0, 6, 0, 0);
		reader.resumeTimers();
		reader.onShow();

		if (jsInterface == null) {
			jsInterface = new ReaderJSInterface(path);
			jsInterface.setClient(this);
			reader.addJavascriptInterface(jsInterface, "bookBridge");
		}
		if (uiClient == null) {
			uiClient = new ReaderUIClient(reader);
			uiClient.setBrowserListener(this);
			reader.setUIClient(uiClient);
		}
		if (resourceClient == null) {
			resourceClient = new ReaderResourceClient(reader);
			reader.setResourceClient(resourceClient);
		}
		if (js == null) {
			js = JSScriptCaller.create(reader);
		}

		setupSpinePager();

		try {
			// load stream
			if (mfs == null)
				mfs = MetaFsHelpers.VAULT.open(requireContext());

			// open
			if (openNewReadStream(path)) {
				if (restoredPageUrl != null) {
					readStream.markLastRead(restoredPageUrl);
				}
			}
			// mark
			if (reset && restoredPageUrl == null) {
				restoredPageUrl = readStream.getLastRead();
			}

			// load external
			loadBookmarks();
		} catch (Exception e) {
			Toast.makeText(getActivity(), "known issue: can't open book", Toast.LENGTH_SHORT).show();
			new Handler(Looper.getMainLooper()).post(requireActivity()::onBackPressed); // leave once the resume is done
			return;
		}

		if (readStream == null) {
			return;
		}

		reader.setNetworkAvailable(false);
		setupSeekbar();

		if (currentPageUrl == null) {
			reader.loadUrl("file:///android_asset/book/index.html");
		}

		reader.setHThreshold(1000);
		reader.setBookReaderListener(new BookReader.BookReaderListener()
		{

			@Override
			public boolean onSwipeLeft(final float velocity)
			{
				if (pages != null && !pages.isEmpty()) {
					gotoPrevious();
				} else {
					gotoPrevious();
				}
				return false;
			}

			@Override
			public boolean onSwipeRight(final float velocity)
			{
				if (pages != null && !pages.isEmpty()) {
					gotoNext();
				} else {
					gotoNext();
				}
				return false;
			}

			@Override
			public boolean onSwipeUp(final float velocity)
			{
				return false;
			}

			@Override
			public boolean onSwipeDown(final float velocity)
			{
				return false;
			}

			@Override
			public boolean onTap(final MotionEvent e)
			{
				toggleControls();
				return false;
			}

		});

		XWalkWarmup.getInstance().listen("BookReader.initXWalk()", requireContext(), new XWalkWarmup.WarmupCallback()
		{

			@Override
			public void onWarmedUp()
			{
				setupReader();
				if (!mFullScreen) {
					toggleControls();
				}
			}

		});
	}

    /**
	 * Called when the system is about to start resuming a previous activity. This is typically
	 * used to commit unsaved changes to persistent data, stop animations and other things that use
	 * CPU, etc.
	 * <p> It should be fast because the next activity will not be resumed until it returns.
	 */
	@Override
	public void onPause()
	{
		if (mFullScreen) {
			toggleControls();
		}
		toggleDecor(false);

		try {
			spinePager.setAdapter(null);
			if (validReadStream() && currentPageUrl != null) {
				readStream.markLastRead(currentPageUrl);
			}
			if (reader != null) {
				reader.pauseTimers();
				reader.onHide();
			}
		} catch (Exception ignored) {
		}

		super.onPause();
	}

	/**
	 * Called when the view previously created by {@link #onCreateView} has
	 * been detached from the fragment.
	 */
	@Override
	public void onDestroyView()
	{
		try {
			if (!((getActivity() == null) || getActivity().isFinishing())) {
				Window w = getActivity().getWindow();
				w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}

			if (reader != null) {
				reader.stopLoading();

				if (isStateSaved()) {

				}
				if (uiClient != null) {
					uiClient.setBrowserListener(null);
				}
				jsInterface.setClient(null);
				reader.removeJavascriptInterface("bookBridge");

				jsInterface = null;
				uiClient = null;
				resourceClient = null;
				swiper.removeView(reader);
				reader.onDestroy();
				reader = null;
				js = null;
			}

			synchronized (this) {
				if (readStream != null) {
					readStream.close();
				}
				if (epubFile != null) {
					epubFile.close();
				}
				if (tmpFile != null) {
					tmpFile.delete();
				}

				readStream = null;
				epubFile = null;
				tmpFile = null;
			}
		} catch (Exception e) { }

		super.onDestroyView();
	}

	/**
	 * Called to ask the fragment to save its current dynamic state, so it
	 * can later be reconstructed in a new instance of its process is
	 * restarted.  If a new instance of the fragment later needs to be
	 * created, the data you place in the Bundle here will be available
	 * in the Bundle given to {@link #onCreate(Bundle)},
	 * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}, and
	 * {@link #onActivityCreated(Bundle)}.
	 * <p>
	 * <p>This corresponds to {@link Activity#onSaveInstanceState(Bundle)
	 * Activity.onSaveInstanceState(Bundle)} and most of the discussion there
	 * applies here as well.  Note however: <em>this method may be called
	 * at any time before {@link #onDestroy()}</em>.  There are many situations
	 * where a fragment may be mostly torn down (such as when placed on the
	 * back stack with no UI showing), but its state will not be saved until
	 * its owning activity actually needs to save its state.
	 *
	 * @param outState Bundle in which to place your saved state.
	 */
	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_CONTROLLER_VISIBLE, controlHolder.getVisibility() == View.VISIBLE);
		if (currentPageUrl != null) {
            if (validReadStream()) {
                readStream.markLastRead(currentPageUrl);
            }
            outState.putString(KEY_CURRENT_PAGE_URL, currentPageUrl);
        }
	}

	/**
	 * Callback for creating dynamic menu items.
	 *
	 * @param menu     The options menu in which items are placed.
	 * @param inflater The inflater for the menu.
	 */
	@Override
	public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
	{
		inflater.inflate(R.menu.vault_book_viewer, menu);
		bookmarkMenu = menu.findItem(R.id.action_bookmark);

		MenuItem searchMenu = menu.findItem(org.chromium.content.R.id.end_dropdown_icon);
		search = (SearchView) searchMenu.getActionView();

		setupSearchView(menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item)
	{
		int id = item.getItemId();  //noinspection SimplifiableIfStatement

		if (id == org.chromium.content.R.id.end_dropdown_icon) {
			return true;
		} else if (id == R.id.action_bookmark) {
			if (isBookmarked(currentPageUrl)) {
				int index = getBookmarkIndex(currentPageUrl);
				if (index >= 0 && index < bookmarks.size()) {
					removeBookmark(bookmarks.get(index));
				}
			} else {
                js.call("reader.book.bridge.getBookmark();");
            }
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	// endregion

	@Override
	public void onClick(final View v)
	{
		int id = v.getId();
		if (id == R.id.btn_prev) {
			gotoPrevious();
		} else if (id == R.id.btn_next) {
			gotoNext();
		} else if (id == R.id.btn_drawer) {
			toggleSpineDrawer();
		} else if (id == R.id.btn_fullscreen) {
			toggleControls();
		}
	}

	@Override
	public void onSystemUiVisibilityChange(final int i)
	{
		if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
			// fullscreen
			mFullScreen = true;
			appBar.setVisibility(View.GONE);
			controlHolder.setVisibility(View.GONE);
		} else {
			mFullScreen = false;
			appBar.setVisibility(View.VISIBLE);
			controlHolder.setVisibility(View.VISIBLE);
		}
	}

	// endregion

	// region :: Interface callbacks

	@Override
	public void onPageContent(final String content)
	{
		if (content == null || content.trim().isEmpty()) {
			String.format("Page %d (no text)", currentPage + 1);
		}
	}

	@Override
	public void onTocLoaded(final ArrayList<SpineItem> toc)
	{
		this.toc = toc;
		pages = new ArrayList<>();
		for (SpineItem item : toc) {
		}

		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// sync UI
			 	if (!toc.isEmpty()) {
					btnDrawerToggle.setEnabled(true);
					spinePageAdapter.notifyTocChanged();
			 	}
				prev.setEnabled(true);
				next.setEnabled(true);
			}
		});
	}

	/**
	 * JSInterface Function
	 *
	 * @param pages : The list of pages that will be significative to report
	 */
	@Override
	public void onPagesLoaded(final ArrayList<SpineItem> pages)
	{
		this.pages = pages;
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// sync UI
				getView().findViewById(R.id.page_loader).setVisibility(View.GONE);
				setupSeekbar();
			}
		});
	}

	/**
	 * JSInterface Function to set current page.
	 *
	 * @param pageNr : page number
	 */
	@Override
	public void setCurrentPage(final int pageNr)
	{
		if (pageNr < 0 || pageNr == currentPage) return;
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				setupPagination(pageNr);
			}
		});
	}

	@Override
	public void searchCallback(final ArrayList<SpineItem> result)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "label", "href" });
				if (result == null || result.isEmpty()) {
					cursor.addRow(new Object[] { Integer.MAX_VALUE,getString(R.string.media_search_empty_result),currentPageUrl });
				} else {
					for (int i = 0; i < result.size(); i++) {
						SpineItem item = result.get(i);
						if (item == null) continue;
						cursor.addRow(new Object[] { i, item.label, item.href });
					}
				}

				search.getSuggestionsAdapter().changeCursor(cursor);
				if (reader != null) {
					if (cursor.getCount() > 0) {
						reader.findAllAsync(search.getQuery().toString());
					} else {
						reader.clearMatches();
					}
				}
			}
		});
	}

	@Override
	public void getBookmarkCallback(final SpineItem bookmark)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// create bookmark
				int existing = bookmarks.indexOf(bookmark);
				if (existing >= 0) bookmarks.remove(existing);
				bookmarks.add(bookmark);
				if (saveBookmarks()) {
					highlight(bookmark);
				} else {
					bookmarks.remove(bookmark);
				}
			}
		});
	}

	// endregion

	// region :: Class callbacks

	@Override
	public boolean shouldOverrideUrlLoading(final XWalkView view, final String url)
	{
		return false;
	}

	@Override
	public void onPageStarted(final XWalkView view, final String url, final boolean insidePage,
	                          final boolean encode, final boolean swipeIn)
	{
	}

	@Override
	public void onPageFinished(final XWalkView view, final String url)
	{
		if (currentPageUrl == null || !currentPageUrl.equals(url)) {
			// just assume this one is loaded
			currentPageUrl = url;
			updateBookmarkState();
		}
	}

	@Override
	public void onPageCancelled(final XWalkView view, final String url) {}

	@Override
	public void onPageFailed(final XWalkView view, final String url) {}

	@Override
	public void onPageProgress(final XWalkView view, final String url, final int progress) {}

	@Override
	public void onTitleReceived(final XWalkView view, final String url, final String title)
	{
		navBar.setPath(mPath + ": " + title);
	}

	@Override
	public void onIconReceived(final XWalkView view, final String url, final Bitmap icon) {}

	@Override
	public void onError(final XWalkView view, final String description, final String url) {}

	@Override
	public void retryLoadingAfterError(final int errorCode, final String description, final String url) {}

	@Override
	public void openDnsSettings(final String failedUrl) {}

	@Override
	public void onDidFirstVisuallyNonEmptyPaint() {}

	@Override
	public void onFullScreenToggled(final XWalkView view, final boolean enterFullscreen) {}

	@Override
	public void onThemeChanged(final XWalkView view, final int themeColor) {}

	@Override
	public void openFileChooser(final XWalkView xWalkView, final ValueCallback<String[]> filePathCallback, final String acceptType, final boolean capture, final int selectMode) {
        filePathCallback.onReceiveValue(null);
	}

	@Override
	public void onNavigationStateChanged(final int changeType, final String textToCommit) {}

	@Override
	public void onResourceLoading(final XWalkView view, final String url) {}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {}

	@Override
	@SuppressLint ("SetTextI18n")
	public void onProgressChanged(final SeekBar seekBar, final int i, final boolean fromUser)
	{
		if (fromUser && i >= 0 && i < pages.size()) {
			pager.setText(String.valueOf((i*100)/(pages.size()-1)).concat("%"));
		}
	}

	@Override
	public String lastPageRead()
	{
        if (restoredPageUrl == null) {
            return null;
        }
		String lastRead = Uri.parse(restoredPageUrl).getFragment();
        restoredPageUrl = null;
		return lastRead;
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar)
	{
		if (currentPage != seekBar.getProgress()) {
			gotoPage(seekBar.getProgress());
		}
	}

    @Override
    public int getCurrentDestinationId()
    {
        return R.id.nav_book_viewer;
    }

    // endregion


	// region :: Private methods

	private void toggleDecor(final boolean on)
	{
		Window w = ((getActivity() == null) ? null : getActivity().getWindow());

		if (w == null) return;
		if (on) {
			 w.getDecorView().setSystemUiVisibility(mLocalSystemUiVisibility);
		} else {
			w.getDecorView().setSystemUiVisibility(mSystemUiVisibility);
		}
	}

	public void toggleControls()
	{
		Activity activity = getActivity();

		if (activity == null) {
			return;
		}
		if (spineHolder.getVisibility() == View.VISIBLE) {
			toggleSpineDrawer();
		} else {
			mFullScreen = !mFullScreen;

			int visibility = mFullScreen ? mLocalSystemUiVisibility | mFullScreenFlag : mLocalSystemUiVisibility;
			activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
		}
	}

	private void toggleSpineDrawer()
	{
		if (toc == null || toc.isEmpty() || spineHolder.getVisibility() == View.VISIBLE) {
			spineHolder.setVisibility(View.GONE);
		} else {
			spineHolder.setVisibility(View.VISIBLE);
		}
	}

	private class ReaderResourceClient extends XWalkResourceClient
	{

		ReaderResourceClient(final XWalkView xWalkView)
		{
		}

		@Override
		public boolean shouldOverrideUrlLoading(final XWalkView view, final String url)
		{
			Uri uri = Uri.parse(url);

			if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
				// Web links close the viewer
				getActivity().finish();
				return true;
			} else if (uri.getScheme().equals("intent")) {
				// Only allow Uri resolving for http
				try {
					Intent i = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
					Uri forwarding = i.getData();
					if (forwarding != null && (forwarding.getScheme().equals("http") || forwarding.getScheme().equals("https"))) {
						getActivity().finish();
						return true;
					}
				} catch (URISyntaxException ignored) {
				}
				// Do not open any other intents than http
				return false;
			} else {
				// Hand other schemes to an external app
				try {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(uri);
					startActivity(it);
					getActivity().finish();   // explicitly finish the activity
				} catch (Exception e) {    // if the app wasn't found on user's devices
					Toast.makeText(BookViewerFragment.this.getContext(), getString(R.string.unhandled_intent, uri.toString().split("\\?")[0]), Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		}

		/**
		 * Notify the host application of a resource request and allow the
		 * application to return the data.  If the return value is null, the webview
		 * will continue to load the resource as usual.  Otherwise, the return
		 * response and data will be used.  NOTE: This method is called on a thread
		 * other than the UI thread so clients should exercise caution
		 * when accessing private data or the view system.
		 *
		 * @param view The WebView that is requesting the resource
		 * @param url  The raw url of the resource
		 */
		@Override
		public WebResourceResponse shouldInterceptLoadRequest(final XWalkView view, final String url)
		{
			if (mfs != null && jsInterface != null) {
				try {
					String contentType = TentaUtils.getMimeType(url, "epub");
					if (url.endsWith(".epub")) {
						return new WebResourceResponse(contentType, "utf-8", readStream);
					}
					if (url.startsWith("file:///android_asset/book/")) {
						String key = URLDecoder.decode(url.replaceAll("file:///android_asset/book/", ""), "utf-8");

						synchronized (BookViewerFragment.this) {
							if (!validReadStream()) {
								try {
									readStream = new ReaderStream(mfs, epubLocation);
								} catch (IOException e) {  }
							}

							if (epubFile == null) {
								tmpFile = streamToFile(readStream, epubLocation);
								epubFile = new ZipFile(tmpFile);
							}
						}

						if (epubFile == null) {
							return super.shouldInterceptLoadRequest(view, url);
						}

						InputStream inputStream;
						if (epubFile.getEntry(key) == null) {
							inputStream = getActivity().getAssets().open("book/" + key);
						} else {
							inputStream = epubFile.getInputStream(epubFile.getEntry(key));
						}
						if (inputStream == null) {
							return super.shouldInterceptLoadRequest(view, url);
						}
						return new WebResourceResponse(contentType, "utf-8", inputStream);
					}
				} catch (Exception e) {

					return super.shouldInterceptLoadRequest(view, url);
				}
            }

			return null;
		}

		@Override
		public XWalkWebResourceResponse shouldInterceptLoadRequest(final XWalkView view, final XWalkWebResourceRequest request)
		{
			return super.shouldInterceptLoadRequest(view, request);
		}

	}

	private static File streamToFile(final InputStream inputStream, final String unmungedName) throws IOException
	{
		File retVal = File.createTempFile(new File(unmungedName).getName(), null);
		retVal.deleteOnExit();
		String fileName = retVal.getAbsolutePath();

		try (FileOutputStream out = new FileOutputStream(new File(fileName))) {
			IOUtils.copy(inputStream, out);
		} catch (Exception e) {
			retVal.delete();
			throw new IOException(e);
		}

		return retVal;
	}

	private boolean validReadStream() {
		if (readStream == null || readStream.isClosed()) {
			try {
				if (getActivity() == null || getActivity().isFinishing() || isDetached() || isHidden()) {
					return false;
				}
				return openNewReadStream(mPath);
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	private boolean openNewReadStream(String path) throws IOException {
		if (readStream != null && !readStream.isClosed()) return false;
		epubLocation = path.replaceAll("vault/", "");

		readStream = new ReaderStream(mfs, epubLocation);
		return !readStream.isClosed();
	}

	private void setupSearchView(Menu menu) {
		MenuItem searchMenu = menu.findItem(org.chromium.content.R.id.end_dropdown_icon);
		search = (SearchView) searchMenu.getActionView();
		search.setIconified(false);      // expand the search field
		search.setQueryHint(getString(R.string.search));
		search.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{

			/**
			 * Called when the query text is changed by the user.
			 *
			 * @param s The new content of the query text field.
			 * @return false if the SearchView should perform the default action of showing any
			 * suggestions if available, true if the action was handled by the listener.
			 */
			@Override
			public boolean onQueryTextChange(final String s)
			{
				MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "label", "href" });
				if (s == null || s.length() < 3) {
					search.getSuggestionsAdapter().changeCursor(cursor);
					return true;
				}

				cursor.addRow(new Object[] { Integer.MAX_VALUE, getString(R.string.loading), currentPageUrl });
				search.getSuggestionsAdapter().changeCursor(cursor);
				try {
					// escape the query for the JavaScript string literal
					js.call("reader.book.bridge.search(\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
				} catch (Exception ignored) {}

				return false;
			}

			/**
			 * Called when the user submits the query. This could be due to a key press on the
			 * keyboard or due to pressing a submit button.
			 *
			 * @param s the query text that is to be submitted
			 * @return false if the SearchView should perform the default action of showing any
			 * suggestions if available, true if the action was handled by the listener.
			 */
			@Override
			public boolean onQueryTextSubmit(final String s)
			{
				return false;
			}

		});

		final SearchAdapter adapter = new SearchAdapter(getActivity(), null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		search.setSuggestionsAdapter(adapter);
		search.setOnSuggestionListener(new SearchView.OnSuggestionListener()
		{

			/**
			 * Called before the query suggestion is changed.
			 *
			 * @param position the absolute position in the list of the selected item
			 * @return return true if the listener handles the event and wants to override the default
			 * behavior of possibly rewriting the query based on the selected item, false otherwise
			 */
			@Override
			public boolean onSuggestionSelect(final int position)
			{
				return true;
			}

			/**
			 * Called before the query suggestion is clicked.
			 *
			 * @param position the absolute position in the list of the clicked item
			 * @return return true if the listener handles the event and wants to override the default
			 * behavior of launching any intent or submitting a search query specified on that item,
			 * false otherwise
			 */
			@Override
			public boolean onSuggestionClick(final int position)
			{
				MatrixCursor cursor = (MatrixCursor) adapter.getItem(position);
				if (cursor.getInt(0) == Integer.MAX_VALUE) {
					return true;
				}
				TentaUtils.hideSoftKeyboard(search);
				MenuItemCompat.collapseActionView(menu.findItem(org.chromium.content.R.id.end_dropdown_icon));
				js.call("reader.book.bridge.jumpToPageWithCfi(" + JSONObject.quote(cursor.getString(2)) + ")");
				return true;
			}
		});
		search.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose()
			{
				if (reader != null) reader.clearMatches();
				return false;
			}
		});

		search.onActionViewCollapsed();
		search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	}

	@SuppressLint ("SetJavaScriptEnabled")
	private void setupReader()
	{
		// Disable network access -> We are loading locals only
		reader.setNetworkAvailable(false);
		reader.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Enable Local Storage
		reader.getSettings().setDomStorageEnabled(true);
		// Enable JavaScript to search and navigate through the content
		reader.getSettings().setJavaScriptEnabled(true);
		reader.getSettings().setAllowContentAccess(true);
		// The reader page reads the book's entries beside it (file:///android_asset/book/) and nothing else
		reader.getSettings().setAllowFileAccess(false);
		reader.getSettings().setAllowFileAccessFromFileURLs(true);
		reader.getSettings().setAllowUniversalAccessFromFileURLs(false);
		reader.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}

	private void setupSeekbar()
	{
		if (pages == null || pages.isEmpty()) {
			seekBar.setEnabled(false);
			seekBar.setMax(0);
			seekBar.setOnSeekBarChangeListener(null);
		} else {
			seekBar.setEnabled(true);
			seekBar.setMax(pages.size() - 1);
			seekBar.setOnSeekBarChangeListener(this);
			seekBar.setProgress(currentPage);
		}
		setupPagination(currentPage);
	}

	private void setupPagination(int page)
	{
		currentPage = page;
		boolean enable = (pages != null && !pages.isEmpty());

		seekBar.setEnabled(enable && pages.size() > 1);
		seekBar.setProgress(page);
		if (enable) {
			pager.setText(String.valueOf((page*100)/Math.max(1, pages.size()-1)).concat("%"));
		} else {
			pager.setText(R.string.media_book_paging_progress);
		}
	}

	private void setupSpinePager()
	{
		spinePager = getView().findViewById(R.id.spine_pager);
		TabLayout tabs = getView().findViewById(R.id.spine_tabs);

		spinePageAdapter = new SpinePageAdapter();
		spinePager.setOffscreenPageLimit(2);
		spinePager.setAdapter(spinePageAdapter);
		spinePageAdapter.notifyTocChanged();
		tabs.setupWithViewPager(spinePager);
	}

	private int getBookmarkIndex(String url) {
		String location = Uri.parse(currentPageUrl).getFragment();
		for (int i = 0; i < bookmarks.size(); i++) {
			SpineItem item = bookmarks.get(i);
			if (item.href.equals(location)) {
				return i;
			}
		}
		return -1;
	}

	private boolean isBookmarked(String url) {
		// extract the hash token
		try {
			String location = Uri.parse(url).getFragment();
			if (location == null) return false;
			for (int i = 0; i < bookmarks.size(); i++) {
				SpineItem item = bookmarks.get(i);
				if (item.href.equals(location)) {
					return true;
				}
			}
		} catch (Exception ignored) {}
		return false;
	}

	private void updateBookmarkState() {
		if (isBookmarked(currentPageUrl)) {
			bookmarkMenu.setIcon(R.drawable.ic_reader_bookmark_on);
		} else {
			bookmarkMenu.setIcon(R.drawable.ic_reader_bookmark_off);
		}
	}

	private void loadBookmarks() {
		bookmarks = new ArrayList<>();
		if (!validReadStream()) return;
		String data = readStream.getBookmarks();
		if (data == null || data.isEmpty()) {
			 return;
		}
		try {
			JSONArray json = new JSONArray(data);
			for (int i = 0; i < json.length(); i++) {
				try {
					SpineItem item = SpineItem.parse(json.getJSONObject(i));
					if (item != null)
						bookmarks.add(item);
				} catch (JSONException ignored) {}
			}
			spinePageAdapter.notifyBookmarksChanged();
		} catch (JSONException ignored) {}
	}

	private void removeBookmark(SpineItem bookmark)
	{
		int index = bookmarks.indexOf(bookmark);
		if (bookmarks.remove(bookmark)) {
			if (!saveBookmarks()) {
				if (index < 0) {
					bookmarks.add(bookmark);
				} else {
					bookmarks.add(index, bookmark);
				}
			}
		}
	}

	private boolean saveBookmarks() {
		// generate new state
		if (!validReadStream()) return false;
		String nstate = generateBookmarks();
		readStream.bookmark(nstate);

		spinePageAdapter.notifyBookmarksChanged();
		updateBookmarkState();
		return true;
	}

	private String generateBookmarks() {
		JSONArray root = new JSONArray();
		if (bookmarks == null || bookmarks.isEmpty()) return root.toString();

		for (int i = 0; i < bookmarks.size(); i++) {
			JSONObject item = bookmarks.get(i).toJSON();
			if (item != null) root.put(item);
		}
		return root.toString();
	}

	// region :: UI Actions

	private void gotoPage(int page)
	{
		if (pages == null || pages.isEmpty() || pages.size() <= page || page < 0) return;
		String url = pages.get(page).href;
		js.call("reader.book.bridge.jumpToPageWithCfi(" + JSONObject.quote(url) + ");");
	}

	private void gotoPrevious() {
		js.call("reader.book.bridge.prevPage();");
	}

	private void gotoNext() {
		js.call("reader.book.bridge.nextPage();");
	}

	private void highlight(final SpineItem bookmark) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (reader == null) return;
				reader.findAllAsync(bookmark.getFirstParagraph());

				new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						if (reader == null) return;
						reader.clearMatches();
					}
				}, 1000 /*1 sec*/);
			}
		}, 500);
	}

	// endregion :: UI Actions

	// endregion

	// region :: Inner classes

	private final AdapterView.OnItemClickListener tocItemListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
		{
			SpineItem item = toc.get(position);
			js.call("reader.book.bridge.jumpToPageWithCfi(" + JSONObject.quote(item.href) + ");");
			toggleSpineDrawer();
		}
	};

	private final AdapterView.OnItemClickListener bookmarkItemListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
		{
			SpineItem bookmark = bookmarks.get(position);

			// XXX:     update layout
			js.call("reader.book.bridge.jumpToPageWithCfi(" + JSONObject.quote(bookmark.href) + ")");

			// XXX:     hide drawer
			toggleSpineDrawer();
			highlight(bookmark);
		}
	};

	private class SpinePageAdapter extends PagerAdapter
	{

		private final SparseArray<ListView> pages = new SparseArray<>();
		private final ArrayList<String> titles = new ArrayList<>();

		SpinePageAdapter()
		{
			titles.add(getString(R.string.media_toc));
			titles.add(getString(R.string.media_bookmarks));
		}

		/**
		 * Return the number of views available.
		 */
		@Override
		public int getCount()
		{
			return titles.size();
		}

		/**
		 * Create the page for the given position.  The adapter is responsible
		 * for adding the view to the container given here, although it only
		 * must ensure this is done by the time it returns from
		 * {@link #finishUpdate(ViewGroup)}.
		 *
		 * @param container The containing View in which the page will be shown.
		 * @param position  The page position to be instantiated.
		 * @return Returns an Object representing the new page.  This does not
		 * need to be a View, but can be some other container of the page.
		 */
		@Override
		@SuppressLint ("InflateParams")
		public Object instantiateItem(@NonNull final ViewGroup container, final int position)
		{
			if (position >= 2) return null;
			LayoutInflater inflater = getActivity().getLayoutInflater();
			ListView list = (ListView) inflater.inflate(R.layout.vault_viewer_book_spine_list, container, false);

			SpineItemAdapter adapter = new SpineItemAdapter(getDatasource(position), inflater, position == 0 ? R.layout.vault_viewer_book_toc : R.layout.vault_viewer_book_bookmark);
			list.setAdapter(adapter);
			list.setOnItemClickListener(position == 0 ? tocItemListener : bookmarkItemListener);

			list.setTag(getPageTitle(position));
			container.addView(list);
			pages.put(position, list);
			return list;
		}

		/**
		 * Remove a page for the given position.  The adapter is responsible
		 * for removing the view from its container, although it only must ensure
		 * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
		 *
		 * @param container The containing View from which the page will be removed.
		 * @param position  The page position to be removed.
		 * @param object    The same object that was returned by
		 *                  {@link #instantiateItem(View, int)}.
		 */
		@Override
		public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object)
		{
			container.removeView((View) object);
		}

		/**
		 * Called when the a change in the shown pages has been completed.  At this
		 * point you must ensure that all of the pages have actually been added or
		 * removed from the container as appropriate.
		 *
		 * @param object The same object that was returned by
		 *               {@link #instantiateItem(View, int)}.
		 * @return the index of the page's title, POSITION_NONE otherwise
		 */
		@Override
		public int getItemPosition(@NonNull final Object object)
		{
			String tag = (String) (((View) object).getTag());
			int index = titles.indexOf(tag);

			if (index >= 0) return index;
			return POSITION_NONE;
		}

		/**
		 * Gets the tile of the specified page position.
		 *
		 * @param position The position of the title requested
		 * @return A title for the requested page
		 */
		@Override
		public CharSequence getPageTitle(final int position)
		{
			return titles.get(position);
		}

		/**
		 * Check whether the specified object represents the {@link View} which it was instantiated with.
		 *
		 * @param view   The view which to check with
		 * @param object The object to be checked
		 * @return Returns whether / or not, the {@link #instantiateItem(ViewGroup, int)} method
		 * created the same view that's requested.
		 */
		@Override
		public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object)
		{
			return view == object;
		}

		private ListView getItem(int position) {
			return pages.get(position);
		}

		private void notifyListChanged(int index) {
			if (index >= pages.size() || index < 0) return;
			((SpineItemAdapter) getItem(index).getAdapter()).notifyDataSetChanged();
		}

		void notifyTocChanged() {
			notifyListChanged(0);
		}

		void notifyBookmarksChanged() {
			notifyListChanged(1);
		}

		private SpineItemAdapter.SpineItemDatasource getDatasource(int position) {
			return position == 0 ? new TocDatasource() : new BookmarkDatasource();
		}

	}

	private final class TocDatasource implements SpineItemAdapter.SpineItemDatasource
	{

		@Override
		public ArrayList<SpineItem> getDataSource()
		{
			return toc;
		}

		@Override
		public void removeItem(SpineItem item) {}

	}

	private final class BookmarkDatasource implements SpineItemAdapter.SpineItemDatasource
	{

		@Override
		public ArrayList<SpineItem> getDataSource()
		{
			return bookmarks;
		}

		@Override
		public void removeItem(SpineItem item) {
			removeBookmark(item);
		}

	}

	private class SearchAdapter extends CursorAdapter
	{
		public SearchAdapter(final Context context, final Cursor c)
		{
			super(context, c);
		}

		public SearchAdapter(final Context context, final Cursor c, final boolean autoRequery)
		{
			super(context, c, autoRequery);
		}

		SearchAdapter(final Context context, final Cursor c, final int flags)
		{
			super(context, c, flags);
		}

		@Override
		public View newView(final Context context, final Cursor cursor, final ViewGroup parent)
		{
			return getActivity().getLayoutInflater().inflate(R.layout.vault_viewer_book_search, null);
		}

		@Override
		public View newDropDownView(final Context context, final Cursor cursor, final ViewGroup parent)
		{
			return getActivity().getLayoutInflater().inflate(R.layout.vault_viewer_book_search, null);
		}

		@Override
		public void bindView(final View view, final Context context, final Cursor cursor)
		{
			TextView text = view.findViewById(androidx.work.R.id.text);
			String content = cursor.getString(1);
			SpannableStringBuilder builder = new SpannableStringBuilder(content);
			if (cursor.getInt(0) < Integer.MAX_VALUE) {
				String value = search.getQuery().toString().toLowerCase();
				int start = content.toLowerCase().indexOf(value);
				int end = start + value.length();
				if (start >= 0 && end <= content.length() && (end - start) >= 3) {
					builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(new ForegroundColorSpan(0xFFFFFF00), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			text.setText(builder);
		}

	}

	// endregion

}
