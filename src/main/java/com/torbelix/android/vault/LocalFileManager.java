/*
 * Provides file operations over the device's ordinary file system for the LOCAL file system.
 * Listing, deletion, thumbnail loading and encryption run on AsyncTask background threads and
 * report to callbacks on the main thread. Listing and encryption share helpers that walk
 * directories and turn each java.io.File into a FileInfo with a folder or generic-file type, size
 * and modification date. read and write open plain streams and return null when the file cannot be
 * opened. Folder creation, rename, decrypt, move and metadata lookup throw
 * UnsupportedOperationException.
 */
package com.torbelix.android.vault;

import com.torbelix.android.vault.fileinfo.FileInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.util.MediaUtils;
import com.torbelix.android.metafs.util.MetaFsWriteStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Internal public storage.
 *
 */
class LocalFileManager extends FileManager {

    LocalFileManager(Context context) {
        super(FileManager.FileSystem.LOCAL, context);
    }

    @Override
    public void list(String path, Callback<List<FileInfo>> callback) {
        new AsyncTask<Void, Void, List<FileInfo>>() {
            @Override
            protected List<FileInfo> doInBackground(Void... voids) {
                // listFiles returns null when path is not a directory or cannot be read, so such a
                // path yields an empty list rather than an error.
                File[] files = new File(path).listFiles();
                List<FileInfo> result = new ArrayList<>();
                if (files != null) {
                    for (File file : files) {
                        result.add(createFileInfo(file));
                    }
                }
                // An analytics event is recorded on every listing, including an empty one.
                AnalyticsManager.record(IT.VAULT_LOCALSTORAGE.create());
                return result;
            }

            @Override
            protected void onPostExecute(List<FileInfo> fileInfos) {
                // The callback is called without a null check here, so callers of list must pass
                // one.
                callback.onSuccess(fileInfos);
            }
        }.execute();
    }

