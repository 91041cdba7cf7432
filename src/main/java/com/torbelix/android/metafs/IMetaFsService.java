package com.torbelix.android.metafs;

import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot;

import com.torbelix.android.metafs.callback.MetaFsBatchCallback;
import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.callback.MetaFsListCallback;
import com.torbelix.android.metafs.callback.MetaFsReadCallback;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.callback.MetaFsWriteCallback;
import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.repo.main.models.MetaFsDownload;

import java.util.ArrayList;

/**
 * Entry point for file operations run through the bridge. Every method returning long gives either
 * an operation id, to pass to cancel, pause or resume, or a negative error code, so check the sign
 * before keeping the value. Because cancel treats 0 as stop everything, 0 must never be passed to
 * mean a single operation. Outcomes arrive through the callback and, when registered, as
 * ACTION_OPERATION_UPDATED broadcasts carrying EXTRA_OPERATION_ID and EXTRA_OPERATION_SNAPSHOT;
 * cancel notifies both. Calls chained after with share the registered helper, and nested calls
 * inside a batch must reuse that same helper. The move variants that take a retry count may leave
 * files partly moved when cancelled, and a later move tolerates missing sources for that reason.
 * Paused operations are not counted toward a batch. The metadata keys origin and zone name the
 * values that getFileMetadata can read back.
 */
public interface IMetaFsService {

    /**
     * Action for operation updates broadcast
     */
    String ACTION_OPERATION_UPDATED = "com.torbelix.android.services.metafs.MetaFsService.OPERATION_UPDATED";
    /**
     * Extra for operation id for all registered operation events broadcast
     */
    String EXTRA_OPERATION_ID = "EXTRA_OPERATION_ID";
    /**
     * Extra for operation snapshot for all registered operation events broadcast
     */
    String EXTRA_OPERATION_SNAPSHOT = "EXTRA_OPERATION_SNAPSHOT";

    /**
     * Filesystem metadata key for origin value
     */
    String METADATA_ORIGIN = "origin";

    /**
     * Filesystem metadata key for user identifier (as in creation zone)
     */
    String METADATA_ZONE = "zone";

    /**
     * Registers the helper to use for this operation; reusing an existing helper leads to performance improvement, reusing it for nested batch operations is mandatory.
     *
     * @param helper helper to register
     * @return this instance (for chaining)
     */
    IMetaFsService with(final MetaFsHelper helper);

    /**
     * Retrieves a snapshot of all registered operations
     *
     * @param callback callback data; if {@link IMetaFsService#ACTION_OPERATION_UPDATED} events have been registered and this is passed `null`, then the extracted snapshots are sent with each event instead (array of one element)
     */
    void snapshot(final MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>> callback);

    /**
     * Attempts to re-key a file with a new key
     *
     * @param path file path
     * @param key  new key to assign to file
     */
    void reKey(final String path, final String key);

    /**
     * Will execute more operations in a batch; the fork point is the one where this was called from; paused operations are not counted
     *
     * @param callback batch callback
     */
    void batch(final MetaFsBatchCallback callback);

    /**
     * Will attempt to list files using the bridge
     *
     * @param path     absolute path
     * @param callback list callback
     * @return operation id or negative error code
     */
    long list(final String path, final MetaFsListCallback callback);

    /**
     * Will attempt to encrypt files using the cryptographic part of the RSC bridge
     *
     * @param args     Numbers of {@link MetaFsFileArgs} presenting a source path for encryption, optional size in bytes, and optional output path for encrypted result
     * @param callback encrypted files callback; null `path` means the corresponding file could not be located; null `destPath` means output path is irelevant
     * @return operation id or negative error code
     */
    long encrypt(final ArrayList<MetaFsFileArgs> args, final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback);

    /**
     * Will attempt to decrypt files using the cryptographic part of the RSC bridge
     *
     * @param args     Numbers of {@link MetaFsFileArgs} presenting a encrypted source path for decryption, optional size in bytes, and optional output path for decrypted result
     * @param callback decrypted files callback; null `path` means the corresponding file could not be located; null `destPath` means output path is irelevant
     * @return operation id or negative error code
     */
    long decrypt(final ArrayList<MetaFsFileArgs> args, final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback);

    /**
     * Will attempt to move files using the bridge; source may be missing, in case this files are already moved to destination when a move operation ends partially-failed; cancelling this operation might interrupt it in an undefined state.
     *
     * @param paths       source path snapshot to move
     * @param encrypted   specify whether the source path refers to an encrypted path
     * @param dstPath     path of destination metadata folder
     * @param cleanCreate specify whether the operation should clean up on cancellation
     * @param multiRetry  specify how many times this operation should be retried in case of failure
     * @param callback    move operation callback
     * @return operation id or negative error code
     */
    long move(final ArrayList<MetaFsFileArgs> paths, final boolean encrypted, final String dstPath, final boolean cleanCreate, final int multiRetry, final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback);

