/*
 * Lets MediaMetadataRetriever read a MetaFileSystem file by random access: each readAt repositions
 * the shared MetaFsReadStream and then reads from it, and close releases the opened file.
 */
package com.torbelix.android.metafs.util;

import android.media.MediaDataSource;

import com.torbelix.fs.MetaFileSystem;

import java.io.IOException;

@SuppressWarnings("unused")
public class MetaFsMediaDataSource extends MediaDataSource {
   private final MetaFsReadStream readStream;

   public MetaFsMediaDataSource(final MetaFileSystem mfs, final String netPath) throws IOException {
      super();
      this.readStream = new MetaFsReadStream(mfs, netPath);
   }

   @Override
   public int readAt(final long position, final byte[] buffer, final int offset, final int size)
         throws IOException {
      readStream.seek(position);
      // At end of file the stream returns -1, which MediaDataSource treats as end of data.
      return readStream.read(buffer, offset, size);
   }

   @Override
   public long getSize() throws IOException {
      return readStream.getSize();
   }

   @Override
   public void close() throws IOException {
      readStream.close();
   }
}
