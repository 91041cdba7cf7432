/*
 * Creates JPEG thumbnails for files and writes them into the vault thumbnails file system through
 * MetaFsService. It also sends media-scanner broadcasts and checks whether a file system is the
 * thumbnails one. Each public encryptThumbnail overload builds a bitmap from a different source,
 * hands it to the private overload to compress and write, and recycles it in a finally block.
 */
package com.torbelix.android.metafs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Build;

import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.callback.MetaFsWriteCallback;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.fs.MetaFileSystem;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailUtils {

    public static boolean isThumbsMfs(final MetaFileSystem mfs) {
        // Compares by name with the thumbnails helper's database name.
        return mfs.getName().equals(MetaFsHelpers.VAULT_THUMBS.getDbName());
    }

    public static void sendToMediaScanner(final Context context, final String file) {
        final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the system media scanner to index the plain file at this path.
        scanIntent.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(scanIntent);
    }

    public static void encryptThumbnail(final Context context, final String srcFile, final String destFile) {
        Bitmap bmp = null;
        try {
            // Thumbnail of an unencrypted source file; it is stored under destFile, not srcFile.
            bmp = MediaUtils.getOrCreateThumbnail(context, srcFile, true);
            if (bmp == null) {
                return;
            }
            encryptThumbnail(context, destFile, bmp);
        } finally {
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }

    public static void encryptThumbnail(final Context context, final MetaFileSystem mfs, final String file) {
        // The type is chosen from the file name alone and checked in the order image, video,
        // audio; any other type gives no bitmap, and nothing is written.
        final String fileName = new File(file).getName();
        Bitmap bmp = null;
        try {
            if (MediaUtils.isImage(fileName)) {
                // A factory rather than a single stream, so the thumbnail code opens the streams
                // itself; each stream reads the vault file through a buffer of the vault's block
                // size.
                bmp = MediaUtils.createImageThumbnail(new MediaUtils.InputStreamFactory() {
                    @Override public InputStream getInputStream() throws IOException {
                        return new BufferedInputStream(new MetaFsReadStream(mfs, file),
                                MetaFsHelpers.VAULT.getBlockSize());
                    }
                }, true);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MediaUtils.isVideo(fileName)) {
                final MediaDataSource source = new MetaFsMediaDataSource(mfs, file);
                try {
                    bmp = MediaUtils.createVideoThumbnail(source, true);

                } finally {
                    // Closed even if thumbnail creation throws.
                    source.close();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MediaUtils.isAudio(fileName)) {
                final MediaDataSource source = new MetaFsMediaDataSource(mfs, file);
                try {
                    bmp = MediaUtils.createAudioThumbnail(source, true);

                } finally {
                    source.close();
                }
            }
            if (bmp == null) {
                return;
            }
            // The thumbnail is stored under the same path as the vault file; an IOException while
            // reading is swallowed and leaves no thumbnail.
            encryptThumbnail(context, file, bmp);
        } catch (final IOException e) {
            // Ignore.
        } finally {
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }

    private static void encryptThumbnail(final Context context, final String file, final Bitmap bmp) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressed once before the write; getData returns a fresh copy of the same bytes on each
        // call.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80 /* quality [0, 100] */, baos);
        MetaFsService.with(context, MetaFsHelpers.VAULT_THUMBS)
                .writeFile(file, true, new MetaFsWriteCallback() {
                    @Override public byte[] getData() {
                        return baos.toByteArray();
                    }

                    @Override public void onDone(final int status) {
                        // The result of the write is ignored.
                    }
                });
    }
}
