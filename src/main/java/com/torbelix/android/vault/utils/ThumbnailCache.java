/*
 * Caches thumbnail bitmaps in one shared LRU cache with a capacity of a tenth of the heap limit.
 * File deletes and renames update the keys so cached thumbnails follow their files. Folder
 * operations touch every key under the folder path plus a separator. Each overload taking the
 * Kotlin file system type maps it to the FileManager constant of the same name and delegates.
 */
package com.torbelix.android.vault.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;
import androidx.core.graphics.BitmapCompat;

import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.io.File;
import java.util.Map;

/**
 * Singleton LRU cache for media thumbnails, keyed by the rooted file path and sized in kilobytes.
 */

public class ThumbnailCache extends LruCache<String, Bitmap>
{
    private static final float CACHE_RAM_RATIO = 0.1f; // fraction of Runtime.getRuntime().maxMemory()
    private static final ThumbnailCache instance = new ThumbnailCache();
    public final Bitmap noThumbnail;

    public ThumbnailCache() {
        super(calcMaxSize());
        noThumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }

    public static ThumbnailCache getInstance() {
        return instance;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division rounds down, so a bitmap under 1 KB counts as 0. A 100x100 ARGB_8888
        // bitmap takes 40000 bytes and counts as 39.
        return BitmapCompat.getAllocationByteCount(value) / 1024;
    }

    public Bitmap get(FileManager.FileSystem fileSystem, FileInfo fileInfo) {
        return get(getKey(fileSystem, fileInfo));
    }

    public void put(FileManager.FileSystem fileSystem, FileInfo fileInfo, Bitmap value) {
        put(getKey(fileSystem, fileInfo), value);
    }

    public void deleteFile(FileManager.FileSystem fileSystem, FileInfo fileInfo) {
        remove(getKey(fileSystem, fileInfo));
    }

    public void deleteFolder(FileManager.FileSystem fileSystem, FileInfo folderInfo) {
        // The trailing separator keeps folder "a/b" from matching the sibling "a/bc".
        String keyPrefix = getKey(fileSystem, folderInfo) + File.separator;
        synchronized (this) {
            // Looping over a snapshot copy lets entries be removed during the loop. Holding the
            // cache's own lock, which LruCache also uses, keeps the matching and removals from
            // interleaving with other cache calls.
            for (Map.Entry<String, Bitmap> item : snapshot().entrySet()) {
                String key = item.getKey();
                if (key.startsWith(keyPrefix))
                    remove(key);
            }
        }
    }

    public void renameFile(FileManager.FileSystem fileSystem, FileInfo oldFile, FileInfo newFile) {
        String oldKey = getKey(fileSystem, oldFile), newKey = getKey(fileSystem, newFile);
        synchronized (this) {
            // remove returns null when nothing is cached, so only an existing thumbnail moves; it
            // becomes the most recently used entry under the new key.
            Bitmap thumbnail = remove(oldKey);
            if (thumbnail != null)
                put(newKey, thumbnail);
        }
    }

    public void renameFolder(FileManager.FileSystem fileSystem, FileInfo oldFolder, FileInfo newFolder) {
        String oldKeyPrefix = getKey(fileSystem, oldFolder) + File.separator;
        String newKeyPrefix = getKey(fileSystem, newFolder) + File.separator;
        synchronized (this) {
            for (Map.Entry<String, Bitmap> item : snapshot().entrySet()) {
                String key = item.getKey();
                if (key.startsWith(oldKeyPrefix)) {
                    Bitmap thumbnail = remove(key);
                    // Only the prefix changes: with "v/a" renamed to "v/b", the key "v/a/x.jpg"
                    // becomes "v/b/x.jpg".
                    put(newKeyPrefix + key.substring(oldKeyPrefix.length()), thumbnail);
                }
            }
        }
    }

    // The same entries for the file systems of the Kotlin file managers.
    public Bitmap get(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo fileInfo) {
        return get(legacy(fileSystem), fileInfo);
    }

    public void put(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo fileInfo, Bitmap value) {
        put(legacy(fileSystem), fileInfo, value);
    }

    public void deleteFile(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo fileInfo) {
        deleteFile(legacy(fileSystem), fileInfo);
    }

    public void deleteFolder(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo folderInfo) {
        deleteFolder(legacy(fileSystem), folderInfo);
    }

    public void renameFile(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo oldFile, FileInfo newFile) {
        renameFile(legacy(fileSystem), oldFile, newFile);
    }

    public void renameFolder(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, FileInfo oldFolder, FileInfo newFolder) {
        renameFolder(legacy(fileSystem), oldFolder, newFolder);
    }

    private static FileManager.FileSystem legacy(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem) {
        // valueOf throws IllegalArgumentException if FileManager.FileSystem has no constant of the
        // same name.
        return FileManager.FileSystem.valueOf(fileSystem.name());
    }

    private String getKey(FileManager.FileSystem fileSystem, FileInfo fileInfo) {
        return PathUtil.getRootedPath(fileSystem, fileInfo.getPath());
    }

    private static int calcMaxSize() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes, matching sizeOf. A 256 MB
        // heap gives 262144 KB and a capacity of 26214 KB.
        final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        return Math.round(maxMemory * CACHE_RAM_RATIO);
    }

    public void report() {
    }
}
