/*
 * Shows a list of FileInfo entries in a RecyclerView through a MediaListAdapter, optionally inside
 * a pull-to-refresh layout chosen by a styled attribute. Data comes from the MediaListListener
 * through reload, which stores the result in fileInfoList and then either rebuilds adapter, layout
 * manager and decoration through relayout or refills the existing adapter. fileInfoList is the
 * master list; each edit to it is mirrored into the adapter, and selectedCount tracks how many of
 * its entries are selected. In select mode clicks toggle selection and pull-to-refresh is
 * disabled; otherwise clicks open folders or files through the listener. Select mode, view options
 * and the list are saved and restored through SavedState, and onAttachedToWindow either loads data
 * or relayouts a list it already holds.
 */
package com.torbelix.android.fragments.vault;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbelix.android.components.SectionedListAdapter;
import com.torbelix.android.components.widgets.GridItemDecoration;
import com.torbelix.android.core.R;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.util.ArrayList;
import java.util.List;

public class MediaListView extends RelativeLayout implements MediaListAdapter.MediaListClickListener, MediaListAdapter.MediaThumbnailLoader {

  /**
   * Milliseconds before the refresh spinner appears; because setInProgress(false) cancels the
   * pending start, a load that finishes sooner never shows the spinner.
   */
  private static final int LOADING_ANIMATION_DELAY = 100;
  /**
   * Share of non-folder entries that must be visual media for DEFAULT_LIST to resolve to GRID: 4
   * of 5 files gives 0.8 and a grid, 3 of 4 gives 0.75 and a detailed list.
   */
  private static final float DEFAULT_LIST_GRID_MEDIA_RATIO = 0.8f;

  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;
  private RecyclerView.ItemDecoration itemDecoration;
  private MediaListAdapter adapter;
  private TextView emptyIndicator;

  private MediaListListener listener;
  private MediaListSelectListener selectListener;
  private SwipeRefreshLayout.OnRefreshListener refreshListener;

  /**
   * selectEnabled only gates entering select mode by long click; selectMode decides what a click
   * does.
   */
  private boolean selectEnabled;
  private boolean selectMode;
  private MediaListAdapter.ViewOptions viewOptions = new MediaListAdapter.ViewOptions(
          MediaListAdapter.ViewAs.LIST,
          MediaListAdapter.SortBy.NAME,
          MediaListAdapter.SortDirection.ASCENDING);
  /**
   * Passed to createAdapter, so a new heading takes effect only at the next relayout.
   */
  private SectionedListAdapter.Heading viewHeading;
  private List<FileInfo> fileInfoList;
  /**
   * Kept equal to the number of selected entries in fileInfoList, updated incrementally by each
   * edit and recounted where that is simpler.
   */
  private int selectedCount;

  /**
   * Pending runnable that starts the spinner, kept so it can be cancelled.
   */
  private Runnable loadingAnimationEnabler = null;

  public static class SavedState extends BaseSavedState {
    final boolean selectMode;
    final MediaListAdapter.ViewOptions viewOptions;
    final List<FileInfo> fileInfoList;
    SavedState(Parcelable superState,
               boolean selectMode,
               MediaListAdapter.ViewOptions viewOptions,
               List<FileInfo> fileInfoList) {
      super(superState);
      this.selectMode = selectMode;
      this.viewOptions = viewOptions;
      this.fileInfoList = fileInfoList;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A size of 0 yields an empty
     * list rather than null, so a view saved with no list restores with an empty one and
     * onAttachedToWindow then relayouts instead of loading.
     */
    private SavedState(Parcel in) {
      super(in);
      selectMode = in.readByte() == 1;
      viewOptions = in.readParcelable(MediaListAdapter.ViewOptions.class.getClassLoader());
      int fileInfoListSize = in.readInt();
      fileInfoList = new ArrayList<>(fileInfoListSize);
      if (fileInfoListSize > 0) {
        in.readTypedList(fileInfoList, FileInfo.CREATOR);
      }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeByte((byte) (selectMode ? 1 : 0));
      out.writeParcelable(viewOptions, flags);
      // A null list is written as size 0 with no items following.
      int fileInfoListSize = (fileInfoList == null) ? 0 : fileInfoList.size();
      out.writeInt(fileInfoListSize);
      if (fileInfoListSize > 0) {
        out.writeTypedList(fileInfoList);
      }
    }

    /**
     * Parcel machinery reads CREATOR by name, which is why it looks unused.
     */
    @SuppressWarnings("unused")
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    return new SavedState(super.onSaveInstanceState(),
            selectMode, viewOptions, fileInfoList);
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    this.selectMode = savedState.selectMode;
    this.viewOptions = savedState.viewOptions;
    this.fileInfoList = savedState.fileInfoList;

    // selectedCount is not parcelled, so it is rebuilt from the restored entries' selection flags.
    this.selectedCount = 0;
    if (this.fileInfoList != null) {
      for (FileInfo fileInfo : this.fileInfoList) {
        if (fileInfo.isSelected()) {
          this.selectedCount++;
        }
      }
    }
  }

