/*
 * Lists one row per HighLevelType, each showing that type's current download path, and lets the
 * user pick a new path for a row. A click records the row's type in mHighLevelType and logs an
 * analytics event. It then starts a JUSTPICK operation on sharedState at the current path and
 * navigates to a vault or local browser, depending on the path's root. When the view is created
 * again after the pick, the type is restored from saved state if present. A PICKED result is saved
 * as that type's download path, and the picker state is then cleared.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.vault.fileinfo.FileInfo.HighLevelType;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;

import java.util.ArrayList;

public class VaultDownloadSettingsPathsFragment extends VaultBaseFragment implements View.OnClickListener {

  /**
   * Bundle key for the ordinal of the type being edited, written in onSaveInstanceState and read
   * in onViewCreated.
   */
  private static final String KEY_HIGH_LEVEL_TYPE = "highLevelType";
  private PathListAdapter pathListAdapter;
  /**
   * Type whose path is being changed; null until a row is clicked or a saved ordinal is restored,
   * and used when a pick result is saved.
   */
  private HighLevelType    mHighLevelType = null;

  @Override
  protected int getLayoutResource() {
    return R.layout.fr_vault_downloadsettings_paths;
  }

  @Override
  protected int getTitleResource() {
    return R.string.ds_default_download_paths;
  }

  @Override
  public void onClick(final View v) {

    if (v instanceof ActionWidget) {
      // Row views carry their HighLevelType as the tag set in ListItemHolder.bind; it must be
      // stored before getEventType, which switches on it.
      mHighLevelType = (HighLevelType)v.getTag();

      AnalyticsManager.record(getEventType().create());

      String defaultDownloadPath = PathUtil.getDownloadPathByType(requireContext(), mHighLevelType);
      // The pick starts at the type's current default path, with JUSTPICK, an empty list and this
      // screen's destination id passed along.
      sharedState.startOperation(defaultDownloadPath, PickOp.JUSTPICK, new ArrayList<>(), getCurrentDestinationId());

      // The path's root is compared with the vault file system root, ignoring case, to choose the
      // browser; any other root opens the local browser.
      if (FileManager.FileSystem.VAULT.getRootPath().equalsIgnoreCase(PathUtil.getPathRoot(defaultDownloadPath))) {
        navigate(VaultDownloadSettingsPathsFragmentDirections.actionVaultDownloadsettingsPathsVaultHome().setPath(defaultDownloadPath));
      } else {
        navigate(VaultDownloadSettingsPathsFragmentDirections.actionVaultDownloadsettingsPathVaultLocal().setPath(defaultDownloadPath));
      }

    }

  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    pathListAdapter = new PathListAdapter();
    RecyclerView pathList = view.findViewById(R.id.path_list_holder);
    pathList.setAdapter(pathListAdapter);

    // The type being edited is stored by ordinal, which stays stable across process restarts
    if (savedInstanceState != null && savedInstanceState.containsKey(KEY_HIGH_LEVEL_TYPE)) {
      // A linear search over values() turns the saved int back into a type; a saved 2 yields
      // values()[2], and an int with no match leaves the field unchanged.
      int savedHighLevelType = savedInstanceState.getInt(KEY_HIGH_LEVEL_TYPE);
      for (HighLevelType type : HighLevelType.values()) {
        if (type.ordinal() == savedHighLevelType) {
          mHighLevelType = type;
        }
      }
    }

    // Runs after the restore above so the picked path is saved for the right type; any status
    // other than PICKED leaves the stored paths as they are.
    if (sharedState.getStatus() == PickerStatus.PICKED) {
      PathUtil.saveDownloadPathByType(requireContext(), mHighLevelType, sharedState.getPickedPath());
    }
    // Called whether or not a path was picked, and only after the result has been read above.
    sharedState.cleanupPicker();
  }

  private IT getEventType() {
    // Maps the clicked type to its analytics event; any type without its own case falls to
    // VAULT_PATHCHANGE_OTHERS.
    switch (mHighLevelType) {
      case IMAGE_FILE:
        return IT.VAULT_PATHCHANGE_IMAGES;
      case VIDEO_FILE:
        return IT.VAULT_PATHCHANGE_VIDEOS;
      case APK_FILE:
        return IT.VAULT_PATHCHANGE_APKS;
      case DOCUMENT_FILE:
        return IT.VAULT_PATHCHANGE_DOCS;
      case COMIC_FILE:
        return IT.VAULT_PATHCHANGE_COMICS;
      case EBOOK_FILE:
        return IT.VAULT_PATHCHANGE_EBOOKS;
      case AUDIO_FILE:
        return IT.VAULT_PATHCHANGE_AUDIOS;
      default:
        return IT.VAULT_PATHCHANGE_OTHERS;
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written only once a type is known; onViewCreated checks containsKey, so a missing key leaves
    // mHighLevelType null.
    if (mHighLevelType != null) {
      outState.putInt(KEY_HIGH_LEVEL_TYPE, mHighLevelType.ordinal());
    }
  }

  @Override
  public int getCurrentDestinationId() {
    return R.id.nav_vault_downloadsettings_paths;
  }

  /**
   * Row holder; recycled instances are rebound to other types, so bind sets the tag, title,
   * description and listener every time.
   */
  private class ListItemHolder extends RecyclerView.ViewHolder {
    private final ActionWidget pathSetting;

    private ListItemHolder(@NonNull final View itemView) {
      super(itemView);
      pathSetting = itemView.findViewById(R.id.settings_path);
    }

    private void bind(final HighLevelType highLevelType) {
      Context context = itemView.getContext();
      // The path is read at bind time, so a row bound after a new path is saved shows that new
      // path.
      final String downloadPath = PathUtil.getDownloadPathByType(context, highLevelType);
      pathSetting.setTag(highLevelType);
      pathSetting.setTitle(context.getString(highLevelType.getNameResource()));
      // The description shows the localized form of the path, while the tag keeps the type for
      // onClick.
      pathSetting.setDescription(PathUtil.localizePath(context, downloadPath));
      // The fragment itself is the listener, so clicks reach onClick, which reads the tag set
      // above.
      pathSetting.setOnClickListener(VaultDownloadSettingsPathsFragment.this);
    }
  }

  private class PathListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row position equals the enum ordinal because the array is values() in declaration order.
     */
    private final HighLevelType[] types = HighLevelType.values();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vault_download_path_settings_item, parent, false);
      return new ListItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
      ((ListItemHolder)holder).bind(types[position]);
    }

    @Override
    public int getItemCount() {
      return types.length;
    }

    private void notifyChanged(final HighLevelType highLevelType) {
      // Relies on position matching the ordinal; the type with ordinal 3 refreshes row 3.
      notifyItemChanged(highLevelType.ordinal());
    }
  }
}
