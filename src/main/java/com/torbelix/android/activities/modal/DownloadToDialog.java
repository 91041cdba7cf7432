/*
 * Builds the download dialog in which the user edits the file name and picks a target folder
 * before the download is started through MediaVault. newInstance puts the download details in the
 * arguments Bundle, and onCreateDialog reads them, picks a starting folder from saved state or
 * from the file type, and builds the AlertDialog. Tapping the folder field asks the caller
 * fragment, found by its tag, to open the vault as a folder picker. setFolderPath updates the
 * folder and needs the dialog view built first. The raw folder path is kept with the instance
 * state and shown in localized form.
 */
package com.torbelix.android.activities.modal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AMainFragment;
import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.MediaVault;
import com.torbelix.android.vault.utils.PathUtil;

/**
 * DownloadToDialog
 *
 * DownloadToDialog is the download modal for the browser downloads.
 *
 *
 */
public class DownloadToDialog extends DialogFragment {

    private static final String KEY_TITLE = "DTD.Title";
    private static final String KEY_URL = "DTD.Url";
    private static final String KEY_FILENAME = "DTD.Filename";
    private static final String KEY_ZONE = "DTD.Zone";
    private static final String KEY_FOLDER_PATH = "DTD.FolderPath";
    private static final String KEY_COOKIE = "DTD.Cookie";
    private static final String KEY_ORIGIN_URL = "DTD.OriginUrl";
    private static final String KEY_CALLER_FRAGMENT_TAG = "DTD.CallerFragmentTag";

    private EditText mFolderInput;
    /**
     * This raw path is passed to the download; the folder field shows only a localized form of it.
     */
    private String mFolderPath;
    private Context mContext;

    /**
     * Browser DownloadToDialog fragment factory method.
     *
     * @param url The download URL
     * @param filename The suggested default filename.
     * @param zoneModel Current zone model
     * @param cookie Download cookie is taken from the current zone
     * @param originUrl Download origin url
     * @return The new DownloadToDialog instance
     */
    public static DownloadToDialog newInstance(final String title,
                                               final String url,
                                               final String filename,
                                               final ZoneModel zoneModel,
                                               final String cookie,
                                               final String originUrl,
                                               final String callerFragmentTag) {
        final DownloadToDialog fragment = new DownloadToDialog();
        final Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        args.putString(KEY_FILENAME, filename);
        // Only the zone id is stored, so zoneModel must not be null.
        args.putLong(KEY_ZONE, zoneModel.getId());
        args.putString(KEY_COOKIE, cookie);
        args.putString(KEY_ORIGIN_URL, originUrl);
        args.putString(KEY_CALLER_FRAGMENT_TAG, callerFragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        mContext = requireContext();
        final Context themedContext = new ContextThemeWrapper(mContext, R.style.TentaTheme_Dialog);
        final View certDialogView = LayoutInflater.from(themedContext).inflate(R.layout.browser_download_to_popup, null);

        final Bundle args = getArguments();
        final String title = args.getString(KEY_TITLE);
        final String url = args.getString(KEY_URL);
        // The default applies when the filename is missing or null, and guesses a name from the
        // URL.
        final String filename = args.getString(KEY_FILENAME, URLUtil.guessFileName(url, null, null));
        final long zoneId = args.getLong(KEY_ZONE);
        final String cookie = args.getString(KEY_COOKIE);
        final String originUrl = args.getString(KEY_ORIGIN_URL);
        final String callerFragmentTag = args.getString(KEY_CALLER_FRAGMENT_TAG);

        // A folder picked earlier survives recreation through onSaveInstanceState and wins over
        // the type-based default.
        if (null != savedInstanceState) {
            mFolderPath = savedInstanceState.getString(KEY_FOLDER_PATH);
        }

        if (null == mFolderPath) {
            // The default folder depends on the file's high-level type, derived from the filename,
            // and is chosen by PathUtil.
            final FileInfo.HighLevelType hfileType = FileInfo.getHighLevelFileType(FileInfo.getFileType(filename));
            mFolderPath = PathUtil.getDownloadPathByType(mContext, hfileType);
        }

        final EditText fileNameInput = certDialogView.findViewById(R.id.et_filename);
        fileNameInput.setText(filename);
        mFolderInput = certDialogView.findViewById(R.id.et_folder);
        mFolderInput.setText(PathUtil.localizePath(mContext, mFolderPath));
        mFolderInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller is looked up by tag in the parent fragment manager at tap time; if it
                // is gone, the tap does nothing.
                AMainFragment callerFragment = (AMainFragment) getParentFragmentManager().findFragmentByTag(callerFragmentTag);
                if (null != callerFragment) {
                    // The vault opens at the current folder in path-picking mode.
                    callerFragment.startForResult(MainFragmentDirections.actionMainToVault().setPath(mFolderPath).setPickPath(true), R.id.nav_vault_home);
                }
            }
        });

        return new AlertDialog.Builder(themedContext).setView(certDialogView).setTitle(title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reads the file name field at click time, so the user's edits count. It
                        // uses mFolderPath as last set by setFolderPath, or the default.
                        MediaVault.download(mContext, url, fileNameInput.getText().toString(), mFolderPath, zoneId, cookie, originUrl);
                    }
                }).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FOLDER_PATH, mFolderPath);
    }

    /**
     * Replaces the folder used by Save and refreshes the field. mFolderInput and mContext are set
     * in onCreateDialog, so this must be called after the dialog is created.
     */
    public void setFolderPath(@NonNull final String folderPath) {
        mFolderPath = folderPath;
        mFolderInput.setText(PathUtil.localizePath(mContext, folderPath));
    }

}