  public MediaListView(Context context) {
    this(context, null);
  }

  public MediaListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context ctx, AttributeSet attrs, int defStyle) {
    TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.MediaListView, defStyle, 0);
    // Reads the first attribute of the MediaListView styleable; when it is absent the refreshable
    // layout is used.
    boolean refresh = a.getBoolean(0, true);
    a.recycle();

    LayoutInflater inflater = LayoutInflater.from(ctx);
    View root = inflater.inflate(refresh ? R.layout.vault_list_refreshable : R.layout.vault_list, this);
    if (refresh) {
      swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
      swipeRefreshLayout.setColorSchemeResources(R.color.cyan, R.color.green);
      // Notifies the external refresh listener first, then reloads with the progress spinner.
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          if (refreshListener != null) {
            refreshListener.onRefresh();
          }
          reload(true);
        }
      });
    }
    recyclerView = root.findViewById(R.id.recycler_view);

    // setup empty indicator:
    emptyIndicator = (TextView) LayoutInflater.from(ctx).inflate(R.layout.vault_list_empty_indicator, this, false);
    RelativeLayout.LayoutParams emptyIndicatorParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    emptyIndicatorParams.addRule(CENTER_IN_PARENT);
    // Added on top of the list, centred, and stays hidden until a load leaves the adapter with no
    // items.
    addView(emptyIndicator, emptyIndicatorParams);
    emptyIndicator.setVisibility(GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // First attach with no data starts a load; with data already held, only the adapter and layout
    // are rebuilt.
    if (fileInfoList == null) {
      reload(true);
    } else {
      relayout();
    }
  }

  /**
   * Requires fileInfoList to be non-null, since it is iterated here and in fillAdapter. Builds a
   * new adapter each time and swaps it in, then fills it.
   */
  public void relayout() {
    if (viewOptions.viewAs == MediaListAdapter.ViewAs.DEFAULT_LIST) {
      int visual = 0;
      int total = 0;
      for (FileInfo fi : fileInfoList) {
        if (fi.isFolder()) { continue; }
        if (fi.isVisualMedia()) { visual++; }
        total++;
      }
      // Folders are excluded from both counts. With no files total is 0, the float division gives
      // NaN, the comparison is false, and DETAILED_LIST is chosen.
      MediaListAdapter.ViewAs newViewAs = ((float)visual / total) >= DEFAULT_LIST_GRID_MEDIA_RATIO
              ? MediaListAdapter.ViewAs.GRID
              : MediaListAdapter.ViewAs.DETAILED_LIST;
      // The resolved kind replaces DEFAULT_LIST in viewOptions, so later relayouts and reloads
      // keep it unless setViewOptions sets DEFAULT_LIST again.
      viewOptions = new MediaListAdapter.ViewOptions(
              newViewAs,
              viewOptions.sortBy,
              viewOptions.sortDirection);
    }

    // Removing the previous decoration first keeps decorations from stacking across relayouts.
    if (itemDecoration != null) {
      recyclerView.removeItemDecoration(itemDecoration);
      itemDecoration = null;
    }

    adapter = createAdapter(viewOptions, viewHeading);

    // setup layout manager and decoration:
    if ((viewOptions.viewAs == MediaListAdapter.ViewAs.GRID) || (viewOptions.viewAs == MediaListAdapter.ViewAs.VAULT_GRID)) {
      // The layout manager is replaced only when the kind of manager or the column count changes,
      // so a relayout keeps the existing scroll state.
      final int gridCells = getResources().getInteger(viewOptions.viewAs == MediaListAdapter.ViewAs.GRID
              ? R.integer.media_vault_list_grid_columns
              : R.integer.media_vault_list_vault_grid_columns);
      if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)
              || ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() != gridCells) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridCells);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // Reads the adapter field at call time, so a kept layout manager still sizes rows
            // against the adapter built by a later relayout.
            int type = adapter.getItemViewType(position);
            // the special (negative) view types take the whole row
            if ((type == -3) || (type == -2) || (type == -1)) {
              return gridCells;
            } else {
              return 1;
            }
          }
        });
        recyclerView.setLayoutManager(layoutManager);
      }
      // Plain GRID gets no decoration; only VAULT_GRID does.
      if (viewOptions.viewAs == MediaListAdapter.ViewAs.VAULT_GRID) {
        itemDecoration = new GridItemDecoration(getContext());
        recyclerView.addItemDecoration(itemDecoration);
      }
    } else {
      // GridLayoutManager extends LinearLayoutManager, so the grid case must be tested explicitly
      // to swap back to a plain linear manager; an existing linear manager is kept.
      if ((recyclerView.getLayoutManager() == null) || (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      }
      // Every non-grid view gets the decoration.
      itemDecoration = new GridItemDecoration(getContext());
      recyclerView.addItemDecoration(itemDecoration);
    }

    // swapAdapter with false leaves existing item views in place instead of removing and recycling
    // them.
    recyclerView.swapAdapter(adapter, false);
    fillAdapter();
  }

  protected MediaListAdapter createAdapter(MediaListAdapter.ViewOptions options, SectionedListAdapter.Heading heading) {
    return new MediaListAdapter(getContext(), this, options, heading, this);
  }

  /**
   * Does nothing without a listener, so an attach before setListener loads nothing.
   */
  public void reload(final boolean withProgress) {
    if (listener == null) { return; }
    if (withProgress) { setInProgress(true); }
    listener.loadData(new FileManager.Callback<List<FileInfo>>() {
      @Override
      public void onSuccess(List<FileInfo> result) {
        if (withProgress) { setInProgress(false); }
        // While selecting with data already shown, the fresh result is dropped so the user's
        // selection is not replaced; the spinner is still cleared above.
        if (selectMode && (fileInfoList != null)) {
          return;
        }

        fileInfoList = result;
        // A null adapter means nothing has been laid out yet, and DEFAULT_LIST still needs
        // resolving against the new data; both need a full relayout.
        if ((adapter == null) || (viewOptions.viewAs == MediaListAdapter.ViewAs.DEFAULT_LIST)) {
          relayout();
        } else {
          fillAdapter();
          adapter.notifyDataSetChanged();
        }
        // Only updated after a successful load; later edits such as removeSelected do not change
        // it.
        emptyIndicator.setVisibility(adapter.getItemCount() > 0 ? GONE : VISIBLE);
      }

      @Override
      public void onFailure() {
        if (withProgress) { setInProgress(false); }
      }
    });
  }

  private void fillAdapter() {
    adapter.beginEdit().replaceAll(fileInfoList).commit();
  }

  private void setInProgress(boolean show) {
    if (swipeRefreshLayout == null) { return; }
    // Cancels a pending start, e.g. a result arriving 50 ms after the request hides the spinner
    // before it ever shows.
    if (loadingAnimationEnabler != null) {
      removeCallbacks(loadingAnimationEnabler);
      loadingAnimationEnabler = null;
    }
    if (show) {
      postDelayed(loadingAnimationEnabler = new Runnable() {
        @Override
        public void run() {
          swipeRefreshLayout.setRefreshing(true);
        }
      }, LOADING_ANIMATION_DELAY);
    } else {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Case-insensitive substring match on the name using the default locale. Only the adapter is
   * filtered; fileInfoList stays whole, so the next fillAdapter shows every entry again.
   */
  public void search(String text) {
    text = text.toLowerCase();
    List<FileInfo> searchResults = new ArrayList<>();
    for (FileInfo fileInfo : fileInfoList) {
      if (fileInfo.getName().toLowerCase().contains(text)) {
        searchResults.add(fileInfo);
      }
    }
    adapter.beginEdit().replaceAll(searchResults).commit();
    recyclerView.scrollToPosition(0);
  }

  /**
   * Walks adapter positions, so only entries currently shown, such as search results, change;
   * positions where getRegularItem returns null are skipped. The count is then rebuilt from the
   * full list because hidden entries keep their flags.
   */
  public void selectAll(boolean selected) {
    if (adapter == null) { return; }
    for (int i = 0; i < adapter.getItemCount(); i++) {
      FileInfo fileInfo = adapter.getRegularItem(i);
      if (fileInfo != null) {
        boolean originalSelected = fileInfo.isSelected();
        fileInfo.setSelected(selected);
        if (originalSelected != selected) {
          adapter.notifyItemChanged(i);
        }
      }
    }
    selectedCount = 0;
    for (FileInfo fileInfo : fileInfoList) {
      if (fileInfo.isSelected()) {
        selectedCount++;
      }
    }
  }

  /**
   * Collects from the full list, including selected entries hidden by a search.
   */
  public List<FileInfo> getSelectedFiles() {
    List<FileInfo> result = new ArrayList<>();
    for (FileInfo fileInfo : fileInfoList) {
      if (fileInfo.isSelected()) {
        result.add(fileInfo);
      }
    }
    return result;
  }

  /**
   * Every remaining entry is unselected, so the count is reset to zero.
   */
  public void removeSelected() {
    List<FileInfo> newList = new ArrayList<>(fileInfoList.size());
    for (FileInfo fileInfo : fileInfoList) {
      if (!fileInfo.isSelected()) {
        newList.add(fileInfo);
      }
    }
    fileInfoList = newList;
    adapter.beginEdit().replaceAll(fileInfoList).commit();
    selectedCount = 0;
  }

  /**
   * Requires a loaded list; already selected entries in the addition raise the count.
   */
  public void add(List<FileInfo> filesInfoListToAdd) {
    fileInfoList.addAll(filesInfoListToAdd);
    adapter.beginEdit().add(filesInfoListToAdd).commit();
    for (FileInfo fileInfo : filesInfoListToAdd) {
      if (fileInfo.isSelected()) {
        selectedCount++;
      }
    }
  }

  /**
   * The count drops only when the entry was in the list and selected.
   */
  public void remove(FileInfo fileInfo) {
    if (fileInfoList.remove(fileInfo) && fileInfo.isSelected()) {
      selectedCount--;
    }
    adapter.beginEdit().remove(fileInfo).commit();
  }

  /**
   * The new entry inherits the old one's selection, so the count is unchanged. It is appended at
   * the end of fileInfoList but placed at the old entry's adapter position.
   */
  public void replace(FileInfo oldFileInfo, FileInfo newFileInfo) {
    newFileInfo.setSelected(oldFileInfo.isSelected());
    fileInfoList.remove(oldFileInfo);
    fileInfoList.add(newFileInfo);
    adapter.beginEdit().replace(adapter.indexOf(oldFileInfo), newFileInfo).commit();
  }

  @Override
  public void itemClicked(int position, FileInfo fileInfo) {
    if (selectMode) {
      if (fileInfo.isSelected()) {
        fileInfo.setSelected(false);
        selectedCount--;
      } else {
        fileInfo.setSelected(true);
        selectedCount++;
      }
      adapter.notifyItemChanged(position);
      if (selectListener != null) {
        selectListener.onSelectionChanged();
      }
    } else if (fileInfo.isFolder()) {
      listener.openFolder(fileInfo);
    } else {
      listener.openFile(fileInfo);
    }
  }

  @Override
  public boolean itemLongClicked(int position, FileInfo fileInfo) {
    if (!selectEnabled) { return false; }
    if (!selectMode) { setSelectMode(true); }
    itemClicked(position, fileInfo);
    return true;
  }

  @Override
  public Runnable loadThumbnail(FileInfo fileInfo, FileManager.Callback<Bitmap> callback) {
    return listener.loadThumbnail(fileInfo, callback);
  }

  public interface MediaListListener extends MediaListAdapter.MediaThumbnailLoader {
    void loadData(FileManager.Callback<List<FileInfo>> callback);
    void openFolder(FileInfo fileInfo);
    void openFile(FileInfo fileInfo);
  }

  public MediaListListener getListener() {
    return listener;
  }

  public void setListener(MediaListListener listener) {
    this.listener = listener;
  }

  public MediaListSelectListener getSelectListener() {
    return selectListener;
  }

  public void setSelectListener(MediaListSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
    return refreshListener;
  }

  public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public boolean isSelectEnabled() {
    return selectEnabled;
  }

  public void setSelectEnabled(boolean selectEnabled) {
    this.selectEnabled = selectEnabled;
  }

  public boolean isSelectMode() {
    return selectMode;
  }

  /**
   * Leaving select mode clears every shown selection first via selectAll(false); pull-to-refresh
   * is disabled while selecting.
   */
  public void setSelectMode(boolean selectMode) {
    if (!selectMode) {
      selectAll(false);
    }
    this.selectMode = selectMode;
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setEnabled(!selectMode);
    }
    if (selectListener != null) {
      selectListener.onSelectModeChanged(selectMode);
    }
  }

  public MediaListAdapter.ViewOptions getViewOptions() {
    return viewOptions;
  }

  /**
   * Takes effect at the next relayout, not immediately.
   */
  public void setViewOptions(MediaListAdapter.ViewOptions viewOptions) {
    this.viewOptions = viewOptions;
  }

  public SectionedListAdapter.Heading getViewHeading() {
    return viewHeading;
  }

  public void setViewHeading(SectionedListAdapter.Heading viewHeading) {
    this.viewHeading = viewHeading;
  }

  /**
   * Returns the live list, not a copy, so changes made through it bypass the adapter and
   * selectedCount.
   */
  public List<FileInfo> getFileInfoList() {
    return fileInfoList;
  }

  public int getSelectedCount() {
    return selectedCount;
  }

  public interface MediaListSelectListener {
    void onSelectModeChanged(boolean selectMode);
    void onSelectionChanged();
  }

}
