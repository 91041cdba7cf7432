/*
 * Writes to a MetaVirtualFile from a dedicated HandlerThread so callers never wait on file
 * callbacks. Each write copies the data and queues it as a message; the handler writes chunks one
 * at a time in queue order and advances mvFilePos. The semaphore bounds how many chunks can be
 * queued: write takes a permit and the handler returns it once the chunk is written, and it holds
 * no permits until the open completes. Failures set a shared flag that the next write or flush
 * turns into an IOException.
 */
package com.torbelix.android.metafs.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.torbelix.fs.ACancellable;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.ACancellableProgress;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaVirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MetaFsWriteStream extends OutputStream implements Handler.Callback {

   public interface Listener {
      void onDataWritten(final int count);
   }

   private static final boolean DEBUG_LOG = false;
   private static final int QUEUE_LIMIT = 10;

   /**
    * Free permits are the free queue slots; flush waits until all of them are free again.
    */
   private final Semaphore limiter = new Semaphore(QUEUE_LIMIT);
   /**
    * Holds whichever open or write operation is pending so close can cancel it; null when nothing
    * is pending.
    */
   private final AtomicReference<ACancellable> cancellable = new AtomicReference<>();
   private final AtomicBoolean failed = new AtomicBoolean();

   private MetaVirtualFile mvFile;
   private final Listener listener;
   private final HandlerThread writeThread = new HandlerThread(
         Thread.currentThread().getName() + "-mfswrite");
   private final Handler writeHandler;

   /**
    * Starts at startFrom once the open succeeds and advances by each reported byte count.
    */
   private int mvFilePos;

   public MetaFsWriteStream(final MetaFileSystem mfs, final String fsPath, boolean truncate,
                            final int startFrom, final Listener listener) {
      writeThread.start();
      writeHandler = new Handler(writeThread.getLooper(), this);
      // With zero permits, write blocks at acquire until the open listener releases them.
      limiter.drainPermits(); // stay blocked until file is actually opened
      this.listener = listener;
      File file = new File(fsPath);
      final int openFlags = truncate ? 3 : 5;
      ACancellableOpenListener openListener = new ACancellableOpenListener() {
         @Override
         public void onDone(/*MetaVirtualFile*/ final Object metaObject, final int errorCode) {
            cancellable.set(null);
            if (errorCode == 0) {
               mvFile = (MetaVirtualFile) metaObject;
               mvFilePos = startFrom;
               limiter.release(QUEUE_LIMIT);
            } else if (errorCode != -200) { // -200: cancelled
               setFailed();
               // Releasing on failure too lets blocked writers reach checkFailed and throw instead
               // of waiting.
               limiter.release(QUEUE_LIMIT);
            }
         }
      };
      cancellable.set(openListener);
      int error = mfs.ffOpenFile(file.getAbsolutePath(), openFlags, 0, openListener);
      // -201: the operation completes asynchronously
      if (error != -201) {
         // A synchronous result goes through the same listener, so success and errors are handled
         // in one place.
         openListener.onDone(error);
      }
   }

   @Override
   public void write(final int b) {
      // should not be called
      throw new UnsupportedOperationException();
   }

   @Override
   public void write(final byte[] b, final int off, final int len)
         throws IOException {
      checkFailed();
      if (len == 0) return;
      // The chunk is copied because the caller may reuse its buffer while the chunk is still
      // queued.
      byte[] data = new byte[len];
      System.arraycopy(b, off, data, 0, len);
      try {
         limiter.acquire();
         // Checked again after acquire because the open or an earlier chunk may have failed while
         // this thread was blocked.
         checkFailed();
         writeHandler.sendMessage(writeHandler.obtainMessage(0, data));
      } catch (InterruptedException ex) {
         setFailed();
         checkFailed();
      }
   }

   @Override
   public boolean handleMessage(final Message msg) {
      // Runs on writeThread, one message at a time.
      byte[] data = (byte[]) msg.obj;
      CountDownLatch latch = new CountDownLatch(1);
      ACancellableProgress progress = new ACancellableProgress() {
         @Override
         public void onStart(final String filename, final int fileSize) {
         }

         @Override
         public void onDone(final int bytesWritten) {
            cancellable.set(null);
            if (bytesWritten >= 0) {
               mvFilePos += bytesWritten;
               if (listener != null) listener.onDataWritten(bytesWritten);
            } else if (bytesWritten != -200) {
               setFailed();
            }
            latch.countDown();
         }
      };
      cancellable.set(progress);
      int error = mvFile.write(mvFilePos, data, progress);
      if (error != -201) {
         progress.onDone(error);
      }
      try {
         // Waiting here keeps the next chunk from starting before mvFilePos has been advanced for
         // this one.
         latch.await();
      } catch (InterruptedException ex) {
         setFailed();
      }
      // The permit is returned even after a failure so writers and flush do not wait forever.
      limiter.release();
      return false;
   }

   @Override
   public void flush() throws IOException {
      checkFailed();
      // waits until every queued write has released its permit
      try {
         // Taking all 10 permits waits until every queued chunk has released its own; they are
         // then returned so later writes can proceed.
         limiter.acquire(QUEUE_LIMIT);
         limiter.release(QUEUE_LIMIT);
      }
      catch (InterruptedException e) {
         setFailed();
         checkFailed();
      }
      // Catches failures of queued chunks that finished while flush was waiting.
      checkFailed();
   }

   @Override
   public void close() {
      // Queued chunks are not waited for, and writeThread.quit drops undelivered messages, so
      // callers flush before closing.
      if (mvFile != null) {
         mvFile.close(null);
      }
      ACancellable cancel = cancellable.get();
      if (cancel != null) {
         cancel.cancel();
      }
      writeThread.quit();
   }

   private void setFailed() {
      // The flag is only ever set; once failed, every later write and flush throws.
      failed.set(true); // could generate an error callback here
   }

   private void checkFailed() throws IOException {
      if (failed.get()) throw new IOException("writing failed somewhere, throwing to stop parent thread");
   }
}
