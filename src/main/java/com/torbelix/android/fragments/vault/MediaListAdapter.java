/*
 * Backs a vault file browser list by turning FileInfo items into rows for a sorted, optionally
 * sectioned list in one of several layouts. ViewOptions picks the layout, the item comparator and
 * the section grouping, and the constructor passes the comparator and grouping up to
 * SectionedListAdapter. getItemViewType maps each item to a layout code, onCreateItemViewHolder
 * inflates the matching holder, and each holder's performBind fills the row. Clicks go to the
 * MediaListClickListener, and thumbnails are fetched asynchronously through MediaThumbnailLoader,
 * with a pending load cancelled whenever a holder is rebound.
 */
package com.torbelix.android.fragments.vault;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelix.android.components.SectionedListAdapter;
import com.torbelix.android.components.SortedListAdapter;
import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class MediaListAdapter extends SectionedListAdapter<FileInfo, Long> {
	public enum ViewAs { LIST, DETAILED_LIST, GRID, VAULT_GRID, DEFAULT_LIST }
	public enum SortBy { TIME, TYPE, NAME, SIZE, VAULT_ROOT_TYPE, TIME_NOSECT }
	public enum SortDirection { ASCENDING, DESCENDING }

	/**
	 * Item view types are zero or positive, while section and header types below are negative, so
	 * the two ranges can never collide in the same list.
	 */
	protected static final int TYPE_SIMPLE_LIST = 0;
	protected static final int TYPE_DETAILED_LIST = 1;
	protected static final int TYPE_DETAILED_LIST_FOLDER = 2;
	protected static final int TYPE_GRID = 3;
	protected static final int TYPE_VAULT_GRID = 4;
	protected static final int TYPE_MEDIA_GRID = 5;
	public static final int TYPE_SECTION_TYPE = -1;
	public static final int TYPE_SECTION_TIME = -2;
	public static final int TYPE_HEADER = -3;

	private final MediaListClickListener listener;
	private final ViewOptions viewOptions;
	private final MediaThumbnailLoader thumbnailLoader;
	private final Context context;

	public MediaListAdapter(final Context context, final MediaListClickListener listener,
            final ViewOptions viewOptions, final Heading heading, final MediaThumbnailLoader thumbnailLoader) {
        // The comparator and sectioning are built by static helpers because they must exist before
        // super() runs, when no instance fields are set yet.
        super(context, getComparator(viewOptions), getSectioning(context, viewOptions), heading);
        this.context = context;
		this.listener = listener;
		this.viewOptions = viewOptions;
		this.thumbnailLoader = thumbnailLoader;
	}

	@Override
	public int getItemViewType(final FileInfo fileInfo) {
		// Only the four ViewAs values handled here are accepted; DEFAULT_LIST or any other value
		// reaches the default branch and throws, so callers must pass one of these four.
		switch (viewOptions.viewAs) {
			case LIST: return TYPE_SIMPLE_LIST;
			// Folders get their own code in the detailed list, so a holder built from the folder
			// layout is only ever rebound to folders and never to files.
			case DETAILED_LIST: return fileInfo.isFolder() ? TYPE_DETAILED_LIST_FOLDER : TYPE_DETAILED_LIST;
			// Visual media in the grid get the media layout with select and play overlays; every
			// other item uses the plain grid tile.
			case GRID: return fileInfo.isVisualMedia() ? TYPE_MEDIA_GRID : TYPE_GRID;
			case VAULT_GRID: return TYPE_VAULT_GRID;
			default: throw new RuntimeException("Unhandled viewAs type!");
		}
	}

	@Override
    public MediaViewHolder onCreateItemViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
		// Each case must match a code returned by getItemViewType; an unknown code throws rather
		// than returning a null holder.
		switch (viewType) {
			case TYPE_SIMPLE_LIST: return new MediaViewHolderSimple(inflater.inflate(R.layout.vault_list_item_simple, parent, false));
			case TYPE_DETAILED_LIST: return new MediaViewHolderDetailed(inflater.inflate(R.layout.vault_list_item_detailed, parent, false));
			case TYPE_DETAILED_LIST_FOLDER: return new MediaViewHolderDetailed(inflater.inflate(R.layout.vault_list_item_detailed_folder, parent, false));
			case TYPE_GRID: return new MediaViewHolderSimple(inflater.inflate(R.layout.vault_list_item_grid, parent, false));
			case TYPE_VAULT_GRID: return new MediaViewHolderSimple(inflater.inflate(R.layout.vault_list_item_grid_vault, parent, false));
			case TYPE_MEDIA_GRID: return new MediaViewHolderMedia(inflater.inflate(R.layout.vault_list_item_grid_media, parent, false));
			default: throw new RuntimeException("Unhandled viewAs type!");
		}
	}

	@Override
	protected boolean areSameItems(final FileInfo fileInfo1, final FileInfo fileInfo2) {
		// Two items count as the same entry when their paths match, even if other fields such as
		// size or time have changed.
		return fileInfo1.getPath().equals(fileInfo2.getPath());
	}

	@Override
	protected boolean haveSameItemContents(final FileInfo fileInfo1, final FileInfo fileInfo2) {
		// Contents are compared with FileInfo.equals, so whatever that method checks decides
		// whether an item's row is rebound.
		return fileInfo1.equals(fileInfo2);
	}

	private static Sectioning getSectioning(final Context context, final ViewOptions viewOptions) {
		// Only TYPE and TIME produce section headers; NAME, SIZE, VAULT_ROOT_TYPE and TIME_NOSECT
		// return null, which leaves the list without sections.
		switch (viewOptions.sortBy) {
			case TYPE:
				return new SectioningByType(context, viewOptions.sortDirection);
			case TIME:
				return new SectioningByTime(context, viewOptions.sortDirection);
			default:
				return null;
		}
	}

	//--------------------------------------------------------------------------------------------

	private static final Comparator<FileInfo> TIME_COMPARATOR = new Comparator<FileInfo>() {
		@Override
		public int compare(final FileInfo fileInfo1, final FileInfo fileInfo2) {
			return fileInfo1.getModificationTime().compareTo(fileInfo2.getModificationTime());
		}
	};

	private static final Comparator<FileInfo> NAME_COMPARATOR = new Comparator<FileInfo>() {
		@Override
		public int compare(final FileInfo fileInfo1, final FileInfo fileInfo2) {
			// A null name is treated as an empty string, so an unnamed item sorts before any named
			// one and never throws.
			String f1Name = fileInfo1.getName() != null ? fileInfo1.getName() : "";
			String f2Name = fileInfo2.getName() != null ? fileInfo2.getName() : "";
			return f1Name.compareToIgnoreCase(f2Name);
		}
	};

	private static final Comparator<FileInfo> SIZE_COMPARATOR = new Comparator<FileInfo>() {
		@Override
		public int compare(final FileInfo fileInfo1, final FileInfo fileInfo2) {
			return TentaUtils.compareLongs(fileInfo1.getSize(), fileInfo2.getSize());
		}
	};

	private static final Comparator<FileInfo> FOLDERS_FIRST_COMPARATOR = new Comparator<FileInfo>() {
		@Override
		public int compare(final FileInfo fileInfo1, final FileInfo fileInfo2) {
			// A folder maps to 0 and a file to 1, so folder against file gives 0 - 1 = -1 and the
			// folder comes first; two folders or two files give 0.
			return (fileInfo1.isFolder() ? 0 : 1) - (fileInfo2.isFolder() ? 0 : 1);
		}
	};

	private static final Comparator<FileInfo> VAULT_ROOT_TYPE_COMPARATOR = new Comparator<FileInfo>() {
		@Override
		public int compare(final FileInfo fileInfo1, final FileInfo fileInfo2) {
			return getRank(fileInfo1) - getRank(fileInfo2);
		}

		// Folders rank after every file type; files rank by their type's order.
		private int getRank(final FileInfo fileInfo) {
			switch (fileInfo.getType()) {
				case STANDARD_FOLDER:
				// values().length is one more than the largest ordinal, so folders rank after
				// every file type. With five types, for instance, folders get 5 while files get 0
				// to 4.
				case EMPTY_FOLDER: return FileInfo.Type.values().length;
				default: return fileInfo.getType().ordinal();
			}
		}
	};

	public static Comparator<FileInfo> getComparator(final ViewOptions viewOptions) {
		// Sort direction reverses only the secondary key; FOLDERS_FIRST_COMPARATOR is never
		// reversed, so folders stay ahead of files in both directions.
		boolean desc = viewOptions.sortDirection == SortDirection.DESCENDING;
		switch (viewOptions.sortBy) {
			// For TYPE sorting, items are ordered by name alone and direction is ignored here;
			// direction affects only the order of the type sections.
			case TYPE: return NAME_COMPARATOR;
			case TIME:
			case TIME_NOSECT:
				return new TentaUtils.CombinedComparator<>(
						FOLDERS_FIRST_COMPARATOR,
						desc ? TentaUtils.reverseComparator(TIME_COMPARATOR) : TIME_COMPARATOR);
			case SIZE:
				return new TentaUtils.CombinedComparator<>(
						FOLDERS_FIRST_COMPARATOR,
						desc ? TentaUtils.reverseComparator(SIZE_COMPARATOR) : SIZE_COMPARATOR);
			case VAULT_ROOT_TYPE:
                // The vault root ordering takes no direction: file types come in enum order, then
                // folders, with NAME_COMPARATOR combined after the rank.
                return new TentaUtils.CombinedComparator<>(VAULT_ROOT_TYPE_COMPARATOR, NAME_COMPARATOR);
			case NAME:
			default:
				return new TentaUtils.CombinedComparator<>(
						FOLDERS_FIRST_COMPARATOR,
						desc ? TentaUtils.reverseComparator(NAME_COMPARATOR) : NAME_COMPARATOR);
		}
	}

	//--------------------------------------------------------------------------------------------

	public interface MediaListClickListener {
		void itemClicked(final int position, final FileInfo fileInfo);
		boolean itemLongClicked(final int position, final FileInfo fileInfo);
	}

	/**
	 * Holds the immutable layout, sort key and direction, and can be put in a Parcel so the choice
	 * can be saved and restored.
	 */
	public static final class ViewOptions implements Parcelable {
		public final ViewAs viewAs;
		public final SortBy sortBy;
		public final SortDirection sortDirection;

		public ViewOptions(final ViewAs viewAs, final SortBy sortBy, final SortDirection sortDirection) {
			this.viewAs = viewAs;
			this.sortBy = sortBy;
			this.sortDirection = sortDirection;
		}

		//----------------------------------------------------------------------------------------

		public static final Parcelable.Creator<ViewOptions> CREATOR = new Parcelable.Creator<ViewOptions>() {
			@Override
			public ViewOptions createFromParcel(Parcel in) {
				return new ViewOptions(in);
			}

			@Override
			public ViewOptions[] newArray(int size) {
				return new ViewOptions[size];
			}
		};

		private ViewOptions(final Parcel in) {
			// The fields must be read in the same order writeToParcel writes them. Values are
			// stored as enum ordinals, so reordering the enum constants would change what a saved
			// parcel restores to.
			this.viewAs = ViewAs.values()[in.readInt()];
			this.sortBy = SortBy.values()[in.readInt()];
			this.sortDirection = SortDirection.values()[in.readInt()];
		}

		@Override
		public void writeToParcel(final Parcel out, final int flags) {
			out.writeInt(viewAs.ordinal());
			out.writeInt(sortBy.ordinal());
			out.writeInt(sortDirection.ordinal());
		}

		@Override
		public int describeContents() { return 0; }
	}

	public class MediaViewHolder extends SortedListAdapter.ViewHolder<FileInfo> implements View.OnClickListener, View.OnLongClickListener {
		protected final View mBackground;
		protected final TextView mName;

		protected final Drawable defBackground;
		protected final int selectedBackground;

		public MediaViewHolder(final View itemView) {
			super(itemView);
			// The item root itself takes the selection tint. defBackground is captured here so
			// that deselecting an item can restore the original drawable and not just a plain
			// color.
			mBackground = itemView;
			mName = itemView.findViewById(R.id.tv_name);
			Context context = itemView.getContext();
			defBackground = itemView.getBackground();
			// Only the default color of the state list is used, as a flat tint for selected rows.
			selectedBackground = context.getResources().getColorStateList(R.color.bgtint_vault_item_select).getDefaultColor();
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		protected void performBind(final FileInfo fileInfo) {
			// Media grid tiles skip the background tint because they show selection with the
			// iv_select overlay instead.
			if (getItemViewType() != TYPE_MEDIA_GRID) {
				itemView.setSelected(fileInfo.isSelected());
				if (fileInfo.isSelected())
					mBackground.setBackgroundColor(selectedBackground);
				else
					mBackground.setBackground(defBackground);
			}
			// Some layouts may have no tv_name view, in which case mName is null and the name is
			// left unset.
			if (mName != null)
				mName.setText(fileInfo.getName());
		}

		@Override
		public void onClick(final View v)
		{ listener.itemClicked(getAdapterPosition(), getCurrentItem()); }

		@Override
		public boolean onLongClick(final View v)
		{ return listener.itemLongClicked(getAdapterPosition(), getCurrentItem()); }
	}

	private class MediaViewHolderSimple extends MediaViewHolder {
		protected final ImageView mIcon;
		/**
		 * When true, a selected item shows a check mark in place of its icon; the media grid
		 * passes false so the thumbnail stays visible under its own overlay.
		 */
		protected final boolean selectIcon;
		/**
		 * Holds the cancel action for an in-flight thumbnail load. It is set when a load starts
		 * and cleared when the load finishes or when the holder is rebound.
		 */
		protected Runnable thumbnailLoadCanceller;

		public MediaViewHolderSimple(final View itemView)
		{ this(itemView, true); }

		protected MediaViewHolderSimple(final View itemView, final boolean selectIcon) {
			super(itemView);
			mIcon = itemView.findViewById(R.id.iv_icon);
			this.selectIcon = selectIcon;
		}

		@Override
		protected void performBind(final FileInfo fileInfo) {
			super.performBind(fileInfo);
			// Cancel previous loading, if some running:
			if (thumbnailLoadCanceller != null) {
				thumbnailLoadCanceller.run();
				thumbnailLoadCanceller = null;
			}
			if (selectIcon && fileInfo.isSelected())
				mIcon.setImageResource(R.drawable.ic_check_circle);
			else {
				if (thumbnailLoader != null && fileInfo.hasThumbnail()) {
					mIcon.setImageBitmap(null); // Clear previous: may have changed meanwhile
					thumbnailLoadCanceller = thumbnailLoader.loadThumbnail(fileInfo, new FileManager.Callback<Bitmap>() {
						@Override
						public void onSuccess(final Bitmap thumbnail) {
							// Both callbacks clear the canceller once the load is done, so the
							// next bind does not cancel a request that has already finished.
							mIcon.setImageBitmap(thumbnail);
							thumbnailLoadCanceller = null;
						}
						@Override
						public void onFailure() {
							// If the thumbnail fails, the row falls back to the generic icon for
							// the file's type.
							mIcon.setImageResource(fileInfo.getType().getIconResource());
							thumbnailLoadCanceller = null;
						}
					});
				}
				else
					mIcon.setImageResource(fileInfo.getType().getIconResource());
			}
		}
	}

	private class MediaViewHolderDetailed extends MediaViewHolderSimple {
		protected final TextView mSize;
		protected final TextView mLastModified;

		public MediaViewHolderDetailed(final View itemView) {
			super(itemView);
			mSize = itemView.findViewById(R.id.tv_size);
			mLastModified = itemView.findViewById(R.id.tv_lastmodified);
		}

		@Override
		protected void performBind(final FileInfo fileInfo)
		{
			super.performBind(fileInfo);

			// Date and time use the device's own formats taken from the context, joined by a
			// single space.
			mLastModified.setText(DateFormat.getDateFormat(context).format(fileInfo.getModificationTime())
								+ " " +
								DateFormat.getTimeFormat(context).format(fileInfo.getModificationTime()));

			// The size text is set only for files; folders have their own view type, so a folder
			// row never shows a file's leftover size.
			if (!fileInfo.isFolder())
				mSize.setText(TentaUtils.formatFileSize(fileInfo.getSize()));
		}
	}

	private class MediaViewHolderMedia extends MediaViewHolderSimple {
		protected final ImageView mIconSelect;
		protected final ImageView mIconPlay;

		public MediaViewHolderMedia(final View itemView) {
			super(itemView, false);
			mIconSelect = itemView.findViewById(R.id.iv_select);
			mIconPlay = itemView.findViewById(R.id.iv_play);
		}

		@Override
		protected void performBind(final FileInfo fileInfo)
		{
			super.performBind(fileInfo);
			mIconSelect.setVisibility(fileInfo.isSelected() ? View.VISIBLE : View.GONE);
			// The play overlay is shown only for VIDEO_FILE items; other visual media hide it.
			mIconPlay.setVisibility(fileInfo.getType() == FileInfo.Type.VIDEO_FILE ? View.VISIBLE : View.GONE);
		}
	}

	//--------------------------------------------------------------------------------------------

	public interface MediaThumbnailLoader {
		/**
		 * Starts loading a thumbnail and reports the result to the callback. The returned Runnable
		 * cancels the load and is stored by the holder.
		 */
		Runnable loadThumbnail(final FileInfo fileInfo, final FileManager.Callback<Bitmap> callback);
	}

	//--------------------------------------------------------------------------------------------

	private static abstract class Sectioning implements SectionedListAdapter.Sectioning<FileInfo, Long> {
		protected final Context context;
		private final SortDirection sortDirection;

		Sectioning(final Context context, final SortDirection sortDirection) {
			this.context = context;
			this.sortDirection = sortDirection;
		}

		@Override
		public Comparator<Long> getSectionComparator() {
			// Ascending keeps the natural order of the section keys, and any other direction
			// negates the result, so a pair that compares below zero ascending compares above zero
			// descending.
			if (sortDirection == SortDirection.ASCENDING)
				return new Comparator<Long>() {
					@Override
					public int compare(final Long l1, final Long l2) {
						return TentaUtils.compareLongs(l1, l2);
					}
				};
			else
				return new Comparator<Long>() {
					@Override
					public int compare(final Long l1, final Long l2) {
						return -TentaUtils.compareLongs(l1, l2);
					}
				};
		}
	}

	private static class SectioningByType extends Sectioning {
		SectioningByType(final Context context, final SortDirection sortDirection)
		{ super(context, sortDirection); }

		@Override
		public Long getSection(final FileInfo item)
		{ return item.isFolder() ? -1L : item.getHighLevelType().ordinal(); }

		@Override
		public int getViewType()
		{ return TYPE_SECTION_TYPE; }

		@Override
		public SortedListAdapter.ViewHolder<Long> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
			return new MediaSectionViewHolder(inflater.inflate(R.layout.vault_list_item_section, parent, false)) {
				@Override
				protected String getLabel(final Long section) {
					// The key -1 labels the folders section; any other key is read back as a
					// HighLevelType ordinal to get that type's name resource.
					return (section == -1) ?
								context.getString(R.string.mv_folders) :
								context.getString(FileInfo.HighLevelType.values()[section.intValue()].getNameResource());
				}
			};
		}
	}

	private static class SectioningByTime extends Sectioning {
		SectioningByTime(final Context context, final SortDirection sortDirection)
		{ super(context, sortDirection); }

		@Override
		public Long getSection(final FileInfo item)
		{ return item.getModificationMonth(); }

		@Override
		public int getViewType() { return TYPE_SECTION_TIME; }

		@Override
		public SortedListAdapter.ViewHolder<Long> onCreateSectionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
			return new MediaSectionViewHolder(inflater.inflate(R.layout.vault_list_item_section, parent, false)) {
				@Override
				protected String getLabel(final Long section)
				{ return new SimpleDateFormat("MMM, yyyy", Locale.getDefault()).format(new Date(section)); }
			};
		}
	}

	/**
	 * Binds a section key to the tv_label view; each sectioning supplies getLabel to turn its key
	 * into display text.
	 */
	private static abstract class MediaSectionViewHolder extends SortedListAdapter.ViewHolder<Long> {
		private final TextView mLabel;

		public MediaSectionViewHolder(final View itemView) {
			super(itemView);
			mLabel = itemView.findViewById(R.id.tv_label);
		}

		@Override
		protected void performBind(final Long item)
		{ mLabel.setText(getLabel(item)); }

		protected abstract String getLabel(final Long section);
	}
}
