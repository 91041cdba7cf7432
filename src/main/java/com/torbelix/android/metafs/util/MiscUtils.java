/*
 * Helpers that turn a Bundle into a Map or a one-line "key=value" string, and that check whether a
 * path exists in a MetaFileSystem by trying to open it. fileExists waits on a latch when the open
 * finishes asynchronously. It then maps the final status to true, false or an exception.
 */
package com.torbelix.android.metafs.util;

import android.os.Bundle;

import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaVirtualFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class MiscUtils {

    // Convert a Bundle to Map<String, Object>.
    public static Map<String, Object> bundleToMap(final Bundle bundle) {
        // Always returns a new mutable map; a null bundle gives an empty map, never null.
        Map<String, Object> ret = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                ret.put(key, bundle.get(key));
            }
        }
        return ret;
    }

    public static String toString(final Map<?, ?> map) {
        if (map == null) {
            return "";
        }
        // For example, {a=1, b=2} becomes "{a=1 b=2}", and the substring strips the braces to give
        // "a=1 b=2"; an empty map gives "{}" and so "". Any ", " inside a key or value is also
        // turned into a space.
        final String tmp = map.toString().replace(", ", " ");
        return tmp.substring(1, tmp.length() - 1);
    }

    public static String toString(final Bundle bundle) {
        return toString(bundleToMap(bundle));
    }

    public static boolean fileExists(final MetaFileSystem mfs, final String path) {
        final File f = new File(path);
        final CountDownLatch cdLatch = new CountDownLatch(1);
        // One-element array so the anonymous listener can hand the error code back; the
        // countDown/await pair makes the write visible to the waiting thread.
        final int[] result = new int[1];
        int status = mfs.ffOpenFile(f.getAbsolutePath(), 4, 0,
                new ACancellableOpenListener() {
                    @Override
                    public void onDone(final Object handle, final int error) {
                        // Only a successful open yields a handle, which is closed at once since
                        // only the status matters.
                        if (error == 0) {
                            ((MetaVirtualFile) handle).close(null);
                        }
                        result[0] = error;
                        cdLatch.countDown();
                    }
                });
        // -201: the open completes asynchronously
        if (status == -201) {
            try {
                // Blocks the calling thread until onDone runs.
                cdLatch.await();
                status = result[0];
            } catch (final InterruptedException e) {
                status = MetaFsHelper.ERR_EXCEPTION;
            }
        }
        if (status == 0 || status == -13 || status == -14) {
            // The file at path exists; it just might not be accessible by the current application
            return true;
        } else if (status == -3) {
            return false;
        }
        // Any other status, including the interrupted case, is thrown rather than answered.
        throw new RuntimeException(String.format(
                "Error while trying to decide if %s exists: %s", path, MetaFsHelper.getErrorName(status)));
    }
}
