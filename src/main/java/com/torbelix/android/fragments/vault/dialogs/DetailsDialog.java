/*
 * Shows details for one or several vault entries, using the path and entry list stored in the
 * fragment arguments. onCreateDialog uses the single-entry layout when the list holds exactly one
 * entry, and the totals layout otherwise. Both layouts first show a "calculating" placeholder in
 * their text views and then replace it from asynchronous FileManager callbacks. The FileManager
 * and the file-system kind are looked up from the stored path on every call, so that argument must
 * be present before either dialog is built. On the vault file system the single-entry dialog also
 * requests "zone" and "origin" metadata, and it hides a row whose lookup fails.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DetailsDialog extends DialogFragment {

  private static final String KEY_PATH = "DD.Path";
  private static final String KEY_FILES = "DD.Files";

  /**
   * The list is copied into an ArrayList because a Bundle stores parcelable lists only in that
   * form, so FileInfo has to be Parcelable. The path is stored unchanged and later selects the
   * file manager and the file-system kind.
   */
  public static DetailsDialog newInstance(String path, List<FileInfo> files) {
    DetailsDialog fragment = new DetailsDialog();
    Bundle args = new Bundle();
    args.putString(KEY_PATH, path);
    args.putParcelableArrayList(KEY_FILES, new ArrayList<>(files));
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    ContextThemeWrapper ctx =
        new ContextThemeWrapper(getContext(), R.style.TentaTheme_Dialog);

    // requireArguments throws IllegalStateException if the fragment has no arguments. Exactly one
    // entry gets the single layout; zero entries, or two or more, get the totals layout, so an
    // empty list shows totals for a listing of nothing.
    ArrayList<FileInfo> files = requireArguments().getParcelableArrayList(KEY_FILES);
    Dialog determineDialog = files.size() == 1
        ? createSingleFileDetailsDialog(ctx, files.get(0))
        : createMultiFilesDetailsDialog(ctx, files);

    return determineDialog;
  }

  private Dialog createSingleFileDetailsDialog(Context ctx, FileInfo file) {
    ContextThemeWrapper customTheme =
        new ContextThemeWrapper(requireContext(), R.style.TentaTheme_Dialog);
    LayoutInflater inflater = LayoutInflater.from(ctx);
    View detailsView = inflater.inflate(R.layout.vault_details_single, null);

    TextView tvName = detailsView.findViewById(R.id.tv_name);
    tvName.setText(file.getName());

    TextView tvLastModified = detailsView.findViewById(R.id.tv_lastmodified);
    // Date and time are formatted separately with the device's locale and 12/24-hour settings,
    // then joined with a space.
    tvLastModified.setText(DateFormat.getDateFormat(getContext()).format(file.getModificationTime()) + " "
        + DateFormat.getTimeFormat(getContext()).format(file.getModificationTime()));

    TextView tvPath = detailsView.findViewById(R.id.tv_path);
    tvPath.setText(PathUtil.localizePath(customTheme, getPath()));

    TextView tvSize = detailsView.findViewById(R.id.tv_size);
    // A folder has no direct size, so it is passed as a one-item list to the recursive totals; the
    // null count view skips the file count.
    if (file.isFolder()) {
      detailsCalculateTotals(Collections.singletonList(file), tvSize, null);
    } else {
      // The size string gets two values: the human-readable size and the exact byte count with
      // locale grouping, so 1536 bytes shows a short form next to "1,536".
      tvSize.setText(getString(R.string.mv_details_size_value,
          TentaUtils.formatFileSize(file.getSize()),
          NumberFormat.getNumberInstance().format(file.getSize())));
    }

    // The metadata rows are made visible only for the vault file system, and each shows the
    // placeholder until its callback runs.
    if (getFileSystem() == FileManager.FileSystem.VAULT) {
      TextView tvZoneIdLabel = detailsView.findViewById(R.id.tv_zone_label);
      TextView tvZoneId = detailsView.findViewById(R.id.tv_zone);
      tvZoneIdLabel.setVisibility(View.VISIBLE);
      tvZoneId.setVisibility(View.VISIBLE);
      tvZoneId.setText(R.string.mv_details_calculating);
      getFileManager().getMetadata(file, "zone", new FileManager.Callback<String>() {
        @Override
        public void onSuccess(String metadataValue) {
        }

        @Override
        public void onFailure() {
          tvZoneIdLabel.setVisibility(View.GONE);
          tvZoneId.setVisibility(View.GONE);
        }
      });

      TextView tvOriginLabel = detailsView.findViewById(R.id.tv_origin_label);
      TextView tvOrigin = detailsView.findViewById(R.id.tv_origin);
      tvOriginLabel.setVisibility(View.VISIBLE);
      tvOrigin.setVisibility(View.VISIBLE);
      tvOrigin.setText(R.string.mv_details_calculating);
      getFileManager().getMetadata(file, "origin", new FileManager.Callback<String>() {
        @Override
        public void onSuccess(String metadataValue) {
          // A null or empty origin shows the "unknown" text instead of a link.
          if (StringUtils.isEmpty(metadataValue)) {
            tvOrigin.setText(R.string.mv_details_origin_unknown);
          } else {
            // the origin is escaped so it cannot inject markup into the link
            tvOrigin.setText(Html.fromHtml(String.format("<a href=\"%1$s\">%1$s</a>",
                Html.escapeHtml(metadataValue))));
            // Without LinkMovementMethod the anchor is styled as a link but does not respond to
            // taps.
            tvOrigin.setMovementMethod(LinkMovementMethod.getInstance());
          }
        }

        @Override
        public void onFailure() {
          tvOriginLabel.setVisibility(View.GONE);
          tvOrigin.setVisibility(View.GONE);
        }
      });
    }

    return new AlertDialog.Builder(customTheme)
        .setTitle(R.string.mv_details_title)
        .setNegativeButton(android.R.string.ok, null)
        .setView(detailsView)
        .create();
  }

  private Dialog createMultiFilesDetailsDialog(Context ctx, List<FileInfo> files) {
    LayoutInflater inflater = LayoutInflater.from(ctx);
    View detailsView = inflater.inflate(R.layout.vault_details_multiple, null);

    TextView tvSize = detailsView.findViewById(R.id.tv_total_size);
    TextView tvNFiles = detailsView.findViewById(R.id.tv_total_files);

    detailsCalculateTotals(files, tvSize, tvNFiles);

    return new AlertDialog.Builder(ctx)
        .setTitle(R.string.mv_details_title)
        .setNegativeButton(android.R.string.ok, null)
        .setView(detailsView)
        .create();
  }

  /**
   * Either view may be null to skip that total. The placeholders are set before the asynchronous
   * listing starts. On success the sizes of every returned entry are summed and counted; on
   * failure the placeholders remain.
   */
  private void detailsCalculateTotals(List<FileInfo> files, TextView sizeView, TextView nFilesView) {
    if (sizeView != null) {
      sizeView.setText(R.string.mv_details_calculating);
    }
    if (nFilesView != null) {
      nFilesView.setText(R.string.mv_details_calculating);
    }
    getFileManager().listRecursively(files, new FileManager.Callback<List<FileInfo>>() {
      @Override
      public void onSuccess(List<FileInfo> result) {
        if (sizeView != null) {
          // Sizes are summed as a long, so entries of 100 and 250 bytes give 350.
          long totalSize = 0;
          for (FileInfo file : result) {
            totalSize += file.getSize();
          }
          // The string comes from the view's own context, so this callback does not need the
          // fragment to still be attached.
          sizeView.setText(sizeView.getContext().getString(R.string.mv_details_size_value,
              TentaUtils.formatFileSize(totalSize),
              NumberFormat.getNumberInstance().format(totalSize)));
        }
        if (nFilesView != null) {
          // The plural form follows nFiles, so 1 picks the singular form and 1200 shows "1,200"
          // with the plural form.
          int nFiles = result.size();
          nFilesView.setText(nFilesView.getResources().
              getQuantityString(R.plurals.mv_details_totalfiles_value, nFiles,
                  NumberFormat.getIntegerInstance().format(nFiles)));
        }
      }

      @Override
      public void onFailure() {
      }
    });
  }

  private String getPath() {
    return getArguments().getString(KEY_PATH);
  }

  /**
   * A fresh lookup is made on each call, keyed by context and the stored path.
   */
  protected FileManager getFileManager() {
    return FileManager.getFor(getContext(), getPath());
  }

  protected FileManager.FileSystem getFileSystem() {
    return FileManager.FileSystem.getFor(getPath());
  }

}
