package com.torbelix.android.fragments.vault;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.dialogs.DetailsDialog;
import com.torbelix.android.fragments.vault.dialogs.InputDialog;
import com.torbelix.android.fragments.vault.dialogs.ViewOptionsDialog;
import com.torbelix.android.fragments.vault.utils.PendingOperationHandler;
import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.utils.ShareUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * UI methods of the file operator interface.
 */
interface FileOperatorUI extends FileOperator, MediaListView.MediaListSelectListener,
                                 InputDialog.Callback, ViewOptionsDialog.Callback, PendingOperationHandler.Callback {

    // Fragment manager tags
    String DLG_CREATE_FOLDER       = "Dialog.Create.Folder";
    /**
     * Tags both show the dialog and route onTextInputted. They must stay compile-time constants
     * with distinct values to be usable as switch cases.
     */
    String DLG_RENAME              = "Dialog.Rename";
    /**
     * Both view-as and sort-by dialogs share this tag.
     */
    String DLG_CHANGE_VIEW_OPTIONS = "Dialog.Change.ViewOptions";

    /**
     * Starts a view-options-dialog instance in 'change view as' mode.
     */
    default void changeViewAs() {
        // Mode 0 is the 'change view as' mode. The dialog starts from the list's current options.
        final ViewOptionsDialog dlg = ViewOptionsDialog.newInstance(0, getMediaListView().getViewOptions(), this);
        dlg.show(getChildFragmentManager(), DLG_CHANGE_VIEW_OPTIONS);
    }

    /**
     * Starts a view-options-dialog instance in 'sort by' mode.
     */
    default void changeSortBy() {
        // Mode 1 is the 'sort by' mode, with the same tag and starting options as changeViewAs.
        final ViewOptionsDialog dlg = ViewOptionsDialog.newInstance(1, getMediaListView().getViewOptions(), this);
        dlg.show(getChildFragmentManager(), DLG_CHANGE_VIEW_OPTIONS);
    }

    @Override
    default void onViewOptionsChanged(final MediaListAdapter.ViewOptions viewOptions) {
        // we need to set new options and re-layout the recycler view
        getMediaListView().setViewOptions(viewOptions);
        getMediaListView().relayout();
    }

    @Override
    default void onTextInputted(final InputDialog dlg, final String text, final Parcelable data) {
        // Also guards the switch below, since switching on a null String throws
        // NullPointerException.
        if (StringUtils.isAnyBlank(dlg.getTag(), text)) {
            return;
        }

        // Dialogs with any other tag are ignored.
        switch (dlg.getTag()) {
            case DLG_CREATE_FOLDER:
                createFolder(text);
                break;
            case DLG_RENAME:
                // data is the FileInfo that rename() handed to the dialog as its payload.
                rename((FileInfo) data, text);
                break;
        }
    }

    @Override
    default void onPendingOperationFinished(final PendingOperationHandler.OperationType operationType,
                                            final List<MetaFsFileArgs> srcFiles, final List<MetaFsFileArgs> succeededFiles) {
        // If nothing succeeded, there is no reload, share or summary snack.
        if (succeededFiles == null || succeededFiles.isEmpty()) {
            return;
        }

        switch (operationType) {
            case SHARE: {
                // Only succeeded files are shared, using their output paths.
                final int count = succeededFiles.size();
                final String[] paths = new String[count];
                for (int i = 0; i < count; i++) {
                    paths[i] = succeededFiles.get(i).getPath();
                }
                ShareUtil.share(requireContext(), paths);
                break;
            }
            case COPY:
            case MOVE:
                getMediaListView().reload(false);
                break;
            case ENCRYPT:
            case DECRYPT: {
                // The list is reloaded before the summary is shown.
                getMediaListView().reload(false);
                // sum up the size of the processed files for the summary message
                long totalSize = 0L;
                for (final MetaFsFileArgs args : succeededFiles) {
                    // Sizes are summed as long, so 1024 + 2048 + 0 gives 3072 bytes before
                    // formatting.
                    totalSize += args.getSize();
                }
                // The path argument is read when the operation finishes, not when it started.
                showSnack(true,
                          operationType == PendingOperationHandler.OperationType.ENCRYPT
                                  ? R.string.mv_encrypt_done_summary : R.string.mv_decrypt_done_summary,
                          TentaUtils.formatFileSize(totalSize), getPath());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows a 'delete file(s)' snack message.
     * @param files            the files marked for deletion.
     * @param undoClickHandler the handler called on the 'undo' snack button.
     */
    void showDeleteSnack(final List<FileInfo> files, final View.OnClickListener undoClickHandler);

     /**
     * Shows up the input text in the UI.
     */
    default void createFolder() {
        // The name typed here comes back through onTextInputted under DLG_CREATE_FOLDER, which
        // calls createFolder(text). The dialog starts with no text.
        InputDialog.newInstance(R.string.mv_folder_create, R.string.mv_folder_create_name, null, true, null, this)
                   .show(getChildFragmentManager(), DLG_CREATE_FOLDER);
    }

    /**
     * Begins a move|copy operation by first showing up the files picker.
     * @param keepOriginal if TRUE the original files will not be removed after copy, just like 'cp -r' in Linux.
     */
    default void move(final boolean keepOriginal) {
        final List<FileInfo> files = getMediaListView().getSelectedFiles();
        final VaultBaseFragment.PickOp pickOp = keepOriginal ? VaultBaseFragment.PickOp.COPY : VaultBaseFragment.PickOp.MOVE;
        final String headerText = requireContext().getString(pickOp.titleRes);
        // The count selects the plural form and is also the first format argument, with the
        // current path as the second.
        final String contentText = requireContext().getResources().getQuantityString(pickOp.messageRes, files.size(), files.size(), getPath());
        // Source path, operation and files are stored before the picker opens, because the
        // operation runs only after a destination is picked.
        getSharedState().startOperation(getPath(), pickOp, files, null);
        startPickMode(headerText, contentText);
    }

    /**
     * Renames the selected file.
     */
    default void rename() {
        final List<FileInfo> selected = getMediaListView().getSelectedFiles();
        if (selected == null || selected.isEmpty()) {
            return;
        }

        // Only the first selected entry is renamed. A null first entry makes this a no-op.
        final FileInfo selectedFi = selected.get(0);
        if (selectedFi == null) {
            return;
        }

        // selectedFi rides along as the dialog payload and returns as data in onTextInputted.
        InputDialog.newInstance(
                selectedFi.isFolder() ? R.string.mv_rename_folder_title : R.string.mv_rename_file_title,
                selectedFi.isFolder() ? R.string.mv_rename_folder_name : R.string.mv_rename_file_name,
                selectedFi.getName(), true, selectedFi, this
        ).show(getChildFragmentManager(), DLG_RENAME);
    }

    /**
     * Removes the selected file.
     */
    default void delete() {
        final List<FileInfo> fileInfos = getMediaListView().getSelectedFiles();
        if (fileInfos == null || fileInfos.isEmpty()) {
            return;
        }

        // Rows leave the list before the deletion snack appears. onSelectionChanged then refreshes
        // the selection-dependent UI.
        getMediaListView().removeSelected();
        onSelectionChanged();
        showDeleteSnack(fileInfos, (v) -> {
            // Undo puts the files back only while the list is still in select mode. Otherwise the
            // click does nothing.
            if (getMediaListView().isSelectMode()) {
                getMediaListView().add(fileInfos);
                onSelectionChanged();
            }
        });
    }

    /**
     * Begins an encryption operation: encrypts the given files and moves the result into
     * the given path.
     * If the 'withPicker' flag is set to TRUE, then a picker is initiated,
     * else the operation is executed immediately.
     * @param withPicker if TRUE the destination is chosen with a picker first.
     */
    default void encryptTo(final boolean withPicker) {
        final List<FileInfo> files = getMediaListView().getSelectedFiles();
        if (withPicker) {
            final VaultBaseFragment.PickOp pickOp = VaultBaseFragment.PickOp.ENCRYPT;
            final String headerText = requireContext().getString(pickOp.titleRes);
            final String contentText = requireContext().getResources().getQuantityString(pickOp.messageRes, files.size(), files.size(), getPath());
            getSharedState().startOperation(getPath(), pickOp, files, null);
            startPickMode(headerText, contentText);
        } else {
            // Without a picker the destination is null, so encrypt passes a null relative path.
            encrypt(files, null);
        }
    }

    /**
     * Begins a decryption operation by starting the 'files picker'.
     */
    default void decryptTo() {
        final List<FileInfo> files = getMediaListView().getSelectedFiles();
        final VaultBaseFragment.PickOp pickOp = VaultBaseFragment.PickOp.DECRYPT;
        final String headerText = requireContext().getString(pickOp.titleRes);
        final String contentText = requireContext().getResources().getQuantityString(pickOp.messageRes, files.size(), files.size(), getPath());
        getSharedState().startOperation(getPath(), pickOp, files, null);
        startPickMode(headerText, contentText);
    }

    /**
     * Decrypts the given files to the share directory and starts a share intent.
     */
    default void decryptAndShare() {
        final List<FileInfo> files = getMediaListView().getSelectedFiles();
        // A null destination decrypts into the share directory, and SHARE makes the finish handler
        // share the results.
        decrypt(files, PendingOperationHandler.OperationType.SHARE, null);
    }

    /**
     * Starts a details dialog for the selected files.
     */
    default void showDetails() {
        final List<FileInfo> files = getMediaListView().getSelectedFiles();
        // An empty selection shows nothing.
        if (files.size() > 0) {
            DetailsDialog.newInstance(getPath(), files)
                         .show(getChildFragmentManager(), "detailsDialog");
        }
    }

    /**
     * Called once a path has been picked by the end user.
     * @param pickedPath the selected path.
     */
    void onPathPicked(final String pickedPath);

    /**
     * Shows up the file(s) picker in the UI.
     * @param headerText  the header text for the picker operation.
     * @param contentText the text to be displayed on top of the picker.
     */
    void startPickMode(final String headerText, final String contentText);

    /**
     * Closes the file(s) picker UI.
     */
    void closePickMode();

    /**
     * Updates the UI related to the current selection mode.
     * @param selectMode if TRUE it is in select mode.
     * @param hasSelected if TRUE there are enabled items.
     */
    void updateSelectMode(final boolean selectMode, final boolean hasSelected);

    /**
     * @return the shared state handler.
     */
    VaultBaseFragment.VaultSharedState getSharedState();

    /**
     * @return a dialog fragment manager.
     */
    FragmentManager getChildFragmentManager();

}