    @Override
    public void listRecursively(final Collection<FileInfo> folders, final Callback<List<FileInfo>> callback) {
        // Only leaf files are collected, not the folders themselves; a folder holding y.txt and
        // B/x.txt yields two entries, y.txt and x.txt.
        new AsyncTask<Void, Void, List<FileInfo>>() {
            @Override
            protected List<FileInfo> doInBackground(Void... voids) {
                List<FileInfo> result = new ArrayList<>();
                for (FileInfo folder : folders) {
                    getFilesRecursively(new File(folder.getPath()), result);
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<FileInfo> fileInfos) {
                callback.onSuccess(fileInfos);
            }
        }.execute();
    }

    @Override
    public InputStream read(FileInfo file) {
        try {
            File f = new File(file.getPath());
            // FileInputStream throws FileNotFoundException for a missing file, a directory or an
            // unreadable file; the caller then gets null and must check for it.
            return new FileInputStream(f);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public OutputStream write(FileInfo file, boolean overwrite, MetaFsWriteStream.Listener listener) {
        try {
            File f = new File(file.getPath());
            // FileOutputStream creates the file or truncates an existing one; null is returned
            // when it cannot be opened, for example when the parent folder does not exist.
            return new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public void delete(final Collection<FileInfo> files, final Callback<List<FileInfo>> callback) {
        new AsyncTask<Void, Void, List<FileInfo>>() {
            @Override
            protected List<FileInfo> doInBackground(Void... voids) {
                // Collects the items that could not be removed, so an empty result means every
                // item was deleted.
                List<FileInfo> notDeleted = new ArrayList<>();
                for (FileInfo file : files) {
                    File f = new File(file.getPath());
                    if (!deleteRecursively(f)) {
                        notDeleted.add(file);
                    }
                }
                return notDeleted;
            }

            @Override
            protected void onPostExecute(List<FileInfo> notDeleted) {
                // Unlike list, delete accepts a null callback and then simply drops the result.
                if (callback != null) {
                    callback.onSuccess(notDeleted);
                }
            }
        }.execute();
    }

    /**
     * Children are deleted before their directory because File.delete only removes empty
     * directories. The children's results are not checked; a failed child leaves the directory
     * non-empty, so the directory's own delete returns false and reports the failure.
     */
    private boolean deleteRecursively(File item) {
        if (item.isDirectory()) {
            File[] subItems = item.listFiles();
            if (subItems != null) {
                for (File subItem : subItems) {
                    deleteRecursively(subItem);
                }
            }
        }
        return item.delete();
    }

    @Override
    public void createFolder(String path, String name, Callback<FileInfo> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void rename(FileInfo file, String name, Callback<FileInfo> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void encrypt(Collection<FileInfo> source, String destination, Callback<Long> callback) {
        EncryptTask task = new EncryptTask(destination, callback);
        // The collection is copied into an array because AsyncTask.execute takes varargs.
        task.execute(source.toArray(new FileInfo[source.size()]));
    }

    @Override
    public void decrypt(Collection<FileInfo> source, String destination, Callback<Long> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void move(Collection<FileInfo> source, String destination, boolean vault, int operations, Callback<Long> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getMetadata(FileInfo file, String key, Callback<String> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Runnable loadThumbnail(final FileInfo file, final Callback<Bitmap> callback) {
        // On a cache hit no task is started and the no-op runnable serves as the cancel handle.
        if (loadCachedThumbnail(file, callback)) {
            return NO_OP;
        }

        LoadThumbnailTask task = new LoadThumbnailTask(file, callback);
        // The manager is passed as the execute argument rather than held by the task, since the
        // task is a static class.
        task.execute(this);

        return new Runnable() {
            @Override
            public void run() {
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the
                // callback is never notified and any loaded bitmap is recycled.
                task.cancel(true);
            }
        };
    }

    private void getFilesRecursively(File item, List<FileInfo> out) {
        if (item.isDirectory()) {
            File[] subItems = item.listFiles();
            if (subItems != null) {
                for (File subItem : subItems) {
                    getFilesRecursively(subItem, out);
                }
            }
        } else {
            out.add(createFileInfo(item));
        }
    }

    /**
     * For a file that no longer exists, length and lastModified both return 0, giving size 0 and a
     * date at the epoch.
     */
    private FileInfo createFileInfo(File file) {
        return new FileInfo(file.getPath(),
                file.isDirectory() ? FileInfo.Type.STANDARD_FOLDER : FileInfo.Type.GENERIC_FILE,
                file.getName(), file.length(), new Date(file.lastModified()));
    }

    private static class LoadThumbnailTask extends AsyncTask<LocalFileManager, Void, Bitmap> {
        private final FileInfo file;
        private final Callback<Bitmap> callback;
        private LocalFileManager manager;

        private LoadThumbnailTask(FileInfo file, Callback<Bitmap> callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(LocalFileManager... localFileManagers) {
            // The manager is assigned on the background thread and read later in onPostExecute; a
            // missing or empty argument array leaves it null, and both callbacks are then skipped.
            manager = (localFileManagers != null && localFileManagers.length > 0
                    ? localFileManagers[0] : null);

            if (manager == null) {
                return null;
            }

            return MediaUtils.getOrCreateThumbnail(manager.context, file.getPath(), true);
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (manager == null) {
                // No manager was passed to the task.
                return;
            }

            // The outcome is recorded with the manager before the callback runs: the bitmap
            // itself, or a marker that the file has no thumbnail.
            if (bitmap != null) {
                manager.cacheThumbnail(file, bitmap);
                callback.onSuccess(bitmap);
            } else {
                manager.cacheNoThumbnail(file);
                callback.onFailure();
            }
        }
    }

    /**
     * Non-static so it can reach getFilesRecursively and getMetaFsService of the enclosing
     * manager.
     */
    private class EncryptTask extends AsyncTask<FileInfo, Void, Long> {
        private final String destinationPath;
        private final Callback<Long> callback;

        private EncryptTask(String path, Callback<Long> callback) {
            this.destinationPath = path;
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(FileInfo... fileInfos) {
            List<FileInfo> source = new ArrayList<>();
            for (FileInfo folder : fileInfos) {
                // Selected folders are flattened into their contained files, so the service
                // receives only files.
                getFilesRecursively(new File(folder.getPath()), source);
            }

            ArrayList<MetaFsFileArgs> args = new ArrayList<>(source.size());
            for (FileInfo file : source) {
                // With a null destination each file goes to the vault root folder for its own
                // high-level type, so a mixed selection can be split across several roots.
                args.add(new MetaFsFileArgs(file.getPath(), file.getSize(),
                        destinationPath == null ? VaultFileManager.getRootFolder(file.getHighLevelType())
                                : destinationPath));
            }

            // The value returned by the service's encrypt call is passed on to the callback as the
            // operation id.
            return getMetaFsService().encrypt(args, null);
        }

        @Override
        protected void onPostExecute(Long operationId) {
            if (callback != null) {
                callback.onSuccess(operationId);
            }
        }
    }
}
