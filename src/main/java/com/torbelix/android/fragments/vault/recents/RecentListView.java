/*
 * Shows a grid of recently used files, newest first, capped at a resource-defined count. It wraps
 * the listener it is given so that loading goes through FileManager's recent list for the current
 * file system. When there are more recents than the cap, the last tile becomes a "+N" item.
 * Tapping that item asks the navigator for the full recent view, and tapping a local file that no
 * longer exists shows a snackbar, drops the file from recents and reloads. The file system and
 * navigator are read while loading and on taps, so set both before either happens.
 */
package com.torbelix.android.fragments.vault.recents;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.components.SectionedListAdapter;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.MediaListAdapter;
import com.torbelix.android.fragments.vault.MediaListView;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentListView
	extends MediaListView {

	// CONFIGURATION.
	private static final String RECENT_EXPAND_PATTERN = "+%d";

	// LOCAL DATA.
	private FileManager.FileSystem fileSystem;
	private NavigationBar.IMediaNavigator navigator;
	/**
	 * Optional view shown only while any recents exist; when it is null, visibility is not
	 * touched.
	 */
	private View container;

	public RecentListView(Context context) {

		super(context);
		init();
	}

	public RecentListView(Context context, AttributeSet attrs) {

		super(context, attrs);
		init();
	}

	public RecentListView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Grid layout sorted by time with no sections, descending, so the newest recent comes first.
	 */
	private void init() {

		setViewOptions(new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.GRID,
				MediaListAdapter.SortBy.TIME_NOSECT, MediaListAdapter.SortDirection.DESCENDING));
	}

	@Override
	protected MediaListAdapter createAdapter(MediaListAdapter.ViewOptions viewOptions, SectionedListAdapter.Heading header) {

		// This view acts as both the click listener and the thumbnail loader, so taps and
		// thumbnail requests pass through the wrapper set in setListener.
		return new RecentListAdapter(getContext(), this, viewOptions, header, this);
	}

	/**
	 * Only the file's name goes into the message. The entry is then cleared from this file
	 * system's recents and the list is reloaded, so the stale tile disappears.
	 */
	public void handleInvalidFile(String fileName) {

		final Spanned message = Html.fromHtml(getContext().getString(R.string.mv_recent_notfound,
				new File(fileName).getName()));
		Snackbar.make(this, message, Snackbar.LENGTH_LONG).show();
		FileManager.getFor(getContext(), fileSystem).clearInvalidRecent(fileName);
		reload(false);
	}

	public void setNavigator(NavigationBar.IMediaNavigator navigator) {

		this.navigator = navigator;
	}

	public void setFileSystem(FileManager.FileSystem fileSystem) {

		this.fileSystem = fileSystem;
	}

	public void setContainer(View container) {

		this.container = container;
	}

	@Override
	public void setListener(final MediaListListener listener) {

		// Thumbnails and ordinary file opens go to the caller's listener, while loading and the
		// special tap cases are handled here.
		super.setListener(new MediaListListener() {
			@Override public void loadData(final FileManager.Callback<List<FileInfo>> callback) {
				// The same limit is both requested from FileManager and used to decide whether the
				// overflow tile is needed.
				final int recentLimit = getResources().getInteger(R.integer.media_vault_recent_count);
				FileManager.getFor(getContext(), fileSystem).listRecent(
				  recentLimit,
				  new FileManager.Callback<FileManager.RecentFiles>() {
					@Override public void onSuccess(FileManager.RecentFiles recent) {
						final List<FileInfo> files;
						final int totalRecent;
						// A null result counts as no recents, so an empty list is delivered and
						// the container is hidden.
						if (recent == null) {
							totalRecent = 0;
							files = new ArrayList<>(0);
						} else {
							totalRecent = recent.getTotalCount();
							files = recent.getTopFiles();
						}
						// This assumes the list holds at least recentLimit entries and can be
						// changed. Example: with a limit of 8 and a total of 12, the eighth file
						// is removed and "+5" is added (12 - 8 + 1), counting the 4 unlisted files
						// plus the one replaced, so 8 tiles still show.
						if (totalRecent > recentLimit) {
							files.remove(recentLimit - 1);
							files.add(new RecentExpandFileInfo(totalRecent - recentLimit + 1));
						}
						if (container != null) {
							// Visibility follows the total count from FileManager, not the size of
							// the list delivered.
							container.setVisibility((totalRecent > 0) ? View.VISIBLE : View.GONE);
						}
						callback.onSuccess(files);
					}
					@Override public void onFailure() {
						callback.onFailure();
					}
				}
				);
			}
			@Override public Runnable loadThumbnail(FileInfo file, FileManager.Callback<Bitmap> callback) {
				return listener.loadThumbnail(file, callback);
			}
			@Override public void openFolder(FileInfo folder) {
				// Not supported.
			}
			@Override public void openFile(FileInfo file) {
				// The overflow tile is checked first because it is not a real file. The existence
				// check runs only for the LOCAL file system; other file systems open without it.
				if (file instanceof RecentExpandFileInfo) {
					// Show full recent
					navigator.goToRecentFiles(fileSystem);
				} else if (fileSystem == FileManager.FileSystem.LOCAL && !new File(file.getPath()).exists()) {
					// Invalid path
					handleInvalidFile(file.getPath());
				} else {
					// Open file
					listener.openFile(file);
				}
			}
		});
	}

	// =============================================================================================
	// RecentExpandFileInfo.
	// =============================================================================================

	private static class RecentExpandFileInfo
		extends FileInfo {

		RecentExpandFileInfo(int remainingCount) {

			// Apart from the "+N" label, the values passed are fixed; the item is recognised by
			// its class in getItemViewType and openFile, never by these fields.
			super("", Type.GENERIC_FILE, String.format(RECENT_EXPAND_PATTERN, remainingCount), 0L, new Date(0));
		}

	}

	// =============================================================================================
	// RecentListAdapter.
	// =============================================================================================

	private static class RecentListAdapter
		extends MediaListAdapter {

		// TYPING.
		private static final int TYPE_RECENT_EXPAND = 6;

		RecentListAdapter(Context context, MediaListAdapter.MediaListClickListener listener,
		                  MediaListAdapter.ViewOptions options, SectionedListAdapter.Heading defaultHeading,
		                  MediaListAdapter.MediaThumbnailLoader thumbnailLoader) {

			super(context, listener, options, defaultHeading, thumbnailLoader);
		}

		@Override
		public int getItemViewType(FileInfo item) {

			// The overflow tile gets its own view type so it can use a dedicated layout.
			if (item instanceof RecentExpandFileInfo) {
				return TYPE_RECENT_EXPAND;
			}

			// View type 5 from the base adapter is reported as 3, so those items use the type-3
			// view holder in this list.
			final int type = super.getItemViewType(item);
			if (type == 5) {
				return 3;
			}
			return type;
		}

		@Override
		public MediaListAdapter.MediaViewHolder onCreateItemViewHolder(LayoutInflater inflater,
		                                                 ViewGroup parent, int viewType) {

			// Only the overflow type is inflated here; every other type is built by the base
			// adapter.
			if (viewType == TYPE_RECENT_EXPAND) {
				return new MediaListAdapter.MediaViewHolder(inflater.inflate(R.layout.vault_list_item_recent_expand, parent, false));
			}
			return super.onCreateItemViewHolder(inflater, parent, viewType);
		}
	}
}
