/*
 * Shares files through the system chooser. It uses FileProvider content URIs for files with the
 * same names inside a vault_share folder in the app cache. share builds its URIs from the file
 * names alone, so the files must already be in that folder when it runs. The folder is cleared
 * either whole or, on a background AsyncTask, of entries older than two days.
 */
package com.torbelix.android.vault.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.torbelix.android.logic.R;
import com.torbelix.android.utils.TentaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ShareUtil
{
    private static final String DIR_NAME = "vault_share";
    /**
     * 48 hours expressed in milliseconds, compared against each file's last-modified time.
     */
    private static long SHARED_MAX_AGE = 48 * 60 * 60 * 1000; //2 days

    public static void share(Context ctx, String[] fullPaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String p : fullPaths) {
            // Only the last name segment is kept, so two paths with the same file name map to the
            // same URI.
            uris.add(getSharedContentUri(ctx, new File(p).getName()));
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.mv_share_subject));
        // One file is sent with ACTION_SEND, typed by the content resolver. Several files, or an
        // empty array, go through ACTION_SEND_MULTIPLE with a wildcard type.
        if (fullPaths.length == 1) {
            Uri uri = uris.get(0);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(ctx.getContentResolver().getType(uri));
        }
        else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
        }
        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.mv_share_title)));
    }

    public static File getShareDir(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        // mkdirs returns false when the folder already exists, so its result is not acted on and
        // the File is returned either way.
        if (!dir.mkdirs() && !dir.exists()) {}
        return dir;
    }

    public static Uri getSharedContentUri(Context ctx, String filename) {
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for the app.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", new File(getShareDir(ctx), filename));
    }

    public static void cleanupOld(Context context) {
        new CleanupTask().execute(context);
    }

    public static void cleanup(Context context) {
        TentaUtils.deleteRecursively(getShareDir(context));
    }

    private static class CleanupTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... params) {
            long now = new Date().getTime();
            File[] sharedFiles = getShareDir(params[0]).listFiles();
            if (sharedFiles != null) for (File f : sharedFiles) {
                // Only direct children of the share folder are checked; one modified 49 hours ago
                // is deleted, one modified 47 hours ago is kept.
                if (now - f.lastModified() > SHARED_MAX_AGE) {
                    f.getPath();
                    f.delete();
                }
            }
            return null;
        }
    }
}
