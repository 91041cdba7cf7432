/*
 * Shows the user's bookmarks in a RecyclerView, grouped by one of four sectionings, with a toolbar
 * search filter and a popup menu for each item. onViewCreated reads the navigation args, wires the
 * toolbar and FAB, and reattaches dialog callbacks after recreation. It then picks a sectioning
 * from saved state or the Globals preference, builds the matching adapter and observes
 * BookmarkBridge so each emission replaces the cached list and refills the adapter. In picker mode
 * a click inserts a speed dial card and goes back; otherwise the URL is proposed to the main
 * content view model for the current or a chosen zone. A deletion only hides the bookmark at
 * first; the repo delete runs when the snackbar is dismissed, another deletion starts or the
 * fragment pauses.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.bookmark.BookmarkAdapter;
import com.torbelix.android.fragments.main.bookmark.GoToFolderDialog;
import com.torbelix.android.fragments.main.bookmark.OpenInZoneDialog;
import com.torbelix.android.repo.main.BookmarkBridge;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Acts as the search listener, the adapter's click listener and the callback for both dialogs, so
 * dialogs restored by tag can be pointed back at this instance.
 */
public class BookmarksFragment extends AMainFragment implements SearchView.OnQueryTextListener, BookmarkAdapter.BookmarkClickListener,
																OpenInZoneDialog.Callback, GoToFolderDialog.Callback {
	// PRIVATE
	private static final String DLG_GO_TO_FOLDER = "Ba.Dlg.GoToFolder";
	private static final String DLG_OPEN_IN_ZONE = "Ba.Dlg.OpenInZone";
	/**
	 * The sectioning is persisted as an enum ordinal, so reordering BookmarkSectioning changes
	 * what stored values mean.
	 */
	private static final String GPROP_SECTIONING = "bookmark.sectioning";
	private static final String KEY_SEARCH = "BA.Search";
	private static final String KEY_SECTIONING = "Ba.Sectioning";
	// PUBLIC
	public static final String KEY_PICKER = "BA.Picker";

	private RecyclerView bookmarkRecycler;
	/**
	 * The whole adapter is replaced whenever the sectioning changes; the wildcard covers each
	 * sectioning's own adapter subclass.
	 */
	private BookmarkAdapter<?> bookmarkAdapter;

	private SearchView search;

	/**
	 * On view created
	 *
	 * @param view
	 * @param savedInstanceState
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final BookmarksFragmentArgs args = BookmarksFragmentArgs.fromBundle(requireArguments());
		// The observed zone is stored by handleNewZone and becomes openBrowser's default zone.
		ZoneBridge.loadZoneChanges(args.getZoneId()).observe(getViewLifecycleOwner(), this::handleNewZone);
		// picker must be set before setupToolbar picks the title and setupBookmarkAdapter sets the
		// editable flag.
		picker = args.getPicker();

		setupToolbar(view.findViewById(R.id.toolbar));

		final FloatingActionButton fab = view.findViewById(R.id.btn_addbookmark);
		fab.setOnClickListener(v -> openEditor(null));

		if (savedInstanceState != null) {
			final FragmentManager fm = getChildFragmentManager();
			final Fragment df = fm.findFragmentByTag(DLG_OPEN_IN_ZONE);
			if (df != null) {
				((OpenInZoneDialog) df).setCallback(this);
			}

			final Fragment df2 = fm.findFragmentByTag(DLG_GO_TO_FOLDER);
			if (df2 != null) {
				((GoToFolderDialog) df2).setCallback(this);
			}

			// Holds the query saved by onSaveInstanceState; setupToolbar applies it and clears it
			// whenever it finds it non-null.
			searchSavedQuery = savedInstanceState.getCharSequence(KEY_SEARCH);
		}

		BookmarkSectioning sectioning;
		if (savedInstanceState != null) {
			// Defaults to TITLE when the key is absent; the ordinal indexes values(), so an
			// out-of-range number throws ArrayIndexOutOfBoundsException.
			final int secOrdinal = savedInstanceState.getInt(KEY_SECTIONING, BookmarkSectioning.TITLE.ordinal());
			sectioning = BookmarkSectioning.values()[secOrdinal];
		} else {
			sectioning = BookmarkSectioning.values()[Globals.getInt(GPROP_SECTIONING, BookmarkSectioning.TITLE.ordinal())];
		}

		bookmarkRecycler = view.findViewById(R.id.list);

		// Must follow the recycler lookup because setupBookmarkAdapter calls swapAdapter on
		// bookmarkRecycler.
		setupBookmarkAdapter(sectioning);

// Feed
		BookmarkBridge.loadBookmarks().observe(getViewLifecycleOwner(), items -> {
			// Each emission replaces the cached list that filter, removal and goToFolder refills
			// all read from.
			bookmarks = items;
			fillBookmarkAdapter();
		});
	}

// CALLBACKS EVENTS

	/**
	 * On save instance state
	 *
	 * @param outState
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		// The query is saved only while the search view is expanded; otherwise null is stored, so
		// nothing is restored.
		CharSequence searcher = null;
		if (search != null && !search.isIconified()) {
			searcher = search.getQuery().toString();
		}
		outState.putCharSequence(KEY_SEARCH, searcher);

		// bookmarkSectioning is assigned by setupBookmarkAdapter during onViewCreated, so it is
		// set whenever the view exists.
		outState.putInt(KEY_SECTIONING, bookmarkSectioning.ordinal());
	}

	/**
	 * Setup bookmark adapter
	 *
	 * @param bookmarkSectioning
	 */
	private void setupBookmarkAdapter(final BookmarkSectioning bookmarkSectioning) {
		// Remembers the active sectioning so onSaveInstanceState can store it.
		this.bookmarkSectioning = bookmarkSectioning;
		final Context ctx = requireContext();
		switch (bookmarkSectioning) {
			case TITLE:
				bookmarkAdapter = new BookmarkAdapter.ByTitle(ctx);
				break;

			case FOLDER:
				bookmarkAdapter = new BookmarkAdapter.ByFolder(ctx);
				break;

			case DOMAIN:
				bookmarkAdapter = new BookmarkAdapter.ByDomain(ctx);
				break;

			case TYPE:
				bookmarkAdapter = new BookmarkAdapter.ByType(ctx);
				break;

			// Guards against a constant added to BookmarkSectioning without a matching adapter.
			default:
				throw new RuntimeException("Unhandled sectioning: " + bookmarkSectioning);
		}
		// In picker mode rows are not editable, since a click is meant to pick a bookmark.
		bookmarkAdapter.setEditable(!picker);
		bookmarkAdapter.setBookmarkListener(this);
		// Passing false to swapAdapter tells the RecyclerView not to force-recycle its current
		// views before showing the new adapter.
		bookmarkRecycler.swapAdapter(bookmarkAdapter, false);
	}

	/**
	 * Switch bookmark adapter
	 *
	 * @param bookmarkSectioning
	 */
	private void switchBookmarkAdapter(final BookmarkSectioning bookmarkSectioning) {
		// A fresh adapter starts empty, so it is refilled from the cached list, and the choice is
		// persisted for the next launch.
		setupBookmarkAdapter(bookmarkSectioning);
		fillBookmarkAdapter();
		Globals.set(GPROP_SECTIONING, bookmarkSectioning.ordinal());
	}

	/**
	 * Fill bookmark adapter
	 */
	@UiThread
	private void fillBookmarkAdapter() {
		// Clears the adapter and adds the full cached list in one edit.
		bookmarkAdapter.beginEdit()
			.removeAll()
			.add(bookmarks)
			.commit();
	}

	/**
	 * Handle new zone
	 *
	 * @param current
	 */
	private void handleNewZone(Zone current) {
		zone = current;

		// A null zone from the repo is treated as a launch error and throws.
		if (current == null) {
			throw new IllegalArgumentException("BookmarksActivity started without a zone being provided!");
		}
	}

	/**
	 * Setup toolbar
	 *
	 * @param toolbar
	 */
	private void setupToolbar(MaterialToolbar toolbar) {
		toolbar.setNavigationOnClickListener(v -> popBackStack());
		toolbar.setTitle(picker ? R.string.add_favorite_bookmark : R.string.bookmarks);
		toolbar.inflateMenu(R.menu.menu_bookmarks);
		// The search view is the action view of the end_dropdown_icon menu item, so the menu must
		// be inflated first.
		search = (SearchView) toolbar.getMenu()
			.findItem(R.id.end_dropdown_icon)
			.getActionView();
		search.setQueryHint(getString(R.string.search));
		search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Integer.MAX_VALUE lets the expanded search view use the full toolbar width.
		search.setMaxWidth(Integer.MAX_VALUE);
		search.setOnQueryTextListener(this);

		if (searchSavedQuery != null) {
			// Expands the search view before setting the query; the saved value is cleared so it
			// is applied only once.
			search.setIconified(false);
			search.setQuery(searchSavedQuery, false);
			searchSavedQuery = null;
		}

		toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
	}

	/**
	 * On options item selected
	 *
	 * @param item
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == R.id.action_sectioning_by_title) {
			switchBookmarkAdapter(BookmarkSectioning.TITLE);
		} else if (itemId == R.id.action_sectioning_by_domain) {
			switchBookmarkAdapter(BookmarkSectioning.DOMAIN);
		} else if (itemId == R.id.action_sectioning_by_folder) {
			switchBookmarkAdapter(BookmarkSectioning.FOLDER);
		} else if (itemId == R.id.action_goto_folder) {
			openGoToFolder();
		} else if (itemId == R.id.action_deleteall) {
			// Only the repo is changed here; the adapter is updated when the loadBookmarks
			// observer receives new data.
			BookmarkBridge.deleteAllBookmarks();
		} else if (itemId == R.id.action_bookmark_export) {
			exportBookmarks();
			// Export and import return early, so they do not scroll the list to the top.
			return true;
		} else if (itemId == R.id.action_bookmark_import) {
			selectFileToImport();
			return true;
		}

		// Every other branch, including ids that match nothing, scrolls the list to the top and
		// then defers to the superclass.
		bookmarkRecycler.scrollToPosition(0);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * On pause
	 */
	@Override
	public void onPause() {
		// Runs before super.onPause so a pending deletion is committed when the screen is left
		// with its snackbar still showing.
		doRemoveBookmark();
		super.onPause();
	}

	/**
	 * On query text submit
	 *
	 * @param query
	 * @return
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submission to the SearchView; filtering already happens on each
		// text change.
		return false;
	}

	/**
	 * On query text change
	 *
	 * @param newText
	 * @return
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		// Filters the full cached list, not the adapter's contents, so deleting characters from
		// the query widens the results again.
		List<BookmarkModel> res = filter(bookmarks, newText);
		bookmarkAdapter.beginEdit()
			.replaceAll(res)
			.commit();
		bookmarkRecycler.scrollToPosition(0);
		return true;
	}

// VIEWS & VISUALS

	/**
	 * Filter
	 * @param models
	 * @param query
	 * @return
	 */
	private static List<BookmarkModel> filter(List<BookmarkModel> models, String query) {
		// Both sides are lowercased, so the match ignores case; e.g. title "Docs" and URL "x.org"
		// become "docs$x.org", which the query "S$X" matches.
		final String lowerCaseQuery = query.toLowerCase();

		final List<BookmarkModel> filteredModelList = new ArrayList<>();
		for (BookmarkModel model : models) {
			final String text = model.getTitle() + '$' + model.getUrl();
			if (text.toLowerCase().contains(lowerCaseQuery)) {
				filteredModelList.add(model);
			}
		}
		return filteredModelList;
	}

	/**
	 * Open go to folder
	 */
	private void openGoToFolder() {
		final GoToFolderDialog dlg = GoToFolderDialog.newInstance(this);
		// Shown with a tag on the child fragment manager so onViewCreated can reattach its
		// callback.
		dlg.show(getChildFragmentManager(), DLG_GO_TO_FOLDER);
	}

	/**
	 * Go to folder
	 * @param categoryId
	 */
	@Override
	public void goToFolder(long categoryId) {
		// Switching first makes the cast to ByFolder valid; it also persists FOLDER as the
		// preferred sectioning.
		switchBookmarkAdapter(BookmarkSectioning.FOLDER);
		final BookmarkAdapter.ByFolder folderAdapter = (BookmarkAdapter.ByFolder) bookmarkAdapter;
		final int position = folderAdapter.indexOfCategory(categoryId);
		// NO_POSITION means the category was not found, and the list is left where it is.
		if (position != RecyclerView.NO_POSITION) {
			final LinearLayoutManager linearLayout = (LinearLayoutManager) bookmarkRecycler.getLayoutManager();
			// An offset of 0 puts the category's row at the very top.
			linearLayout.scrollToPositionWithOffset(position, 0);
		}
	}

	// STATES
	private BookmarkSectioning bookmarkSectioning;

	private List<BookmarkModel> bookmarks = new ArrayList<>();
	private Zone zone;

	/**
	 * The bookmark hidden from the list but not yet deleted in the repo; at most one is pending at
	 * a time.
	 */
	private BookmarkModel bookmarkToRemove;
	private boolean picker;

	private CharSequence searchSavedQuery;

	/**
	 * Remove bookmark
	 * @param bmk
	 */
	private void removeBookmark(final BookmarkModel bmk) {
		// Commits any earlier pending deletion first, so only the newest one can be undone.
		doRemoveBookmark();

		bookmarkAdapter.beginEdit()
			.remove(bmk)
			.commit();
		// Also drops it from the cached list so a search or a refill does not bring it back before
		// the repo delete.
		bookmarks.remove(bmk);

		bookmarkToRemove = bmk;
		Snackbar snackbar = Snackbar.make(bookmarkRecycler, getString(R.string.msg_deleted, bmk.getTitle()), Snackbar.LENGTH_LONG);
		snackbar.setAction(R.string.undo, v -> {
			// Undo restores the bookmark to the adapter and the list and clears the pending field,
			// so no repo delete happens.
			bookmarkAdapter.beginEdit()
				.add(bmk)
				.commit();
			bookmarks.add(bmk);
			bookmarkToRemove = null;
		});
		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(final Snackbar snackbar, final int event) {
				super.onDismissed(snackbar, event);
				// Any dismissal other than pressing undo or being replaced by a newer snackbar
				// (whose removal has already made this deletion permanent) makes it permanent.
				if (event != DISMISS_EVENT_ACTION && event != DISMISS_EVENT_CONSECUTIVE) {
					doRemoveBookmark();
				}
			}
		});
		snackbar.show();
	}

	/**
	 * Do remove bookmark
	 */
	private void doRemoveBookmark() {
		// Clearing the field makes a second call a no-op, e.g. onPause after the snackbar has
		// already committed the delete.
		if (bookmarkToRemove != null) {
			BookmarkBridge.deleteBookmark(bookmarkToRemove.getId());
			bookmarkToRemove = null;
		}
	}

	/**
	 * Open editor
	 * @param bookmarkToEdit
	 */
	private void openEditor(final BookmarkModel bookmarkToEdit) {
		// The FAB passes null here, while the popup menu passes the bookmark to edit.
		navigate(BookmarksFragmentDirections
			.actionBookmarksToBookmarkeditor()
			.setBookmark(bookmarkToEdit)
		);
	}

	/**
	 * Open browser
	 *
	 * @param bookmark
	 * @param optZoneToUse
	 */
	private void openBrowser(final BookmarkModel bookmark, final Zone... optZoneToUse) {
		// A missing or empty browser URL makes the click do nothing.
		if (bookmark == null || bookmark.getBrowserUrl() == null || bookmark.getBrowserUrl().isEmpty()) return;

		// With no zone given it uses the observed zone; otherwise it uses the first zone passed.
		final Zone toUse = optZoneToUse == null || optZoneToUse.length == 0 ? zone : optZoneToUse[0];
		getMainContentViewModel().proposeContent(toUse.getId(), bookmark.getBrowserUrl());
		// Pops back to nav_main without removing it, so the main screen shows the proposed
		// content.
		popBackStack(R.id.nav_main, false);
	}

	/**
	 * Open bookmark in zone
	 *
	 * @param bookmark
	 */
	private void openBookmarkInZone(final BookmarkModel bookmark) {
		// The dialog reports the chosen zone back through onOpenInZoneSelected.
		OpenInZoneDialog.newInstance(bookmark, this).show(getChildFragmentManager(), DLG_OPEN_IN_ZONE);
	}

	/**
	 * On open in zone selected
	 *
	 * @param bookmark
	 * @param z
	 */
	@Override
	public void onOpenInZoneSelected(final BookmarkModel bookmark, final Zone z) {
		openBrowser(bookmark, z);
	}

	/**
	 * On bookmark clicked
	 *
	 * @param bookmark
	 */
	@Override
	public void onBookmarkClicked(final BookmarkModel bookmark) {
		if (picker) {
			// The insert callback is empty and the fragment pops back at once, without waiting for
			// the insert.
			CardsBridge.insertSpeedDial(bookmark).onFirst(speedDial -> {
			});
			popBackStack();
		} else openBrowser(bookmark);
	}

	/**
	 * On bookmark menu clicked
	 *
	 * @param bookmark
	 * @param anchor
	 */
	@Override
	public void onBookmarkMenuClicked(final BookmarkModel bookmark, final View anchor) {
		// Deferred so the popup is positioned against the anchor's settled layout
		anchor.post(() -> {
			final Context ctx = requireContext();
			// The popup is themed through a ContextThemeWrapper rather than the fragment's own
			// context theme.
			final ContextThemeWrapper wrapper = new ContextThemeWrapper(ctx, R.style.TentaTheme_Overlay_PopupTheme);
			final PopupMenu menu = new PopupMenu(wrapper, anchor);
			final MenuInflater inflater = menu.getMenuInflater();
			inflater.inflate(R.menu.bookmark_popup, menu.getMenu());
			menu.setOnMenuItemClickListener(new BookmarkMenuListener(bookmark));
			menu.show();
		});
	}

	/**
	 * Export bookmarks
	 */
	private void exportBookmarks() {
		getString(R.string.bookmarks_html_header);

		final StringBuilder linksStr = new StringBuilder();
		for (BookmarkModel bm : bookmarks) {
			// Null entries are skipped; an exception while formatting an entry skips only that
			// entry.
			if (bm == null) continue;

			try {
				// Creation time is given in seconds, e.g. 1700000000123 ms becomes "1700000000".
				linksStr.append(getString(R.string.bookmark_html_dt, bm.getBrowserUrl(), Integer.toString((int) (bm.getCreationTime().getTime() / 1000)), bm.getCategoryName(), bm.getTitle()));
			} catch (Exception ignored) {}
		}

		// With no formatted entries the method returns without any message.
		if (linksStr.length() <= 0) return;

		getString(R.string.bookmark_html_dl, linksStr.toString());

		Toast.makeText(requireContext(), R.string.uc, Toast.LENGTH_SHORT).show();
	}

