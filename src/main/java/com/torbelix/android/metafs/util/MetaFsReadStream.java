/*
 * Wraps a MetaVirtualFile as a blocking InputStream. Opening and reading are callback based: when
 * a call returns -201 the caller waits on a CountDownLatch until the listener reports a result,
 * and any non-zero error code becomes an IOException. The read position lives in filePos, which
 * read advances and seek, mark and reset move directly; no data is buffered.
 */
package com.torbelix.android.metafs.util;

import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.ACancellableReadListener;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaVirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public class MetaFsReadStream extends InputStream {

   /**
    * Null until the open succeeds and again after close.
    */
   protected MetaVirtualFile mvFile;

   private long filePos = 0;
   private long markPos = 0;

   public MetaFsReadStream(final MetaFileSystem mfs, final String fsPath) throws IOException {
      super();
      CountDownLatch latch = new CountDownLatch(1);
      File file = new File(fsPath);
      // One-element arrays let the anonymous listener hand its results back to the constructor.
      int[] errorCodeHolder = new int[1];
      boolean[] interruptedHolder = { false };
      ACancellableOpenListener listener = new ACancellableOpenListener() {
         @Override
         public void onDone(/*MetaVirtualFile*/ final Object metaObject, final int errorCode) {
            errorCodeHolder[0] = errorCode;
            if (errorCode == 0) {
               mvFile = (MetaVirtualFile) metaObject;
            }
            latch.countDown();
            // If the constructor was interrupted while waiting, a late successful open is closed
            // here so the file is not left open. countDown runs before this lock is taken because
            // the constructor holds the same lock while it waits on the latch; the reverse order
            // would deadlock.
            synchronized (interruptedHolder) {
               if (interruptedHolder[0]) {
                  try { MetaFsReadStream.this.close(); } catch (IOException ignored) { }
               }
            }
         }
      };
      // 4: open for reading, -201: the operation completes asynchronously
      int error = mfs.ffOpenFile(file.getAbsolutePath(), 4, 0, listener);
      if (error == -201) {
         // wait
         synchronized (interruptedHolder) {
            try {
               latch.await();
               error = errorCodeHolder[0];
            } catch (InterruptedException e) {
               error = MetaFsHelper.ERR_EXCEPTION;
               interruptedHolder[0] = true;
               // mvFile is usually still null here, so close does nothing unless the open already
               // delivered a file.
               close(); // can't do much
            }
         }
      }
      if (error != 0) {
         throw new IOException(String.format("Failed to open read stream for %s: %s",
               fsPath, MetaFsHelper.getErrorName(error)));
      }
   }

   @Override
   public int read(final byte[] b, final int off, final int len) throws IOException {
      CountDownLatch latch = new CountDownLatch(1);
      int[] errorCodeHolder = new int[1];
      int[] readCountHolder = new int[1];
      int error = mvFile.read((int) filePos, len, new ACancellableReadListener() {
         int readCount = 0;
         @Override
         public void onStart(final String filename, final int fileSize) {
         }

         @Override
         public void onData(final byte[] data) {
            // Arriving chunks are copied back to back into b starting at off.
            System.arraycopy(data, 0, b, off + readCount, data.length);
            readCount += data.length;
         }

         @Override
         public void onDone(final int errorCode) {
            errorCodeHolder[0] = errorCode;
            if (errorCode == 0) {
               // A successful read of zero bytes is reported as -1 (end of stream), unless zero
               // bytes were requested. filePos only advances by what actually arrived.
               if (readCount > 0 || len == 0) {
                  filePos += readCount;
                  readCountHolder[0] = readCount;
               } else {
                  readCountHolder[0] = -1;
               }
            }
            latch.countDown();
         }
      });
      if (error == -201) {
         try {
            latch.await();
            error = errorCodeHolder[0];
         } catch (InterruptedException e) {
            // An interrupted wait is reported to the caller as an IOException.
            error = MetaFsHelper.ERR_EXCEPTION;
         }
      }
      if (error != 0) {
         throw new IOException(String.format("Failed to read from stream: %s",
               MetaFsHelper.getErrorName(error)));
      }
      return readCountHolder[0];
   }

   @Override
   public boolean markSupported() {
      return true;
   }

   @Override
   public int read() throws IOException {
      byte[] b = new byte[1];
      // Returns the byte as 0 to 255, for example a byte of -1 becomes 255, so it cannot be
      // mistaken for the end-of-stream -1.
      return read(b, 0, 1) > 0 ? (b[0] & 0xFF) : -1;
   }

   @Override
   public synchronized void mark(final int readLimit) {
      markPos = filePos;
   }

   @Override
   public synchronized void reset() throws IOException {
      filePos = markPos;
   }

   public long getSize() {
      return mvFile.getLength();
   }

   public synchronized void seek(final long pos) {
      // The next read starts at pos.
      filePos = pos;
   }

   @Override
   public void close() throws IOException {
      // Calls after the first do nothing because mvFile is cleared.
      if (mvFile != null) {
         mvFile.close(null);
         mvFile = null;
      }
   }
}
