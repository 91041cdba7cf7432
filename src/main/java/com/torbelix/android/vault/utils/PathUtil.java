/*
 * Builds, splits and converts the app's rooted paths. Each rooted path starts with a file system's
 * root path, followed by a path inside that file system. The class maps them to physical paths on
 * storage or to display paths. It also reads and stores a default download folder for each
 * high-level file type in Globals, under the key prefix plus the type's enum name, and falls back
 * to that type's vault root folder. Parallel overloads serve the FileManager FileSystem type and
 * the Kotlin filemanager FileSystem type.
 */
package com.torbelix.android.vault.utils;

import android.content.Context;
import android.os.Environment;

import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.VaultFileManager;

import java.io.File;

public class PathUtil
{
    public static final String GPROP_DEFAULT_DOWNLOAD_PATH_PREFIX = "vault.defaultdownloadpath.";

    public static String getRootFolderByType(FileInfo.HighLevelType type) {
        return getRootedPath(
                FileManager.FileSystem.VAULT,
                VaultFileManager.ROOT_FOLDERS_BY_TYPE.get(type));
    }

    public static String getDownloadPathByType(Context ctx, FileInfo.HighLevelType type) {
        // When nothing is stored, the fallback is the type's folder from ROOT_FOLDERS_BY_TYPE,
        // rooted in the vault.
        return Globals.getString(GPROP_DEFAULT_DOWNLOAD_PATH_PREFIX + type.name(), getRootFolderByType(type));
    }

    public static void saveDownloadPathByType(Context ctx, FileInfo.HighLevelType type, String caption) {
        Globals.set(GPROP_DEFAULT_DOWNLOAD_PATH_PREFIX + type.name(), caption);
    }

    /**
     * The saved download folder of a type, else the type's vault root folder (the vault root
     * while that folder is not created yet); for the Kotlin file managers.
     */
    public static String getDownloadPathByType(FileInfo.HighLevelType type) {
        String root = com.torbelix.android.vault.filemanager.VaultFileManager.Companion.getRootFolder(type);
        // A type with no root folder is turned into an empty path, so the rooted call never
        // receives null.
        return Globals.getString(GPROP_DEFAULT_DOWNLOAD_PATH_PREFIX + type.name(),
                getRootedPath(FileManager.FileSystem.VAULT, root == null ? "" : root));
    }

    public static void saveDownloadPathByType(FileInfo.HighLevelType type, String caption) {
        Globals.set(GPROP_DEFAULT_DOWNLOAD_PATH_PREFIX + type.name(), caption);
    }

    public static String getRootedPath(com.torbelix.android.vault.filemanager.FileManager.FileSystem fileSystem, String path) {
        return new File(fileSystem.getRootPath(), path).getPath();
    }

    public static String getPathRoot(String path) {
        // With a limit of 2, split cuts only at the first separator: "a/b/c" gives "a", and a path
        // with no separator is returned whole.
        return path.split(File.separator, 2)[0];
    }
    public static String trimPathRoot(String path) {
        String[] pathParts = path.split(File.separator, 2);
        // "a/b/c" gives "b/c". A path with no separator has no inner part, so the result is empty.
        return pathParts.length > 1 ? pathParts[1] : "";
    }

    public static String getRootedPath(FileManager.FileSystem fileSystem, String path) {
        return new File(fileSystem.getRootPath(), path).getPath();
    }

    public static String getPhysicalPath(String fullPath) {
        // Local paths are resolved under external storage with the root segment dropped. Vault
        // paths, and any other file system, keep only the inner part.
        switch (FileManager.FileSystem.getFor(fullPath)) {
            case LOCAL:
                return new File(Environment.getExternalStorageDirectory(), trimPathRoot(fullPath)).getPath();
            case VAULT:
            default:
                return trimPathRoot(fullPath);
        }
    }

    public static String localizePath(Context ctx, String fullPath) {
        // String.split drops trailing empty strings, so a trailing separator adds no empty
        // segment.
        String[] pathParts = fullPath.split(File.separator);
        StringBuilder sb = new StringBuilder();
        // The first segment is replaced by the localized name of its file system, and the rest are
        // joined with '/': "r/docs/a.txt" becomes that name plus "/docs/a.txt".
        sb.append(ctx.getString(FileManager.FileSystem.getFor(pathParts[0]).getNameResource()));
        for (int i = 1; i < pathParts.length; i++)
            sb.append('/').append(pathParts[i]);
        return sb.toString();
    }

    public static String extractFileFolder(String fullPath) {
        String[] pathParts = fullPath.split(File.separator);
        // A path with no separator is treated as a root and returned as it is.
        if (pathParts.length < 2)
            return pathParts[0]; // root
        else {
            StringBuilder sb = new StringBuilder();
            // Joins every segment except the last: "r/docs/a.txt" gives "r/docs". A leading
            // separator makes the first segment empty.
            for (int i = 0; i < pathParts.length - 2; i++)
                sb.append(pathParts[i]).append('/');
            return sb.append(pathParts[pathParts.length - 2]).toString();
        }
    }
}