// BOOKMARK MENU

	@SuppressWarnings("unused")
	private final class BookmarkMenuListener implements PopupMenu.OnMenuItemClickListener {
		/**
		 * Each popup gets its own listener bound to the bookmark whose menu was opened.
		 */
		private final BookmarkModel bookmark;

		private BookmarkMenuListener(final BookmarkModel bookmark) { this.bookmark = bookmark; }

		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			final int itemId = item.getItemId();
			if (itemId == R.id.menu_openin) {
				openBookmarkInZone(bookmark);
			} else if (itemId == R.id.menu_delete) {
				removeBookmark(bookmark);
			} else if (itemId == R.id.menu_edit) {
				openEditor(bookmark);
			}
			// Returns true for every item, including unmatched ids, so the popup treats each click
			// as handled.
			return true;
		}
	}

// IMPORT

	/**
	 * Select file to import
	 */
	private void selectFileToImport() {
		Toast.makeText(requireContext(), R.string.uc, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Import bookmarks
	 * @param fsType
	 * @param fInfo
	 */
	private void importBookmarks(final FileManager.FileSystem fsType, final FileInfo fInfo) {
		final Context ctx = requireContext();

		try {
			final InputStream is = FileManager.getFor(ctx, fsType).read(fInfo);
			// A null stream ends the import silently.
			if (is == null)
				return;

			final XmlPullParser xmlp = XmlPullParserFactory.newInstance().newPullParser();
			xmlp.setInput(new InputStreamReader(is));
			// The parser does not process the document type declaration.
			xmlp.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false); // Do not process the DOCDECL
			xmlp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

			final List<BookmarkModel> importList = new ArrayList<>();

			xmlp.getEventType();
			Toast.makeText(requireContext(), R.string.uc, Toast.LENGTH_SHORT).show();
		} catch (Exception ignored) {}
	}

	/**
	 * Get current destination id
	 *
	 * @return
	 */
	@Override
	public int getCurrentDestinationId() {
		// Identifies this screen as the nav_bookmarks destination.
		return R.id.nav_bookmarks;
	}

// ENUMS & WRAPPERS

	/**
	 * Bookmark sectioning
	 */
	private enum BookmarkSectioning {
		/**
		 * Order matters because ordinals are persisted; TYPE has no menu item and can only come
		 * from a stored ordinal.
		 */
		TITLE, DOMAIN, FOLDER, TYPE;
	}

	/**
	 * Get layout resource
	 *
	 * @return
	 */
	@Override
	protected int getLayoutResource() {
		return R.layout.fr_bookmarks;
	}

	/**
	 * Get theme resource
	 *
	 * @return
	 */
	@Override
	protected int getThemeResource() {
		return R.style.TentaTheme_DarkActionBar;
	}

}
