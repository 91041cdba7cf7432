package com.torbelix.android.fragments.vault.viewers.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.core.R;
import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.utils.ImageData;
import com.torbelix.fs.MetaFileSystem;

import java.io.File;

/**
 * Utility for viewing encrypted files (extracted and mapped by MetaFS).
 */

public class ViewUtil {
    /**
     * Opens a file.
     *
     * @param activity parent Activity.
     * @param path     file location (full path).
     */
    public static void view(@NonNull Activity activity, String path) {
        Uri uri;
        Intent intent;

        // Open apk file
        File file = new File(path);
        if (FileInfo.getHighLevelFileType(FileInfo.getFileType(file.getName())) == FileInfo.HighLevelType.APK_FILE && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        }
        // Open other supported formats
        else {
            // The authority must match the provider declared as "<package>.provider".
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)); // Content provider wrapper for files (different approach prior to API 24)
            intent = new Intent(Intent.ACTION_VIEW);
        }
        intent.setData(uri);
        // Read permission lets the receiving app open the content Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the Intent, a Snackbar is shown instead of throwing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.mv_view_noapps, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Get image Bytes from MetaFS binary file.
     *
     * @param fileSystem MetaFS filesystem (mounted and active).
     * @param fileUri    Image file Uri (absolute path/name).
     * @return Decrypted image data (bytes array).
     */
    public static ImageData decryptImage(@NonNull final MetaFileSystem fileSystem, @NonNull final Uri fileUri) {
        byte[] data;
        int dataLen;
        try {
            final MetaFsReadStream fileStream = new MetaFsReadStream(fileSystem, fileUri.getPath());
            try {
                // The size is cast to int, so the file must be smaller than 2^31 bytes.
                dataLen = (int) fileStream.getSize();
                data = new byte[dataLen];
                // A single read must return the whole file; a short read counts as failure.
                final int bytesRead = fileStream.read(data, 0, dataLen);
                if (bytesRead != dataLen) {
                    throw new Exception("File size and read size mismatch!");
                }
            } finally {
                fileStream.close();
            }
        } catch (final Exception ignored) {
            // Any failure yields an empty ImageData of length 0, never null.
            data = new byte[0];
            dataLen = 0;
        }
        return new ImageData(dataLen, data);
    }
}
