package com.torbelix.android.fragments.vault;

import android.content.Context;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.utils.PendingOperationHandler;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.utils.ShareUtil;
import com.torbelix.fs.MetaFileSystem;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines logic for file operation methods.
 */
interface FileOperator {

    /**
     * Creates a new folder.
     * @param folderName the folder name.
     */
    default void createFolder(final String folderName) {
        // Null, empty or whitespace-only names are dropped without feedback, so no folder is
        // created and no snack is shown.
        if (StringUtils.isBlank(folderName)) {
            return;
        }
        // The manager is picked by the file system that the current path belongs to, while the
        // folder is created under that path's physical form.
        FileManager.getFor(requireContext(), FileManager.FileSystem.getFor(getPath()))
                   .createFolder(PathUtil.getPhysicalPath(getPath()), folderName, new FileManager.Callback<FileInfo>() {
                       @Override
                       public void onSuccess(final FileInfo folder) {
                           // The new folder is added to the list directly instead of reloading it.
                           getMediaListView().add(Arrays.asList(folder));
                       }

                       @Override
                       public void onFailure() {
                           showSnack(true, R.string.mv_folder_create_error, folderName);
                       }
                   });
    }

    /**
     * Performs move|copy task.
     * @param files        the selected files.
     * @param dstPath      the destination path.
     * @param keepOriginal if TRUE the original files will not be removed after copy, just like 'cp -r' in Linux.
     */
    default void move(final List<FileInfo> files, final String dstPath, final boolean keepOriginal) {
        // A null or empty selection, or a blank destination, makes this a no-op, so no pending
        // operation is started.
        if (files == null || files.isEmpty() || StringUtils.isBlank(dstPath)) {
            return;
        }
        // Passes the OWP_OVERWRITE policy for names that already exist at the destination.
        FileManager.getFor(requireContext(), FileManager.FileSystem.getFor(getPath()))
                   .move(files, dstPath, keepOriginal, MetaFileSystem.OWP_OVERWRITE,
                         new FileManager.Callback<Long>() {
                             @Override
                             public void onSuccess(final Long operationId) {
                                 // Success only yields an operation id. keepOriginal picks COPY
                                 // over MOVE, and that type later decides how
                                 // onPendingOperationFinished reacts.
                                 getPendingOperationHandler()
                                         .start(operationId, keepOriginal ? PendingOperationHandler.OperationType.COPY : PendingOperationHandler.OperationType.MOVE);
                             }

                             @Override
                             public void onFailure() {
                                 // TODO: handle errors
                             }
                         });
    }

    /**
     * Performs rename task.
     * @param oldFile the old file info.
     * @param newName the new file name.
     */
    default void rename(final FileInfo oldFile, final String newName) {
        if (oldFile == null || StringUtils.isBlank(newName)) {
            return;
        }
        FileManager.getFor(requireContext(), FileManager.FileSystem.getFor(getPath()))
                   .rename(oldFile, newName, new FileManager.Callback<FileInfo>() {
                       @Override
                       public void onSuccess(final FileInfo info) {
                           // A null result leaves the list untouched. replace needs the original
                           // oldFile entry to find the row.
                           if (info != null) {
                               getMediaListView().replace(oldFile, info);
                           }
                       }

                       @Override
                       public void onFailure() {
                           // The message gets both the old and the requested name, in that order.
                           showSnack(true, R.string.mv_rename_error, oldFile.getName(), newName);
                       }
                   });
    }

    /**
     * Performs delete file(s) logic.
     * @param files the files to be removed.
     */
    default void delete(final List<FileInfo> files) {
        if (files == null || files.isEmpty()) {
            return;
        }

        FileManager.getFor(requireContext(), FileManager.FileSystem.getFor(getPath()))
                   .delete(files, new FileManager.Callback<List<FileInfo>>() {
                       @Override
                       public void onSuccess(final List<FileInfo> failed) {
                           // onSuccess carries the files that could not be removed, so success
                           // with failures is reported through this branch.
                           if (failed != null && !failed.isEmpty()) {
                               // we have non removed files (at least), add them back to the list
                               getMediaListView().add(failed);
                               // The count is of failures only. On full success the count below is
                               // the size of the requested list.
                               showSnack(false, R.string.mv_delete_fails, failed.size());
                           } else {
                               // everything is OK
                               showSnack(false, R.string.mv_delete_result, files.size());
                           }
                       }

                       @Override
                       public void onFailure() {
                           // TODO: handle error
                       }
                   });
    }

    /**
     * Encrypts the given files and move them to the new path.
     * @param files   the files.
     * @param dstPath the destination path.
     */
    default void encrypt(final List<FileInfo> files, final String dstPath) {
        if (files == null || files.isEmpty()) {
            return;
        }

        // Destination is made vault-relative by prefixing the separator. If trimPathRoot gives
        // "a/b", relPath is "/a/b". A null dstPath stays null.
        final String relPath = dstPath == null ? null : File.separator + PathUtil.trimPathRoot(dstPath);
        // Always uses the LOCAL manager, whatever file system getPath() is on.
        FileManager.getFor(requireContext(), FileManager.FileSystem.LOCAL.getRootPath())
                   .encrypt(files, relPath, new FileManager.Callback<Long>() {
                       @Override
                       public void onSuccess(final Long operationId) {
                           getPendingOperationHandler().start(operationId, PendingOperationHandler.OperationType.ENCRYPT);
                       }

                       @Override
                       public void onFailure() {
                           // TODO: handle error
                       }
                   });
    }

    /**
     * Decrypts the given files to destination path.
     * @param files         the files.
     * @param operationType a hint.
     * @param dstPath       the destination path.
     */
    default void decrypt(final List<FileInfo> files, final PendingOperationHandler.OperationType operationType, final String dstPath) {
        if (files == null || files.isEmpty()) {
            return;
        }
        final Context ctx = requireContext();
        // A null dstPath sends the output to the share directory, which is how decryptAndShare
        // works.
        final String physicalPath = dstPath == null ? ShareUtil.getShareDir(ctx).getPath() : PathUtil.getPhysicalPath(dstPath);
        // Always uses the VAULT manager, whatever file system getPath() is on.
        FileManager.getFor(ctx, FileManager.FileSystem.VAULT.getRootPath())
                   .decrypt(files, physicalPath, new FileManager.Callback<Long>() {
                       @Override
                       public void onSuccess(final Long operationId) {
                           // The caller's type is passed through unchanged, so SHARE reaches the
                           // finish handler.
                           getPendingOperationHandler().start(operationId, operationType);
                       }

                       @Override
                       public void onFailure() {
                           // TODO: handle error
                       }
                   });
    }

    /**
     * Shows a snack message in the UI.
     * @param isLong  if TRUE the snack bar will be displayed for a longer period.
     * @param textRes the message string resource.
     * @param args    the message parameters.
     */
    void showSnack(final boolean isLong, final int textRes, final Object... args);

    /**
     * @return the current {@link FileManager} path.
     */
    String getPath();

    /**
     * @return the media list.
     */
    MediaListView getMediaListView();

    /**
     * @return the operation handler.
     */
    PendingOperationHandler getPendingOperationHandler();

    /**
     * @return the fragment context.
     */
    Context requireContext();
}
