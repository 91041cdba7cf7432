/*
 * Shows a vault PDF in a paged viewer with previous/next buttons, a seek bar, a page counter, a
 * table-of-contents drawer and a full-screen toggle. onViewCreated binds the views and records the
 * window's system UI flags. onResume opens a read stream and starts an asynchronous load; the
 * library then calls loadComplete, which sets up the seek bar, enters full screen and builds the
 * contents list. Every later page change comes back through onPageChanged, which keeps the seek
 * bar, page counter and buttons in step. onPause closes the stream, clears the contents and
 * restores the recorded flags.
 */
package com.torbelix.android.fragments.vault.viewers.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.shockwave.pdfium.PdfDocument;
import com.torbelix.android.components.VaultAppBar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.fragments.vault.viewers.book.BookViewerFragmentArgs;
import com.torbelix.android.fragments.vault.viewers.utils.SpineItem;
import com.torbelix.android.fragments.vault.viewers.utils.SpineItemAdapter;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.fs.MetaFileSystem;

import java.util.ArrayList;

/**
 * Fragment handling PDF viewer UI.
 */
public class PdfViewerFragment extends VaultBaseFragment
  implements
    View.OnSystemUiVisibilityChangeListener,
    View.OnClickListener,
    OnErrorListener,
    OnLoadCompleteListener,
    OnTapListener,
    OnPageChangeListener,
    SeekBar.OnSeekBarChangeListener {
  // <editor-fold defaultstate="collapsed" desc="Constants">

  /** Local controller visibility state key. */
  private static final String KEY_CONTROLLER_VISIBLE = "AVF.Controller.Visible";
  /** The key containing the URL to current page. */
  private static final String KEY_CURRENT_PAGE_URL = "AVF.Current.Page.Url";

  // </editor-fold desc="Constants">


  // <editor-fold defaultstate="collapsed" desc="Members">

  /** Path pointing to PDF asset file. */
  private String mPath = FileManager.FileSystem.VAULT.getRootPath();

  /** Local meta-fs read stream. */
  private MetaFsReadStream readStream;

  /** Table of Contents. */
  private ArrayList<SpineItem> toc = new ArrayList<>();

  /** PDF renderer view. */
  private PDFView pdfView;
  /** Local PDF controller controls holder. */
  private View controlHolder;

  /** "Previous page" button */
  private View prev;
  /** "Next page" button */
  private View next;
  /** "Full" screen button. */
  private View btnFullscreen;
  /** Table of contents drawer toggle button. */
  private View btnDrawerToggle;

  /** Scrollable seek bar to position over the stream. */
  private SeekBar seekBar;
  /** Cached paging indicator. */
  private TextView pager;

  /** Spine item holder. */
  private View spineHolder;
  
  /** Current system visibility value. */
  private int mLocalSystemUiVisibility = 
    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
  /** Full-screen control flags. */
  private int mFullScreenFlag = 
    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    | View.SYSTEM_UI_FLAG_FULLSCREEN
    | View.SYSTEM_UI_FLAG_IMMERSIVE;
  /** System UI visibility to restore when leaving the viewer. */
  private int mSystemUiVisibility;

  /**
   * Whether the viewer is full screen; toggleControls flips it, and onSystemUiVisibilityChange
   * overwrites it from the flags the system actually reports.
   */
  private boolean mFullScreen;

  /** Navigator bar/editor. */
  private NavigationBar navBar;
  /** Screen app bar. */
  private VaultAppBar appBar;

  // </editor-fold desc="Members">


  // <editor-fold defaultstate="collapsed" desc="Initialization">

  /** {@inheritDoc} */
  @Override
  protected int getLayoutResource() {
    return R.layout.fr_vault_viewer_pdf;
  }

  /** {@inheritDoc} */
  @Override
  protected int getTitleResource() {
    return R.string.media_vault;
  }

  /** {@inheritDoc} */
  @Override
  public void onViewCreated(final @NonNull View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The "path" navigation argument replaces the vault-root default and names the file to open.
    BookViewerFragmentArgs args = BookViewerFragmentArgs.fromBundle(requireArguments());
    mPath = args.getPath();
    // Registering here lets system UI flag changes drive the visibility of the app bar and
    // controls.
    view.setOnSystemUiVisibilityChangeListener(this);

    appBar = getAppBar();
    navBar = appBar.getNavigationBar();
    navBar.setPath(mPath);

    controlHolder = view.findViewById(R.id.control_holder);
    pdfView = view.findViewById(R.id.pdfview);
    prev = view.findViewById(R.id.btn_prev);
    next = view.findViewById(R.id.btn_next);
    btnFullscreen = view.findViewById(R.id.btn_fullscreen);
    btnDrawerToggle = view.findViewById(R.id.btn_drawer);
    prev.setOnClickListener(this);
    next.setOnClickListener(this);
    btnFullscreen.setOnClickListener(this);
    btnDrawerToggle.setOnClickListener(this);
    seekBar = view.findViewById(org.xwalk.core.R.id.seek_bar);
    pager = view.findViewById(R.id.pager);
    spineHolder = view.findViewById(R.id.spine_holder);

    // The same elevation on the app bar, controls and drawer keeps them drawn above the PDF view.
    appBar.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));
    controlHolder.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));
    spineHolder.setElevation(getResources().getDimension(R.dimen.bottombar_elevation));

    mFullScreen = false;
    // Both the restore value and the working flags start from the window's current flags, so
    // toggleDecor(false) later puts back exactly what the window had before.
    mLocalSystemUiVisibility = mSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
  }

  /** {@inheritDoc} */
  public void onResume() {
    super.onResume();
    // The stream is opened on each resume and closed in onPause, so it lives only while the
    // fragment is in the foreground.
    MetaFileSystem mfs = MetaFsHelpers.VAULT.open(requireContext());
    try {
      readStream = new MetaFsReadStream(mfs, PathUtil.trimPathRoot(mPath));
      // The load is asynchronous and starts on page 0 with horizontal swiping and one-page flings;
      // the result arrives in loadComplete or onError.
      pdfView.fromStream(readStream)
        .onError(this)
        .onLoad(this)
        .onTap(this)
        .onPageChange(this)
        .defaultPage(0)
        .swipeHorizontal(true)
        .autoSpacing(true)
        .pageFling(true)
        .load();

      // Placeholder text until loadComplete calls updatePager with real numbers.
      pager.setText(R.string.media_book_paging_progress);

    } catch (Exception e) {
      // Ignore.
    }
    toggleDecor(true);
  }

  /** {@inheritDoc} */
  public void onPause() {
    // loadComplete appends to the contents on every load, so clearing here keeps a later resume
    // from listing each entry twice.
    toc.clear();
    try {
      readStream.close();
    } catch (Exception e) {
      // Ignore.
    }
    // Leaving full screen first resets mFullScreen and closes the drawer before the original flags
    // are restored.
    if (mFullScreen) {
      toggleControls();
    }
    toggleDecor(false);
    super.onPause();
  }

  /**
   * Show/Hide Android system decor.
   * @param onOff Display state (on/off).
   */
  private void toggleDecor(boolean onOff) {
    // With no attached activity there is no window, and the call does nothing.
    Window w = getActivity() == null ? null : getActivity().getWindow();
    if (w == null) {
      return;
    }
    if (onOff) {
      w.getDecorView().setSystemUiVisibility(mLocalSystemUiVisibility);
    } else {
      w.getDecorView().setSystemUiVisibility(mSystemUiVisibility);
    }
  }

  /** Toggles In-Book action bar and controls. */
  public void toggleControls() {
    Activity a = getActivity();
    if (a == null) {
      return;
    }
    mFullScreen = !mFullScreen;
    // Example: from not full screen, mFullScreen becomes true and the decor gets the working flags
    // plus hide-navigation, fullscreen and immersive; the system then reports FULLSCREEN, and
    // onSystemUiVisibilityChange hides the bars.
    a.getWindow().getDecorView().setSystemUiVisibility(mFullScreen ?
      mLocalSystemUiVisibility | mFullScreenFlag : mLocalSystemUiVisibility);
    // An open drawer is closed on every toggle, in either direction.
    if (spineHolder.getVisibility() == View.VISIBLE) {
      toggleSpineDrawer();
    }
  }

  /** Toggles In-Book spine drawer. */
  private void toggleSpineDrawer() {
    // The drawer opens only when the contents have entries; with an empty list every call hides
    // it.
    if ((toc == null || toc.isEmpty()) || spineHolder.getVisibility() == View.VISIBLE) {
      spineHolder.setVisibility(View.GONE);
    } else {
      spineHolder.setVisibility(View.VISIBLE);
    }
  }
  // </editor-fold desc="Initialization">


  // <editor-fold defaultstate="collapsed" desc="Events">

  /** {@inheritDoc} */
  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.btn_drawer: {
        toggleSpineDrawer();
        break;
      }
      case R.id.btn_fullscreen: {
        toggleControls();
        break;
      }
      case R.id.btn_next: {
        final int nextPage;
        // The target stays at the page count when the current page already equals it, otherwise it
        // is one page further; the jump is animated.
        if (pdfView.getCurrentPage() == pdfView.getPageCount()) {
          nextPage = pdfView.getPageCount();
        } else {
          nextPage = pdfView.getCurrentPage() + 1;
        }
        pdfView.jumpTo(nextPage, true);
        break;
      }
      case R.id.btn_prev: {
        final int prevPage;
        // On the first page the target stays 0, so the animated jump stays on the same page.
        if (pdfView.getCurrentPage() == 0) {
          // Do nothing.
          prevPage = 0;
        } else {
          prevPage = pdfView.getCurrentPage() - 1;
        }
        pdfView.jumpTo(prevPage, true);
        break;
      }
    }
  }

  /**
   * Refresh pager content.
   * @param page New page to update.
   */
  private void updatePager(final int page) {
    // Page indices are zero-based but shown one-based: page 0 of a 12-page file shows 1 and 12 in
    // the format string.
    pager.setText(getString(R.string.media_book_paging, page + 1, pdfView.getPageCount()));
  }

  /**
   * Update seekbar.
   * @param page New page to update.
   */
  private void updateSeekBar(final int page) {
    seekBar.setProgress(page);
  }

  /**
   * Update nav buttons.
   * @param page New page to update.
   */
  private void updateNavButtons(final int page) {
    // Example with 12 pages: page 0 disables previous, page 11 disables next, and any page between
    // enables both.
    prev.setEnabled(page != 0);
    next.setEnabled(page != pdfView.getPageCount() - 1);
  }

  /**
   * Setup seekbar on first loaded page.
   */
  private void setupSeekbar() {
    // With no pages the seek bar is disabled and its listener removed, so dragging cannot trigger
    // jumps.
    if (pdfView.getPageCount() == 0) {
      seekBar.setEnabled(false);
      seekBar.setMax(0);
      seekBar.setOnSeekBarChangeListener(null);
    } else {
      seekBar.setEnabled(true);
      // A maximum of count minus one makes progress equal to the page index, e.g. 0 to 11 for 12
      // pages.
      seekBar.setMax(pdfView.getPageCount() - 1);
      seekBar.setOnSeekBarChangeListener(this);

      updateNavButtons(pdfView.getCurrentPage());
      updateSeekBar(pdfView.getCurrentPage());
      updatePager(pdfView.getCurrentPage());
    }
  }

  // </editor-fold desc="Events">


  // <editor-fold defaultstate="collapsed" desc="Event Handlers">

  /** {@inheritDoc} */
  @Override 
  public void onSystemUiVisibilityChange(final int visibility) {
    // Any change that clears FULLSCREEN, whether from toggleControls or from the system, brings
    // the app bar and controls back.
    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
      mFullScreen = true;
      appBar.setVisibility(View.GONE);
      controlHolder.setVisibility(View.GONE);
    } else {
      mFullScreen = false;
      appBar.setVisibility(View.VISIBLE);
      controlHolder.setVisibility(View.VISIBLE);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void loadComplete(int nbPages) {
    // The loading indicator is hidden once the document has loaded.
    getView().findViewById(R.id.page_loader).setVisibility(View.GONE);
    setupSeekbar();
    // This flips the current state; starting from not full screen, the document opens in full
    // screen.
    toggleControls();
    String title = pdfView.getDocumentMeta().getTitle();
    if (!title.isEmpty()) {
      // A non-empty document title is appended to the path shown in the navigation bar.
      navBar.setPath(mPath + ": " + title);
    }
    // The contents are flattened to two levels, each top bookmark followed by its direct children;
    // the page index is stored as a string and parsed back when the entry is clicked.
    for (PdfDocument.Bookmark bookmark : pdfView.getTableOfContents()) {
      toc.add(new SpineItem(bookmark.getTitle(), Long.toString(bookmark.getPageIdx())));
      for (PdfDocument.Bookmark child : bookmark.getChildren()) {
        toc.add(new SpineItem(child.getTitle(), Long.toString(child.getPageIdx())));
      }
    }
    LayoutInflater inflater = getActivity().getLayoutInflater();
    ListView listView = getView().findViewById(R.id.spine_list);
    // The adapter reads the contents list directly, and removeItem does nothing, so entries cannot
    // be removed from the drawer.
    SpineItemAdapter adapter = new SpineItemAdapter(
      new SpineItemAdapter.SpineItemDatasource() {
        @Override public void removeItem(SpineItem item) {
          // Ignore.
        }
        @Override public ArrayList<SpineItem> getDataSource() {
          return toc;
        }
      }, inflater, R.layout.vault_viewer_book_toc);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener((
    AdapterView<?> parent, View view, int position, long id) -> {
      // The list position is also the index into the contents, because the adapter's data source
      // is that same list; the drawer closes after the jump.
      SpineItem item = toc.get(position);
      pdfView.jumpTo(
        Integer.parseInt(item.href));
      toggleSpineDrawer();
    });
  }

  /** {@inheritDoc} */
  @Override
  public void onError(final Throwable t) {
    // TODO: Notify.
  }

  @Override
  public boolean onTap(final MotionEvent e) {
    // A tap on the page toggles full screen.
    toggleControls();
    return true;
  }

  @Override
  public void onPageChanged(final int page, final int pageCount) {
    // Page changes from buttons, seek bar, contents or swipes all arrive here; setProgress also
    // fires onProgressChanged, which updates the pager again.
    updateSeekBar(page);
    updatePager(page);
    updateNavButtons(page);
  }

  @Override
  public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    // While dragging, only the page counter follows the thumb; the jump waits for release.
    updatePager(progress);
  }

  @Override
  public void onStartTrackingTouch(final SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    // Progress equals the page index, so the jump runs only when the thumb ends on a different
    // page.
    if (seekBar.getProgress() != pdfView.getCurrentPage()) {
      pdfView.jumpTo((seekBar.getProgress()));
    }
  }

// </editor-fold desc="Event Handlers">

  /** {@inheritDoc} */
  @Override
  public int getCurrentDestinationId() {
    // Identifies this screen to the base fragment as the PDF viewer destination.
    return R.id.nav_pdf_viewer;
  }
}