    /**
     * Will attempt to download a file from the bridge using the path.
     *
     * @param manifest  manifest payload
     * @param callback  callback for this operation
     * @return operation id or negative error code
     */
    long download(final MetaFsDownload manifest, final MetaFsCallback callback);

    /**
     * Will attempt to download a file from the bridge using the path.
     *
     * @param path     source file path
     * @param filename filename for access (also used on cache)
     * @param explorer explorer flag
     * @param access   access code
     * @param origin   message origin
     * @param zone     user identifier
     * @param callback callback for this operation
     * @return operation id or negative error code
     */
    long download(final String path, final String filename, final boolean explorer, final long access, final String origin, final String zone, final MetaFsCallback callback);

    /**
     * Will attempt to download a file from the bridge using the path.
     *
     * @param path         source file path
     * @param filename     filename for access
     * @param explorer     explorer flag
     * @param access       access code
     * @param origin       message origin
     * @param zone         user identifier
     * @param callback     callback for this operation
     * @param fromExplorer specify whether the download takes place initiated from explorer
     * @return operation id or negative error code
     */
    long download(final String path, final String filename, final boolean explorer, final long access, final String origin, final String zone, final MetaFsCallback callback, final boolean fromExplorer);

    /**
     * Will attempt to write to a file using the bridge without archiving or encrypting it.
     *
     * @param path     file path
     * @param bulk     specify whether bulk write is on
     * @param callback write operation callback
     * @return operation id or negative error code
     */
    long writeFile(final String path, final boolean bulk, final MetaFsWriteCallback callback);

    /**
     * Will attempt to read a file using the bridge without decrypting it.
     *
     * @param path     file path
     * @param callback read operation callback
     * @return operation id or negative error code
     */
    long readFile(final String path, final MetaFsReadCallback callback);

    /**
     * Will attempt to create a folder using the bridge
     *
     * @param path     absolute path
     * @param callback create folder operation callback
     * @return operation id or negative error code
     */
    long createFolder(final String path, final MetaFsCallback callback);

    /**
     * Will attempt to rename a file using the bridge; because the naming is handled inside the meta file, we also re-manifest it
     *
     * @param path     absolute path
     * @param newName  new name
     * @param callback rename file operation callback
     * @return operation id or negative error code
     */
    long renameFile(final String path, final String newName, final MetaFsCallback callback);

    /**
     * Will attempt to rename a folder using the bridge; because the naming is handled inside the meta file, we also re-manifest it
     *
     * @param path     absolute path
     * @param newName  new name
     * @param callback rename folder operation callback
     * @return operation id or negative error code
     */
    long renameFolder(final String path, final String newName, final MetaFsCallback callback);

    /**
     * Will attempt to delete a file using the bridge
     *
     * @param path     absolute path
     * @param callback delete file operation callback
     * @return operation id or negative error code
     */
    long deleteFile(final String path, final MetaFsCallback callback);

    /**
     * Will attempt to delete a folder using the bridge
     *
     * @param path     absolute path
     * @param callback delete folder operation callback
     * @return operation id or negative error code
     */
    long deleteFolder(final String path, final MetaFsCallback callback);

    /**
     * Will attempt to move a file using the bridge
     *
     * @param srcPath     source path
     * @param encrypted   specify whether the source path refers to an encrypted path
     * @param dstPath     path of destination metadata folder
     * @param cleanCreate specify whether the operation should clean up on cancellation
     * @param multiRetry  specify how many times this operation should be retried in case of failure
     * @param callback    move operation callback
     * @return operation id or negative error code
     */
    long moveFile(final String srcPath, final boolean encrypted, final String dstPath, final boolean cleanCreate, final int multiRetry, final MetaFsCallback callback);

    /**
     * Gets file metadata (some of which stems from bridge)
     *
     * @param path     absolute file path
     * @param key      metadata key to fetch
     * @param callback operation callback
     * @return operation id or negative error code
     */
    long getFileMetadata(final String path, final String key, final MetaFsResultCallback<String> callback);

    /**
     * Cancels one operation, or if 0 (zero) specified as id, will cancel all operations;
     * will notify both the registered callback, if any and/or the delayed ({@link IMetaFsService#ACTION_OPERATION_UPDATED}) broadcast receiver, if present
     *
     * @param id operation id or 0 (zero) to trigger a full stop
     */
    void cancel(final long id);

    /**
     * Pauses one existing operation
     *
     * @param id operation id
     */
    void pause(final long id);

    /**
     * Resumes one paused (not cancelled) operation
     *
     * @param id operation id
     */
    void resume(final long id);
}
