/*
 * Shows a full-screen summary after encryption: the total byte size and one row per high-level
 * file type with its count. newInstance does all the counting up front and stores only the total
 * and a type-to-count map as arguments, so the view can be rebuilt from them after recreation.
 * onCreateView starts the animated drawable, fills in the summary, and inflates the type rows; the
 * close button dismisses the dialog.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncryptionDoneDialog extends DialogFragment implements View.OnClickListener {

  private static final String KEY_SIZE = "EDD.Size";
  private static final String KEY_FILES_BY_TYPE = "EDD.FilesByType";

  /**
   * Each type is derived from the last path segment only. Counting uses get and put, so two files
   * of one type and one of another give counts of 2 and 1. An empty list stores size 0 and an
   * empty map.
   */
  public static EncryptionDoneDialog newInstance(List<MetaFsFileArgs> result) {
    EncryptionDoneDialog fragment = new EncryptionDoneDialog();

    Bundle args = new Bundle();
    long size = 0;
    HashMap<FileInfo.HighLevelType, Integer> filesByType = new HashMap<>();
    for (MetaFsFileArgs resultArg : result) {
      size += resultArg.getSize();
      String fileName = new File(resultArg.getPath()).getName();
      FileInfo.HighLevelType type = FileInfo.getHighLevelFileType(FileInfo.getFileType(fileName));
      Integer count = filesByType.get(type);
      filesByType.put(type, count != null ? count + 1 : 1);
    }
    args.putLong(KEY_SIZE, size);
    // Both HashMap and enum keys are Serializable, so the map can go into the Bundle as one value.
    args.putSerializable(KEY_FILES_BY_TYPE, filesByType);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle only takes effect before the dialog is created, so it is called in onCreate.
    setStyle(STYLE_NORMAL, R.style.TentaTheme_FullscreenDialog);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fr_vault_encryption_done, container, false);
    v.findViewById(R.id.btn_close).setOnClickListener(this);
    // The image in the layout must hold an Animatable drawable, otherwise this cast throws
    // ClassCastException.
    Animatable encryptingDrawable = (Animatable)
        ((ImageView) v.findViewById(R.id.img_encyption)).getDrawable();
    encryptingDrawable.start();
    ((TextView) v.findViewById(R.id.tv_summary)).setText(
        Html.fromHtml(getString(R.string.mv_encrypt_done_summary,
            TentaUtils.formatFileSize(getArguments().getLong(KEY_SIZE)))));

    LinearLayout llTypeCounts = v.findViewById(R.id.ll_typecounts);
    Map<FileInfo.HighLevelType, Integer> filesByType =
        (Map<FileInfo.HighLevelType, Integer>) getArguments().getSerializable(KEY_FILES_BY_TYPE);
    // HashMap iteration order is not defined, so the order of the type rows may differ between
    // runs.
    if (filesByType != null) {
      for (Map.Entry<FileInfo.HighLevelType, Integer> typeCount : filesByType.entrySet()) {
        FileInfo.HighLevelType type = typeCount.getKey();
        int count = typeCount.getValue();
        // Each row is inflated without a parent and then appended to the container.
        View viewItem = inflater.inflate(R.layout.vault_list_item_encrypted_files, null);
        ((ImageView) viewItem.findViewById(R.id.img_type)).setImageResource(type.getIconResource());
        ((TextView) viewItem.findViewById(R.id.tv_summary)).setText(count + " " + getString(type.getNameResource()));
        llTypeCounts.addView(viewItem);
      }
    }

    return v;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_close) {
      dismiss();
    }
  }
}
