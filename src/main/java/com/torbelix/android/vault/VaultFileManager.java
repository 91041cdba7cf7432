/*
 * Exposes the encrypted vault as a FileManager, turning asynchronous MetaFs service calls into
 * FileInfo results and Callback notifications. Most user-facing results are posted to the main
 * looper, but getMetadata calls its callback on whatever thread the service uses. Recursive
 * operations (listRecursively, move, decrypt) first flatten the selection into files through
 * getFilesRecursively, each tagged with the top-level item it came from, and then hand the flat
 * list to a single service request. The static root-folder maps are filled by assureRootFolders
 * and read by createFileInfo and getRootFolder, so assureRootFolders must run before either of
 * those is used.
 */
package com.torbelix.android.vault;

import com.torbelix.android.vault.fileinfo.FileInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torbelix.android.metafs.IMetaFsService;
import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.callback.MetaFsListCallback;
import com.torbelix.android.metafs.callback.MetaFsReadCallback;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.android.metafs.util.MetaFsWriteStream;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.utils.ThumbnailCache;
import com.torbelix.fs.ACancellable;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.data.AVaultItem;
import com.torbelix.fs.data.VaultFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class VaultFileManager extends FileManager {
    /**
     * Global-property key prefix; each high-level type's saved root path is stored under this
     * prefix followed by the enum constant's name.
     */
    private static final String GPROP_ROOT_FOLDER_PREFIX = "vault.rootfolder.";

    // Root folder paths indexed by high-level folder-type.
    public static Map<FileInfo.HighLevelType, String> ROOT_FOLDERS_BY_TYPE;
    // FileInfo.HighLevelType indexed by root folder-path.
    public static Map<String, FileInfo.HighLevelType> ROOT_FOLDERS_BY_PATH;


    /**
     * Registers this manager with the base class as the VAULT file system, so the inherited
     * fileSystem field used for thumbnail-cache calls refers to the vault.
     */
    VaultFileManager(final Context context) {
        super(FileSystem.VAULT, context);
    }


    ///////////////////////////////////////////////////////////////////////////
    // List operations
    ///////////////////////////////////////////////////////////////////////////

    public void list(final String folder, final Callback<List<FileInfo>> callback) {
        // Filled from service callbacks as entries stream in and handed over only after onDone, so
        // callers never see a partially built list.
        final List<FileInfo> children = new ArrayList<>();

        getMetaFsService().list(folder, new MetaFsListCallback() {
            @Override
            public void onNewEntry(final AVaultItem vaultItem) {
                // Items that are neither files nor folders come back as null from createFileInfo
                // and are left out of the listing.
                FileInfo fileInfo = createFileInfo(vaultItem);
                if (fileInfo != null) {
                    children.add(fileInfo);
                }
            }

            @Override
            public void onDone(final int resultCode) {
                // A nonzero result code is reported as a failure. Otherwise the children
                // collected are delivered as a success.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            callback.onSuccess(children);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Flattens the given items into a list of files with all folders expanded, and delivers the
     * result or the failure through a wrapper that posts to the main looper.
     */
    public void listRecursively(final Collection<FileInfo> files, final Callback<List<FileInfo>> callback) {
        // getFilesRecursively can finish on the calling thread or on a service callback thread, so
        // this wrapper makes delivery to the caller consistent.
        Callback<List<FileInfo>> mainThreadCallback = new Callback<List<FileInfo>>() {
            @Override
            public void onSuccess(final List<FileInfo> result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onFailure() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        };

        getFilesRecursively(files, mainThreadCallback);
    }

    /**
     * Adds every non-folder item to the result and lists each folder, recursing into its children;
     * onSuccess fires once the pending-folder counter reaches zero. Example: selecting one file
     * and two folders gives a counter of 2, and the file is already in allFiles before either
     * folder listing returns.
     */
    private void getFilesRecursively(final Collection<FileInfo> files, final Callback<List<FileInfo>> callback) {
        // Synchronized because the listings of several folders can append to it concurrently from
        // service callbacks.
        final List<FileInfo> allFiles = Collections.synchronizedList(new ArrayList<>());
        int folderCount = 0;
        // Each item keeps a link to the top-level selection it belongs to; MoveTask uses that link
        // to rebuild relative paths at the destination.
        for (FileInfo fileInfo : files) {
            // Top-level items are associated with themselves
            if (fileInfo.getAssociatedFile() == null) {
                fileInfo.setAssociatedFile(fileInfo);
            }
            if (fileInfo.isFolder()) {
                folderCount++;
            } else {
                allFiles.add(fileInfo);
            }
        }

        // With no folders to wait for, the directly collected files are reported right away and
        // the counter below starts at zero.
        if (folderCount == 0) {
            callback.onSuccess(allFiles);
        }

        // Report the collected files once every folder has been traversed
        final AtomicInteger pendingFolders = new AtomicInteger(folderCount);
        // Shared by all folder listings in this call; each finished folder, whether it succeeded
        // or not, decrements the counter exactly once.
        final Runnable onFolderListed = new Runnable() {
            @Override
            public void run() {
                if (pendingFolders.decrementAndGet() == 0) {
                    callback.onSuccess(allFiles);
                }
            }
        };

        for (final FileInfo folder : files) {
            if (!folder.isFolder()) {
                continue;
            }

            // Local to this folder's listing; passed to the recursive call once the listing is
            // complete.
            final List<FileInfo> children = new ArrayList<>();
            getMetaFsService().list(folder.getPath(), new MetaFsListCallback() {
                @Override
                public void onNewEntry(final AVaultItem vaultItem) {
                    FileInfo child = createFileInfo(vaultItem);
                    if (child != null) {
                        // Children inherit the top-level association of their folder, so deep
                        // files still point back to the item the user selected.
                        child.setAssociatedFile(folder.getAssociatedFile());
                        children.add(child);
                    }
                }

                @Override
                public void onDone(final int resultCode) {
                    // A folder that cannot be listed adds no files but still counts as finished,
                    // so the overall result can still be delivered.
                    if (resultCode != 0) {
                        onFolderListed.run();
                        return;
                    }

                    // Recursing on the children sets up a nested counter for subfolders; this
                    // folder counts as done only after its whole subtree has been gathered.
                    getFilesRecursively(children, new Callback<List<FileInfo>>() {
                        @Override
                        public void onSuccess(final List<FileInfo> result) {
                            // allFiles is synchronized, so results from sibling subtrees can be
                            // merged here without extra locking.
                            allFiles.addAll(result);
                            onFolderListed.run();
                        }

                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }
                    });
                }
            });
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // IO operations
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public InputStream read(final FileInfo file) {
        // Opens the vault file system on every call; an IOException results in null rather than an
        // exception, so callers must check for null.
        InputStream is;
        try {
            MetaFileSystem fs = MetaFsHelpers.VAULT.open(context);
            is = new MetaFsReadStream(fs, file.getPath());
        } catch (IOException e) {
            is = null;
        }
        return is;
    }

    @Override
    public OutputStream write(final FileInfo file, final boolean overwrite, final MetaFsWriteStream.Listener callback) {
        // Opens the vault and wraps the target path in a write stream; any exception during setup
        // yields null, and the listener is handed to the stream unchanged.
        OutputStream os;
        try {
            MetaFileSystem fs = MetaFsHelpers.VAULT.open(context);
            os = new MetaFsWriteStream(fs, file.getPath(), overwrite, 0, callback);
        } catch (Exception e) {
            os = null;
        }
        return os;
    }

    @Override
    public void delete(final Collection<FileInfo> files, final Callback<List<FileInfo>> callback) {
        // Counts outstanding deletions; the final callback is posted only when the last service
        // callback brings this to zero.
        final AtomicInteger remaining = new AtomicInteger(files.size());
        // Collects the items the service failed to remove; it is synchronized because the
        // completion callbacks may run concurrently.
        final List<FileInfo> leftovers = Collections.synchronizedList(new ArrayList<>());

        for (final FileInfo fileInfo : files) {
            MetaFsCallback metaFsCallback = new MetaFsCallback() {
                @Override
                public void onDone(final int resultCode) {
                    // Thumbnail-cache and log cleanup run only after a successful removal, so a
                    // failed item keeps its cached data.
                    if (resultCode == 0) {
                        // File removed from disk
                        if (fileInfo.isFolder()) {
                            ThumbnailCache.getInstance().deleteFolder(fileSystem, fileInfo);
                        } else if (fileInfo.hasThumbnail()) {
                            ThumbnailCache.getInstance().deleteFile(fileSystem, fileInfo);
                        }

                        if (fileInfo.isFolder()) {
                            // Folders use the "like" variant keyed on the folder path, while
                            // single files have their logs removed by their exact path.
                            MetaFsBridge.removeLogsLike(false, fileInfo.getPath());
                        } else {
                            MetaFsBridge.removeLogs(false, fileInfo.getPath());
                        }
                    } else {
                        leftovers.add(fileInfo);
                    }

                    // Even partial failure is reported through onSuccess; callers learn what went
                    // wrong from the leftovers list, which is empty when everything was removed.
                    if ((remaining.decrementAndGet() == 0) && callback != null) {
                        // All processed, trigger callback with the files that could not be removed
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(leftovers);
                            }
                        });
                    }
                }
            };

            // Folders and files go through separate service calls, but both report back through
            // the same completion handler.
            if (fileInfo.isFolder()) {
                getMetaFsService().deleteFolder(fileInfo.getPath(), metaFsCallback);
            } else {
                getMetaFsService().deleteFile(fileInfo.getPath(), metaFsCallback);
            }
        }
    }

    @Override
    public void createFolder(final String parentPath, final String name, final Callback<FileInfo> callback) {
        // Builds the new folder path with java.io.File, e.g. parent "/Docs" and name "New" give
        // "/Docs/New".
        final String folderPath = new File(parentPath, name).getPath();
        // Without a caller callback the service request is still sent, but with no completion
        // handler.
        MetaFsCallback cb = callback == null ? null : new MetaFsCallback() {
            @Override
            public void onDone(final int resultCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            // The returned FileInfo is built locally from the requested path, with
                            // size 0 and the current time, rather than read back from the vault.
                            FileInfo folder = new FileInfo(folderPath, FileInfo.Type.STANDARD_FOLDER,
                                    name, 0, new Date());
                            callback.onSuccess(folder);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        };

        getMetaFsService().createFolder(folderPath, cb);
    }

    @Override
    public void rename(final FileInfo file, final String newName, final Callback<FileInfo> callback) {
        // All follow-up work, including thumbnail and log renames, runs inside this handler once
        // the rename has succeeded.
        MetaFsCallback metaFsCallback = callback == null ? null : new MetaFsCallback() {
            @Override
            public void onDone(final int resultCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            // The new path keeps the old parent directory and swaps in the new
                            // name, e.g. "/Docs/a.txt" renamed to "b.txt" becomes "/Docs/b.txt";
                            // type, size and modification time are copied over.
                            FileInfo fi = new FileInfo(new File(new File(file.getPath()).getParentFile(), newName).getPath(),
                                    file.getType(), newName, file.getSize(), file.getModificationTime());
                            if (file.isFolder()) {
                                ThumbnailCache.getInstance().renameFolder(fileSystem, file, fi);
                            } else if (file.hasThumbnail()) {
                                ThumbnailCache.getInstance().renameFile(fileSystem, file, fi);
                            }

                            if (file.isFolder()) {
                                // A folder rename moves every log path under the old folder, while
                                // a file rename updates a single log entry with both the new name
                                // and the new path.
                                MetaFsBridge.renameLogPath(false, file.getPath(), fi.getPath());
                            } else {
                                MetaFsBridge.renameLogFile(false, file.getPath(), fi.getName(), fi.getPath());
                            }

                            callback.onSuccess(fi);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        };

        // The service takes the current path and just the new name, not a full destination path.
        if (file.isFolder()) {
            getMetaFsService().renameFolder(file.getPath(), newName, metaFsCallback);
        } else {
            getMetaFsService().renameFile(file.getPath(), newName, metaFsCallback);
        }
    }

    @Override
    public void encrypt(final Collection<FileInfo> files, final String destinationFolder, final Callback<Long> callback) {
        // Encryption into the vault is not handled by this manager; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void decrypt(final Collection<FileInfo> files, final String destinationFolder, final Callback<Long> callback) {
        // DecryptTask first flattens the selection through getFilesRecursively and only then
        // starts the service decryption.
        DecryptTask decryptTask = new DecryptTask(destinationFolder, callback);
        decryptTask.decrypt(files);
    }

    @Override
    public void move(final Collection<FileInfo> files, final String destinationFolder, final boolean keepOriginal,
                     final int overwritePolicy, final Callback<Long> callback) {
        // MoveTask records the top-level folders, flattens the selection into files, and then
        // issues one service move for all of them.
        MoveTask moveTask = new MoveTask(destinationFolder, keepOriginal, overwritePolicy, callback);
        moveTask.copy(files);
    }

    @Override
    public void getMetadata(final FileInfo file, final String metaKey, final Callback<String> callback) {
        // Unlike the other operations, the result is not posted to the main looper, so the
        // callback runs on the service's callback thread.
        getMetaFsService().getFileMetadata(file.getPath(), metaKey, new MetaFsResultCallback<String>() {
            @Override
            public void onDone(final int resultCode, final String metaValue) {
                if (resultCode == 0) {
                    callback.onSuccess(metaValue);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public Runnable loadThumbnail(final FileInfo file, final Callback<Bitmap> callback) {
        // A cached bitmap or a cached "no thumbnail" entry answers the request directly; NO_OP is
        // returned because there is nothing to cancel.
        if (loadCachedThumbnail(file, callback)) {
            return NO_OP;
        }

        MetaFsReadCallback metaCB = new MetaFsReadCallback() {
            // Created in onStart with the size the service reports, so onStart has to be called
            // before onData delivers the first chunk.
            private ByteArrayOutputStream baos;

            @Override
            public void onStart(final int size) {
                baos = new ByteArrayOutputStream(size);
            }

            @Override
            public void onData(final byte[] chunk) {
                try {
                    // Writing to an in-memory stream does not perform I/O, so the empty catch only
                    // satisfies the OutputStream signature.
                    baos.write(chunk);
                } catch (IOException e) {}
            }

            @Override
            public void onDone(final int resultCode) {
                // A cancelled read leaves the cache untouched and does not notify the callback, so
                // a later request tries again.
                if (resultCode == -200) {
                    // Read was cancelled, nothing to do here
                    return;
                }

                Bitmap bitmap = null;
                if (resultCode == 0) {
                    // The bitmap is decoded off the main thread; a null result from decoding is
                    // treated like a read failure.
                    bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
                }

                final Bitmap temp = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (temp != null) {
                            // A failure is cached as "no thumbnail" so later calls for the same
                            // file can be answered by loadCachedThumbnail without another read.
                            cacheThumbnail(file, temp);
                            callback.onSuccess(temp);
                        } else {
                            cacheNoThumbnail(file);
                            callback.onFailure();
                        }
                    }
                });
            }
        };

        // Thumbnails are read from the separate VAULT_THUMBS store, looked up under the same path
        // as the vault file.
        IMetaFsService thumbsFs = MetaFsService.with(context, MetaFsHelpers.VAULT_THUMBS);
        long requestId = thumbsFs.readFile(file.getPath(), metaCB);

        // Running the returned Runnable cancels the pending read; the read callback then receives
        // the cancelled result code and returns early.
        return new Runnable() {
            @Override
            public void run() {
                thumbsFs.cancel(requestId);
            }
        };
    }


    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private FileInfo createFileInfo(final AVaultItem vaultItem) {
        // Maps a vault item to a FileInfo, returning null for any item type other than file or
        // folder.
        long size;
        FileInfo.Type fileType;
        if (vaultItem.getType() == AVaultItem.TYPE_FILE) {
            size = ((VaultFile) vaultItem).getSize();
            fileType = FileInfo.Type.GENERIC_FILE;
        } else if (vaultItem.getType() == AVaultItem.TYPE_FOLDER) {
            size = 0;
            // Folders whose path is a registered root folder get the folder type for their
            // high-level type; all other folders are standard folders.
            FileInfo.HighLevelType highLevelType = ROOT_FOLDERS_BY_PATH.get(vaultItem.getPath());
            if (highLevelType != null) {
                fileType = FileInfo.getFolderTypeForHighLevelType(highLevelType);
            } else {
                fileType = FileInfo.Type.STANDARD_FOLDER;
            }
        } else {
            // Callers treat null as "skip this entry".
            return null;
        }

        // The modification time shown for the item is derived from the vault's access timestamp.
        return new FileInfo(vaultItem.getPath(), fileType, vaultItem.getName(), size,
                MetaFsHelper.timestampToDate(vaultItem.getAccessTime()));
    }


    ///////////////////////////////////////////////////////////////////////////
    // Statics
    ///////////////////////////////////////////////////////////////////////////

    public static void assureRootFolders(final Context context) {
        // Builds one property key per HighLevelType, in enum order, so key index idx and
        // highLevelTypes[idx] refer to the same type.
        int idx = 0;
        FileInfo.HighLevelType[] highLevelTypes = FileInfo.HighLevelType.values();
        int numRootFolders = highLevelTypes.length;
        final String[] rootFoldersGPropKeys = new String[numRootFolders];
        for (FileInfo.HighLevelType htype : FileInfo.HighLevelType.values()) {
            // Each key is the prefix followed by the enum constant's name.
            rootFoldersGPropKeys[idx++] = GPROP_ROOT_FOLDER_PREFIX + htype.name();
        }

        // Both maps are recreated on each call, so only saved or newly created paths appear in
        // them afterwards.
        ROOT_FOLDERS_BY_PATH = Collections.synchronizedMap(new HashMap<>());
        ROOT_FOLDERS_BY_TYPE = Collections.synchronizedMap(new HashMap<>());

        // Retrieve saved root folder paths from global properties
        final Map<String, String> valuesMap = Globals.getMap(rootFoldersGPropKeys);

        // Holds the indices of types that have no saved path yet; these indices refer to both
        // highLevelTypes and rootFoldersGPropKeys.
        Set<Integer> missingPaths = new HashSet<>();

        // Cache/map the root folders w/ known paths and remember the missing ones
        for (idx = 0; idx < numRootFolders; idx++) {
            FileInfo.HighLevelType htype = highLevelTypes[idx];
            String rootFolder = valuesMap.get(rootFoldersGPropKeys[idx]);
            if (rootFolder != null) {
                ROOT_FOLDERS_BY_TYPE.put(htype, rootFolder);
                ROOT_FOLDERS_BY_PATH.put(rootFolder, htype);
            } else {
                missingPaths.add(idx);
            }
        }

        // Nothing needs to be created when every type already has a saved root path.
        if (missingPaths.isEmpty()) {
            // All paths are known
            return;
        }


        // Create missing folders/paths
        AppVM.onMetafsReady(() -> {
            // Runs once MetaFs is ready; failures to open the vault are logged and leave the
            // missing types out of the maps.
            try {
                // A lock object for the paired map updates below, so a type and its path are added
                // to both maps inside one synchronized block.
                final Object obj = new Object();
                MetaFileSystem fs = MetaFsHelpers.VAULT.open(context);
                for (int idx2 : missingPaths) {
                    final FileInfo.HighLevelType htype = highLevelTypes[idx2];
                    final String gprop = rootFoldersGPropKeys[idx2];
                    final String name = context.getString(htype.getNameResource());
                    // The folder is named after the type's localized string resource and sits
                    // directly under the vault root.
                    String folder = '/' + name;
                    // The folder is created asynchronously; the path is saved to global properties
                    // and both maps only when resultCode is 0.
                    fs.createFolder(name, null, false, new ACancellable() {
                        @Override
                        public void onDone(int resultCode) {
                            boolean success = (resultCode == 0);
                            if (success) {
                                // Cache created folder
                                Globals.set(gprop, folder);
                                // Both maps are updated inside one block so that they are changed
                                // together for each created folder.
                                synchronized (obj) {
                                    ROOT_FOLDERS_BY_TYPE.put(htype, folder);
                                    ROOT_FOLDERS_BY_PATH.put(folder, htype);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("VaultFileManager", "Could not create root folders", e);
            }
        });
    }

    /**
     * Returns null for a type whose root folder is neither saved nor created yet; the map is null
     * until assureRootFolders has run.
     */
    public static String getRootFolder(final FileInfo.HighLevelType highLevelType) {
        return ROOT_FOLDERS_BY_TYPE.get(highLevelType);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Inner classes
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Asynchronously assures that a copy/move operation is only triggered after an entire folder
     * subtree has been traversed.
     */
    private class MoveTask implements Callback<List<FileInfo>> {
        private final String destinationPath;
        private final boolean keepOriginal;
        private final Callback<Long> callback;
        private final int overwritePolicy;
        /**
         * The folders selected at the top level; after a successful move (not a copy) they are
         * deleted from the vault.
         */
        private final List<FileInfo> folders;


        private MoveTask(final String destination, final boolean keepOriginal, final int overwritePolicy,
                         final Callback<Long> callback) {
            this.destinationPath = destination;
            this.keepOriginal = keepOriginal;
            this.overwritePolicy = overwritePolicy;
            this.callback = callback;
            this.folders = new ArrayList<>();
        }

        /**
         * Only folders selected at the top level are recorded, because deleting them also removes
         * the nested folders that the flattened file list no longer shows.
         */
        private void copy(final Collection<FileInfo> files) {
            // Get folders at the root of the source selection (these are deleted after a move)
            for (FileInfo fi : files) {
                if (fi.isFolder()) {
                    folders.add(fi);
                }
            }

            // MoveTask is its own callback, so onSuccess receives the flattened file list.
            getFilesRecursively(files, this);
        }

        @Override
        public void onSuccess(final List<FileInfo> result) {
            // Tells the service whether the destination is on local storage, and resolves the
            // destination into a physical base path for the per-file targets.
            boolean toLocal = FileSystem.getFor(destinationPath) == FileSystem.LOCAL;
            String basePath = PathUtil.getPhysicalPath(destinationPath);

            ArrayList<MetaFsFileArgs> args = new ArrayList<>(result.size());
            for (FileInfo fileInfo : result) {
                // Parent of the top-level selected item; everything after this prefix in a file's
                // path is kept when the file is placed under basePath.
                String parent = new File(fileInfo.getAssociatedFile().getPath()).getParent();
                // Example: selected folder "/Photos" with file "/Photos/Trip/a.jpg" has parent
                // "/", so the relative part is "Photos/Trip/a.jpg".
                String path = fileInfo.getPath().substring(parent.length());
                // Continuing the example, the target directory becomes basePath/Photos/Trip; a
                // file selected directly, such as "/Docs/b.txt", ends up in basePath itself.
                path = new File(basePath, path).getParentFile().getAbsolutePath();  // Remove file name from path

                args.add(new MetaFsFileArgs(fileInfo.getPath(), fileInfo.getSize(), path));
            }

            // All files go to the service as one request; the returned id lets the caller follow
            // or cancel that request.
            final long requestId = getMetaFsService().move(args, keepOriginal, destinationPath,
                    toLocal, overwritePolicy, new MetaFsResultCallback<ArrayList<MetaFsFileArgs>>() {
                @Override
                public void onDone(final int resultCode, final ArrayList<MetaFsFileArgs> fileArgs) {
                    // Source folders are removed only after a successful move; a failed move or a
                    // copy leaves them in place.
                    if (resultCode != 0 || keepOriginal) {
                        return;
                    }

                    // Remove source folders
                    for (FileInfo fileInfo : folders) {
                        getMetaFsService().deleteFolder(fileInfo.getPath(), null);
                    }
                }
            });

            // The caller gets the request id as soon as the request has been submitted, before the
            // move itself completes.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(requestId);
                    }
                });
            }
        }

        @Override
        public void onFailure() {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        }
    }


    /**
     * Asynchronously assures that a decryption operation is only triggered after an entire folder
     * subtree has been traversed.
     */
    private class DecryptTask implements Callback<List<FileInfo>> {
        /**
         * Every decrypted file is placed directly in this folder, so the subfolder structure of
         * the selection is not kept.
         */
        private final String destinationPath;
        private final Callback<Long> callback;


        private DecryptTask(final String destination, final Callback<Long> callback) {
            this.destinationPath = destination;
            this.callback = callback;
        }

        /**
         * Flattens the selection first; onSuccess then sends the resulting files to the service.
         */
        private void decrypt(final Collection<FileInfo> files) {
            getFilesRecursively(files, this);
        }

        @Override
        public void onSuccess(final List<FileInfo> result) {
            ArrayList<MetaFsFileArgs> args = new ArrayList<>(result.size());
            for (FileInfo fileInfo : result) {
                // Each file's own path and size go with the same destination folder.
                args.add(new MetaFsFileArgs(fileInfo.getPath(), fileInfo.getSize(), destinationPath));
            }

            // No completion callback is passed to the service; the caller only receives the
            // request id.
            final long requestId = getMetaFsService().decrypt(args, null);

            // The callback is posted to the main looper with the request id right after the
            // request has been submitted.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DecryptTask.this.callback.onSuccess(requestId);
                    }
                });
            }
        }

        @Override
        public void onFailure() {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DecryptTask.this.callback.onFailure();
                    }
                });
            }
        }
    }

}
