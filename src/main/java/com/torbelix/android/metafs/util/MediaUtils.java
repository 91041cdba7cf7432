/*
 * Classifies files by the MIME type guessed from their name and builds square thumbnails for
 * images, videos and audio. getOrCreateThumbnail first asks MediaStore for an existing thumbnail
 * and only then builds one itself, choosing the builder by the file's kind. Image decoding reads
 * its source twice, once for the size and once for the pixels, which is why it takes a stream
 * factory rather than a stream. The MediaDataSource overloads accept sources that are not plain
 * files, such as MetaFsMediaDataSource. Every builder except the video path fallback ends in
 * getDownscaledThumbnail, which crops and scales to a 96 or 320 pixel square.
 */
package com.torbelix.android.metafs.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class MediaUtils {

   /**
    * Side in pixels of a micro thumbnail, used both as the decode sampling target and as the final
    * square size.
    */
   private static final int MICRO_SIZE = 96;
   /**
    * Side in pixels of a mini thumbnail, used the same way when microSize is false.
    */
   private static final int MINI_SIZE = 320;

   /**
    * Each call must return a new stream positioned at the start, because createImageThumbnail
    * opens the source twice.
    */
   public interface InputStreamFactory {
      InputStream getInputStream() throws IOException;
   }

   public static boolean hasThumbnail(String path) {
      return isImage(path) || isVideo(path) || isAudio(path);
   }

   public static boolean isImage(String path) {
      String type = guessContentType(path);
      // The match is a substring test on the lowercased type; a null guess, meaning no type is
      // known for the name, counts as not an image.
      return (type != null) && type.toLowerCase().contains("image/");
   }

   public static boolean isVideo(String path) {
      // A name ending in .flv counts as video whatever type the name lookup returns.
      if (path.toLowerCase().endsWith(".flv")) return true;
      String type = guessContentType(path);
      return (type != null) && type.toLowerCase().contains("video/");
   }

   public static boolean isAudio(String path) {
      String type = guessContentType(path);
      return (type != null) && type.toLowerCase().contains("audio/");
   }

   public static String guessContentType(final String fileName) {
      // Every '#' is replaced with '_' before the name-based lookup; callers treat a null result
      // as an unknown type.
      return URLConnection.guessContentTypeFromName(fileName.replace('#', '_'));
   }

   /**
    * MediaStore is tried first; otherwise the kinds are tested in the order image, video, audio,
    * and null is returned when none matches or the chosen builder fails.
    */
   public static Bitmap getOrCreateThumbnail(final Context context, final String path,
                                             final boolean microSize) {
      Bitmap thumb = getThumbnailFromMediaStore(context, path, microSize);
      if (thumb != null) return thumb;
      String fileName = new File(path).getName();
      if (isImage(fileName)) {
         // The factory reopens the file on each call, so both decode passes start at byte zero.
         return createImageThumbnail(new InputStreamFactory() {
            @Override
            public InputStream getInputStream() throws IOException {
               return new BufferedInputStream(new FileInputStream(path));
            }
         }, microSize);
      } else if (isVideo(fileName)) {
         // Video files on a path use the platform builder with the kind chosen by microSize, so
         // they skip getDownscaledThumbnail.
         return ThumbnailUtils.createVideoThumbnail(path, microSize ?
               MediaStore.Images.Thumbnails.MICRO_KIND : MediaStore.Images.Thumbnails.MINI_KIND);
      } else if (isAudio(fileName)) {
         return createAudioThumbnail(path, microSize);
      }
      return null;
   }

   private static Bitmap getThumbnailFromMediaStore(final Context context, final String path,
                                                    final boolean microSize) {
      String fileName = new File(path).getName();
      final boolean isImage = isImage(fileName);
      // Image names query the image table and every other name the video table, matching rows
      // whose DATA column equals the full path; any exception yields null so the caller falls back
      // to building a thumbnail.
      try (Cursor cursor = context.getContentResolver().query(isImage ?
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            new String[]{ MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + " = ? ",
            new String[]{ path }, null)) {
         if ((cursor != null) && cursor.moveToFirst()) {
            Bitmap bitmap = null;
            // Only the first matching row is used.
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            final ContentResolver cr = context.getContentResolver();
            final int thumbKind = microSize ? MediaStore.Images.Thumbnails.MICRO_KIND :
                  MediaStore.Images.Thumbnails.MINI_KIND;
            if (isImage) {
               bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, id, thumbKind, null);
            } else {
               bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, thumbKind, null);
            }
            return bitmap;
         }
      } catch (Exception e) {
         return null;
      }
      return null;
   }

   public static Bitmap createImageThumbnail(final InputStreamFactory streamFactory,
                                             final boolean microSize) {
      InputStream stream = null;
      try {
         // First decode with inJustDecodeBounds=true to check dimensions
         final BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
         onlyBoundsOptions.inJustDecodeBounds = true;
         stream = streamFactory.getInputStream();
         // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
         // allocated.
         BitmapFactory.decodeStream(stream, null, onlyBoundsOptions);
         stream.close();
         final int targetSide = microSize ? MICRO_SIZE : MINI_SIZE;
         // Sample is the power of two at or below the smaller ratio. Example: 4000x3000 to 320
         // gives ratios 12.5 and 9.375, sample 8, a decode of about 500x375.
         final float widthRatio  = (float) onlyBoundsOptions.outWidth  / targetSide;
         final float heightRatio = (float) onlyBoundsOptions.outHeight / targetSide;
         // Taking the smaller ratio keeps both decoded sides at or above the target; an image
         // smaller than the target has both ratios below 2, so sample stays 1.
         final float inSampleSize = Math.min(widthRatio, heightRatio);
         int sample = 1;
         while (sample * 2 <= inSampleSize) {
            sample *= 2;
         }
         final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
         bitmapOptions.inSampleSize = sample;
         bitmapOptions.inJustDecodeBounds = false;
         // A fresh stream is needed because the bounds pass consumed and closed the first one.
         stream = streamFactory.getInputStream();
         final Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions);
         stream.close();
         // The sampled bitmap can still be up to about twice the target, so it is cropped and
         // scaled to the exact square.
         return getDownscaledThumbnail(bitmap, microSize);
      } catch (Exception ex) {
         return null;
      } finally {
         if (stream != null) try { stream.close(); } catch (IOException ignored) { }
      }
   }

   /**
    * Any exception returns null, and the retriever is released in every case.
    */
   public static Bitmap createVideoThumbnail(final MediaDataSource dataSource, final boolean microSize) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         retriever.setDataSource(dataSource);
         final Bitmap frame = retriever.getFrameAtTime(-1); // -1 for any representative frame
         return getDownscaledThumbnail(frame, microSize);
      } catch (Exception ex) {
         return null;
      } finally {
         try { retriever.release(); } catch (final IOException ignored) { }
      }
   }

   /**
    * Builds the thumbnail from the file's embedded cover art; files without embedded art return
    * null.
    */
   public static Bitmap createAudioThumbnail(final String localPath, final boolean microSize) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         retriever.setDataSource(localPath);
         final byte[] artBytes = retriever.getEmbeddedPicture();
         final Bitmap coverArt = artBytes != null ?
               BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length) : null;
         return getDownscaledThumbnail(coverArt, microSize);
      } catch (Exception ex) {
         return null;
      } finally {
         try { retriever.release(); } catch (final IOException ignored) { }
      }
   }

   /**
    * Same as the path overload but reads through a MediaDataSource, so files that are not on the
    * local file system can be used.
    */
   public static Bitmap createAudioThumbnail(final MediaDataSource dataSource, final boolean microSize) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         retriever.setDataSource(dataSource);
         final byte[] artBytes = retriever.getEmbeddedPicture();
         final Bitmap coverArt = artBytes != null ?
               BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length) : null;
         return getDownscaledThumbnail(coverArt, microSize);
      } catch (Exception ex) {
         return null;
      } finally {
         try { retriever.release(); } catch (final IOException ignored) { }
      }
   }

   /**
    * extractThumbnail returns a centred square of the given side, and OPTIONS_RECYCLE_INPUT
    * recycles the passed bitmap, so callers must not use it afterwards.
    */
   private static Bitmap getDownscaledThumbnail(final Bitmap bitmap, final boolean microSize) {
      if (bitmap == null) return null;
      final int microMini = microSize ? MICRO_SIZE : MINI_SIZE;
      return ThumbnailUtils.extractThumbnail(bitmap, microMini, microMini,
            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
   }
}
