/*
 * Warns before a file is opened in a viewer, showing its thumbnail or type icon, a silence
 * checkbox and OK/Cancel buttons. OK passes the file to the callback; Cancel just closes the
 * dialog. The thumbnail loader and callback are stored in fields, not arguments, so after
 * recreation they must be set again through the setters. The file itself comes from the arguments.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.MediaListAdapter;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

public class ViewerDecryptWarningDialog extends DialogFragment {

  private static final String KEY_FILE = "VDWD.File";

  private static final String GPROP_VIEWER_WARNING_SILENCED_PATTERN = "vault.viewer_warn_silenced.%s";

  private MediaListAdapter.MediaThumbnailLoader thumbnailLoader;

  private Callback callback;

  public static ViewerDecryptWarningDialog newInstance(FileInfo file,
      MediaListAdapter.MediaThumbnailLoader thumbnailLoader, Callback callback) {
    ViewerDecryptWarningDialog fragment = new ViewerDecryptWarningDialog();
    fragment.thumbnailLoader = thumbnailLoader;
    fragment.callback = callback;

    Bundle args = new Bundle();
    args.putParcelable(KEY_FILE, file);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    final FileInfo file = getArguments().getParcelable(KEY_FILE);
    ContextThemeWrapper ctx =
        new ContextThemeWrapper(getContext(), R.style.TentaTheme_Dialog);
    LayoutInflater inflater = LayoutInflater.from(ctx);

    View viewerWarningView = inflater.inflate(R.layout.vault_viewer_warning, null);
    final ImageView iconView = viewerWarningView.findViewById(R.id.iv_icon);
    // The icon is cleared first, so nothing stale shows while the thumbnail loads.
    iconView.setImageDrawable(null);
    // Without a loader the type icon is shown at once; if loading fails, the callback falls back
    // to the same icon.
    if (thumbnailLoader != null) {
      thumbnailLoader.loadThumbnail(file, new FileManager.Callback<Bitmap>() {
        @Override
        public void onSuccess(Bitmap icon) {
          iconView.setImageBitmap(icon);
        }

        @Override
        public void onFailure() {
          iconView.setImageResource(file.getType().getIconResource());
        }
      });
    } else {
      iconView.setImageResource(file.getType().getIconResource());
    }

    final CheckBox silenceCheckBox = viewerWarningView.findViewById(R.id.chb_silence);

    AlertDialog dialog = new AlertDialog.Builder(ctx)
        .setView(viewerWarningView)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            silenceCheckBox.isChecked();
            // With no callback set, OK simply closes the dialog.
            if (callback != null) {
              callback.onViewerDecryptWarningAccepted(file);
            }
          }
        })
        .create();

    return dialog;
  }

  private static String getSilencedProp(FileInfo file) {
    // The key is the pattern filled with the lowercased type name, so a constant named ABC gives
    // "vault.viewer_warn_silenced.abc".
    return String.format(GPROP_VIEWER_WARNING_SILENCED_PATTERN, file.getType().name().toLowerCase());
  }

  public void setThumbnailLoader(MediaListAdapter.MediaThumbnailLoader thumbnailLoader) {
    this.thumbnailLoader = thumbnailLoader;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public static boolean shouldShow(Context ctx, FileInfo file) {
    return true;
  }

  public interface Callback {
    void onViewerDecryptWarningAccepted(FileInfo file);
  }

}
