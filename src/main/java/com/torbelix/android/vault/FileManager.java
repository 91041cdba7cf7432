package com.torbelix.android.vault;

import com.torbelix.android.vault.fileinfo.FileInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.torbelix.android.logic.R;
import com.torbelix.android.metafs.IMetaFsService;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.MetaFsWriteStream;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.utils.ThumbnailCache;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * FileManager: Abstract base class for file operations implementations.
 * Actual operations handled by a concrete instance must be filesystem dependent.
 */
public abstract class FileManager {

    /** Runnable that does nothing. */
    protected static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {}
    };


    /**
     * Enumeration of supported filesystems.
     */
    public enum FileSystem {
        /**
         * rootPath must equal exactly what PathUtil.getPathRoot returns for paths in this
         * filesystem, or getFor cannot resolve them.
         */
        LOCAL("local", R.string.mv_title_root_local),
        VAULT("vault", R.string.mv_title_root_vault);

        private String rootPath;
        private int nameResource;


        FileSystem(final String rootPath, final int nameResource) {
            this.rootPath = rootPath;
            this.nameResource = nameResource;
        }


        /**
         * Determines the filesystem constant that is relevant for a given path.
         *
         * @param path the path to search for
         * @return the searched filesystem
         */
        public static FileSystem getFor(final String path) {
            // Matching is exact string equality against each root.
            final String root = PathUtil.getPathRoot(path);
            for (final FileSystem fs : values())
                if (root.equals(fs.rootPath))
                    return fs;
            // Unknown roots are not mapped to a default; callers receive an unchecked exception.
            throw new RuntimeException("Could not determine filesystem for root: " + root);
        }


        /**
         * Getter for <b>rootPath</b>.
         *
         * @return the rootPath
         */
        public String getRootPath() {
            return rootPath;
        }


        /**
         * Getter for <b>nameResource</b>.
         *
         * @return the nameResource
         */
        public int getNameResource() {
            return nameResource;
        }
    }


    /**
     * Instantiates the fitting FileManager implementation for the filesystem the given
     * path belongs to, or throws an exception if the path's root matches no filesystem.
     *
     * @param context application context
     * @param path path inside the requested filesystem
     *
     * @return implementation for the provided path
     */
    public static FileManager getFor(final Context context, final String path) {
        // Propagates the RuntimeException from FileSystem.getFor for unrecognised roots.
        return FileManager.getFor(context, FileSystem.getFor(path));
    }


    /**
     * Instantiates the fitting FileManager implementation for the provided filesystem.
     *
     * @param context application context
     * @param fileSystem the filesystem
     *
     * @return implementation for the provided file system
     */
    public static FileManager getFor(final Context context, final FileSystem fileSystem) {
        // Every call creates a new manager. Anything other than LOCAL falls to the vault
        // implementation, including any constant added later.
        switch (fileSystem) {
            case LOCAL:
                return new LocalFileManager(context);
            default:
                return new VaultFileManager(context);
        }
    }


    /**
     * Instantiates a file manager for the given filesystem.
     *
     * @param fileSystem the filesystem
     * @param context    application context
     */
    FileManager(final FileSystem fileSystem, final Context context) {
        this.fileSystem = fileSystem;
        this.context = context;
    }


    /**
     * Generates a list of all recent files found for this filesystem.
     * <p/>
     * The listRecent action runs asynchronously and the callback on the returned file list
     * runs on the UI thread.
     *
     * @param maxFiles Maximum number of recent files to provide a list for (<=0 for all)
     * @param callback Callback handler for the operation
     */
    public void listRecent(final int maxFiles, final Callback<RecentFiles> callback) {
        // The manager passes itself as the task parameter. The callback receives the result on the
        // UI thread through onPostExecute.
        new ListRecentFilesTask(maxFiles, callback).execute(this);
    }


    /**
     * Removes recently accessed/saved file entries.
     *
     * @param maxFiles limit passed on to the recent file removal
     */
    public synchronized void clearRecent(final int maxFiles) {
        // The lock is this instance only; getFor always builds a new manager, so calls made
        // through different managers are not serialised against each other.
        MetaFsBridge.removeRecents(fileSystem == FileSystem.LOCAL, maxFiles);
    }


    /**
     * Removes invalid recent file entries.
     *
     * @param filePath file path to remove
     */
    public void clearInvalidRecent(final String filePath) {
        // The boolean scopes removal to local or vault log entries, matching this manager's
        // filesystem.
        MetaFsBridge.removeLogs(fileSystem == FileSystem.LOCAL, filePath);
    }


    /**
     * Lists the files in the requested path -- relative to the repository root.
     *
     * @param path path of the directory to list contents for
     * @param callback Callback handler for the operation
     */
    public abstract void list(final String path, final Callback<List<FileInfo>> callback);


    /**
     * Lists all files contained in a specified set of folders and their subfolders.
     *
     * @param folders folders to recursively search for files
     * @param callback Callback handler for the operation
     */
    public abstract void listRecursively(final Collection<FileInfo> folders,
                                         final Callback<List<FileInfo>> callback);


    /**
     * Opens an input stream for the given {@link FileInfo}.
     *
     * @param fileInfo file to read
     *
     * @return InputStream for the requested file
     */
    public abstract InputStream read(final FileInfo fileInfo);


    /**
     * Sets up an output stream for a given file.
     * Completion of the operation is indicated by calling {@link OutputStream#close()}.
     *
     * @param fileInfo    file to write to stream
     * @param appendMode  if true, will append data to the provided file; if false, will replace it
     * @param listener    listener object to be notified on write progress
     *
     * @return OutputStream to enable file writing
     */
    public abstract OutputStream write(final FileInfo fileInfo, final boolean appendMode,
                                       final MetaFsWriteStream.Listener listener);


    /**
     * Returns the metadata value for certain metadata key.
     *
     * @param fileInfo         File metadata.
     * @param key              Metadata key
     * @param metadataCallback Callback handler
     */
    public abstract void getMetadata(final FileInfo fileInfo, final String key,
                                     Callback<String> metadataCallback);


    /**
     * Loads a thumbnail bitmap for the given file.
     *
     * @param fileInfo      file metadata
     * @param callback      callback to be executed after the thumbnail generation completes
     *
     * @return Runnable object that may be used to cancel thumbnail generation
     */
    public abstract Runnable loadThumbnail(final FileInfo fileInfo, final Callback<Bitmap> callback);


    /**
     * Creates a folder with the given name in the given path.
     *
     * @param path             current folder path
     * @param folderName       new folder name
     * @param callback         callback to confirm operation result
     */
    public abstract void createFolder(final String path, final String folderName,
                                      final Callback<FileInfo> callback);


    /**
     * Renames a file or folder with the given name.
     *
     * @param item            file or folder to rename
     * @param newName         new file or folder name
     * @param callback        callback to confirm operation result
     */
    public abstract void rename(final FileInfo item, final String newName,
                                final Callback<FileInfo> callback);


    /**
     * Moves/copies all given files to the given target folder and notifies
     * the given callback. If a target file with exactly the same name exists,
     * the behavior is defined by the {@code duplicateMode} parameter.
     *
     * @param fileInfos     Files to be moved/copied to target folder
     * @param targetFolder  Folder where files provided in fileInfos will be copied/moved
     * @param copy          Determines whether files will be moved (false) or copied (true).
     * @param duplicateMode Describe the behaviour when file already exists.
     * @param callback      callback notified about the operation result
     */
    public abstract void move(final Collection<FileInfo> fileInfos,
                              final String targetFolder,
                              final boolean copy,
                              final int duplicateMode,
                              final Callback<Long> callback);


    /**
     * Deletes all given files and notifies the given callback upon completion.
     *
     * @param fileInfos files to be deleted
     * @param callback  callback notified about the operation result
     */
    public abstract void delete(final Collection<FileInfo> fileInfos,
                                final Callback<List<FileInfo>> callback);


    /**
     * Encrypts all given files and saves them to target folder. A callback notifies
     * the caller upon completion or failure.
     *
     * @param fileInfos files to be encrypted
     * @param targetFolder folder where files should be saved
     * @param callback     callback notified about the operation result
     */
    public abstract void encrypt(final Collection<FileInfo> fileInfos,
                                 final String targetFolder,
                                 final Callback<Long> callback);


    /**
     * Decrypts all given files and saves them to target folder. A callback notifies
     * the caller upon completion or failure.
     *
     * @param fileInfos files to be decrypted
     * @param targetFolder folder where files should be saved
     * @param callback     callback notified about the operation result
     */
    public abstract void decrypt(final Collection<FileInfo> fileInfos,
                                 final String targetFolder,
                                 final Callback<Long> callback);


    /**
     * Attempts to load a thumbnail from the cache. If the cache holds a thumbnail for
     * the file, calls {@link Callback#onSuccess} with it and returns true. If the cache
     * records that the file has no thumbnail, calls {@link Callback#onFailure} and
     * returns true. Otherwise returns false.
     *
     * @param fileInfo see {@link ThumbnailCache#get}
     * @param callback thumbnail callback on load or failure
     *
     * @return true if thumbnail has been loaded or load has failed; false if thumbnail
     * was not found in the cache.
     */
    protected boolean loadCachedThumbnail(final FileInfo fileInfo, final Callback<Bitmap> callback) {
        final ThumbnailCache tc = ThumbnailCache.getInstance();
        final Bitmap cached = tc.get(fileSystem, fileInfo);
        // The "no thumbnail" marker is itself a non-null Bitmap, so this identity check must come
        // before the null check. Otherwise the marker would be passed to onSuccess as a real
        // thumbnail.
        if (cached == tc.noThumbnail) {
            callback.onFailure();
            return true;
        }
        if (cached != null) {
            callback.onSuccess(cached);
            return true;
        }

        // Neither a thumbnail nor the marker is cached; the caller has to generate one.
        return false;
    }


    /**
     * Caches a thumbnail for a specific file.
     *
     * @param fileInfo file to store cached thumbnail for
     * @param bitmap   thumbnail bitmap to be cached
     */
    protected void cacheThumbnail(final FileInfo fileInfo, final Bitmap bitmap) {
        final ThumbnailCache tc = ThumbnailCache.getInstance();
        tc.put(fileSystem, fileInfo, bitmap);
    }


    /**
     * Caches the fact that a file cannot have a thumbnail, so it is not re-attempted to be loaded
     * every time.
     *
     * @param fileInfo file to cache thumbnail status for
     */
    protected void cacheNoThumbnail(final FileInfo fileInfo) {
        final ThumbnailCache tc = ThumbnailCache.getInstance();
        // Stores the shared marker instance so later identity comparisons in loadCachedThumbnail
        // recognise it.
        cacheThumbnail(fileInfo, tc.noThumbnail);
    }


    /**
     * Getter for <b>metaFsService</b>.
     *
     * @return the Vault MetaFS service
     */
    IMetaFsService getMetaFsService() {
        // Always the vault helper, whichever filesystem this manager serves.
        return MetaFsService.with(context, MetaFsHelpers.VAULT);
    }



    protected final Context context;
    protected final FileSystem fileSystem;


    /**
     * Callback interface to receive the results of {@link FileManager} operations.
     *
     * @param <T> the result type for the operation
     */
    public interface Callback<T> {

        /**
         * This method is called if the requested operation has successfully completed.
         *
         * @param result result of the operation
         */
        void onSuccess(final T result);


        /**
         * This method is called if the operation tasks failed.
         */
        void onFailure();
    }


    /**
     * ListRecentFilesTask: Async task for filling the list of the recently accessed/saved files.
     */
    private static final class ListRecentFilesTask extends AsyncTask<FileManager, Void, RecentFiles> {

        private final int limit;
        private final Callback<RecentFiles> callback;
        private boolean failed;


        /**
         * Constructor.
         *
         * @param limit    maximum number of recent files to list (<=0 for all)
         * @param callback Callback to be notified upon operation completion
         */
        private ListRecentFilesTask(final int limit, final Callback<RecentFiles> callback) {
            this.limit = limit;
            this.callback = callback;
        }


        @Override
        protected RecentFiles doInBackground(final FileManager... params) {
            // A missing manager yields a null result, which is still delivered through onSuccess.
            if (params == null || params.length <= 0 || params[0] == null)
                return null;

            // Any exception during the query is reported through onFailure.
            try {
                // The filter value 1 selects local entries and 0 selects vault entries, consistent
                // with the boolean passed to countLogs.
                final int[] filter = new int[]{params[0].fileSystem == FileSystem.LOCAL ? 1 : 0};
                // The total is counted separately so it can be reported even when fewer entries
                // are fetched.
                final int total = MetaFsBridge.countLogs(1,
                        IMetaFsOperation.Status.allValues(),
                        params[0].fileSystem == FileSystem.LOCAL);
                // A limit of 0 or less fetches everything. Example: limit 5 with 40 logged entries
                // fetches 5 and reports 40; limit 0 fetches all 40.
                final int count = limit > 0 ? limit : total;
                final List<MetaFsLog> recentLogs = MetaFsBridge.getLogs(1,
                        IMetaFsOperation.Status.allValues(), filter, count);

                // Create and return the list
                final List<FileInfo> resultList = new ArrayList<>();
                for (final MetaFsLog log : recentLogs) {
                    // GENERIC_FILE makes FileInfo detect the type from the name. The log time
                    // stands in as the modification time, so modificationMonth groups entries by
                    // log month.
                    resultList.add(new FileInfo(log.getFilePath(), FileInfo.Type.GENERIC_FILE, log.getFileName(),
                            log.getFileSize(), log.getLogTime()));
                }
                return new RecentFiles(resultList, total);
            } catch (final Exception e) {
                failed = true;
            }

            return null;
        }


        @Override
        protected void onPostExecute(final RecentFiles result) {
            // A missing manager still yields onSuccess with null; see doInBackground.
            if (failed)
                callback.onFailure();
            else
                callback.onSuccess(result);
        }
    }


    /**
     * topFiles holds at most the requested number of entries, while totalCount counts all matching
     * entries and may be larger.
     */
    public static class RecentFiles {
        private final List<FileInfo> topFiles;
        private int totalCount;


        /**
         * Constructor.
         *
         * @param topFiles  the top recent files up to the requested limit
         * @param totalCount the total number of recently accessed files
         */
        public RecentFiles(final List<FileInfo> topFiles, final int totalCount) {
            this.topFiles = topFiles;
            this.totalCount = totalCount;
        }


        /**
         * Getter for <b>topFiles</b>.
         *
         * @return the top files up to the requested limit
         */
        public List<FileInfo> getTopFiles() {
            return topFiles;
        }


        /**
         * Getter for <b>totalCount</b>.
         *
         * @return the total number of recent files
         */
        public int getTotalCount() {
            return totalCount;
        }
    }

}
