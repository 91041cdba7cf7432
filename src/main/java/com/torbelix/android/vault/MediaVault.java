/*
 * Handles vault-wide setup, teardown and download starts. init prepares the root folders and
 * clears old share files at once, then, once repositories and MetaFs are ready, trims both file
 * systems' recent lists and the download history to MAX_LOGS and resumes pending downloads.
 * download works out a target path and hands the transfer to the MetaFs vault service.
 */
package com.torbelix.android.vault;

import com.torbelix.android.vault.fileinfo.FileInfo;

import android.content.Context;
import android.os.Environment;

import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.utils.ShareUtil;

import java.io.File;

public class MediaVault {

    /**
     * Number of entries each recent list and the download history is trimmed to.
     */
    private static final int MAX_LOGS = 100;

    public static void init(Context ctx) {
        VaultFileManager.assureRootFolders(ctx);
        ShareUtil.cleanupOld(ctx);
        AppVM.onReposAndMetafsReady(() -> {
            FileManager.getFor(ctx, FileManager.FileSystem.LOCAL).clearRecent(MAX_LOGS);
            FileManager.getFor(ctx, FileManager.FileSystem.VAULT).clearRecent(MAX_LOGS);

            DownloadFileManager dfm = new DownloadFileManager(ctx);
            dfm.clearHistory(MAX_LOGS);
            dfm.initPendingDownloads();
        });
    }

    public static void cleanup(Context ctx) {
        ShareUtil.cleanup(ctx);
    }

    public static void download(Context ctx, String uri, String filename, String to, long pageZid, String cookie, String url){
        // A filename with a ".." segment, such as "a/../b.jpg", is silently ignored; only "/" is
        // treated as a separator.
        if(filename!=null && hasParentSegment(filename)) return;
        // With no target given, the default download folder is chosen from the file type inferred
        // from the filename.
        if(to==null){
            FileInfo.Type type = FileInfo.getFileType(filename);
            FileInfo.HighLevelType highLevelType = FileInfo.getHighLevelFileType(type);
            to = PathUtil.getDownloadPathByType(ctx, highLevelType);
        }
        boolean isLocal = FileManager.FileSystem.getFor(to)==FileManager.FileSystem.LOCAL;
        String localPath = new File(PathUtil.trimPathRoot(to), filename).getPath();
        // Local targets are re-rooted under external storage; other targets keep the trimmed
        // relative path.
        if(isLocal)
            localPath = new File(Environment.getExternalStorageDirectory(), localPath).getPath();
        // Ensures an absolute-looking path, so a vault path like "Photos/a.jpg" becomes
        // "/Photos/a.jpg".
        if(!localPath.startsWith(File.separator)) localPath = File.separator+localPath;

        MetaFsService.with(ctx, MetaFsHelpers.VAULT).download(uri, localPath, isLocal, pageZid, cookie, url, null);

    }

    private static boolean hasParentSegment(String name) {
        for (String segment : name.split("/")) {
            if ("..".equals(segment)) return true;
        }
        return false;
    }
}
