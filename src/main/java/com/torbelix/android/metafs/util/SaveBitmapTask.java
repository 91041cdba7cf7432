/*
 * Saves a bitmap as an image file in a MetaFileSystem through a chain of asynchronous callbacks,
 * then records the result in the repository. run opens the file, and onDoneOpen compresses and
 * writes the data. onDoneWrite then closes the file, and onDoneClose calls updateRepo and posts
 * onPostSave to the main thread. runningOp holds the listener of the step in flight so cancel can
 * reach it; a failing step goes to onError, which closes the file and posts onBitmapFailed. The
 * three nested subclasses choose the file name, storage helper, image format and repository
 * update.
 */
package com.torbelix.android.metafs.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.HashUtils;
import com.torbelix.android.utils.bitmap.TabshotModel;
import com.torbelix.fs.ACancellable;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.ACancellableProgress;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaVirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Task that saves the given bitmap into a MetaFS and then updates the repository.
 */
public abstract class SaveBitmapTask {

    /**
     * Callback that is posted to the main thread once the save finishes or fails.
     */
    @FunctionalInterface
    public interface BitmapSaverListener {
        void onBitmapSaved(TabModel tab);

        /**
         * Empty by default, so callers can pass just the success method as a lambda.
         */
        default void onBitmapFailed() {
        }
    }

    /**
     * Files sit at the root, for example "/newtab_42", or "/" followed by a SHA-256 hash.
     */
    private static final String FULL_PATH = "/%s";

    protected final Context context;
    protected final TabModel data;
    protected final BitmapSaverListener listener;
    protected final Bitmap bitmap;

    /**
     * Set by each subclass constructor after super(); run needs both to be set before it is
     * called.
     */
    String fileName;
    MetaFsHelper metaHelper;
    private MetaVirtualFile virtualFile;
    /**
     * Listener of whichever open, write or close call is in flight; it is replaced at each step.
     */
    private ACancellable runningOp;

    /**
     * Private, so instances come only from the factory methods through the nested subclasses.
     */
    private SaveBitmapTask(final Context context, final TabModel data, final BitmapSaverListener listener, final Bitmap b) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.bitmap = b;
    }

    public static SaveBitmapTask forFavicon(final Context context, final TabModel data, final BitmapSaverListener listener, final Bitmap bitmap, final String url) {
        return new FaviconSaver(context, data, listener, bitmap, url);
    }

    public static SaveBitmapTask forSimpleFavicon(final Context context, final long faviconId, final Bitmap bitmap, final String url) {
        return new SimpleFaviconSaver(context, bitmap, url, faviconId);
    }

    public static SaveBitmapTask forTabshot(final Context context,
                                            final TabModel data,
                                            final BitmapSaverListener listener,
                                            final Bitmap bitmap) {
        return new TabshotSaver(context, data, listener, bitmap);
    }

    /**
     * Starts the chain and returns; the rest runs in the listener callbacks. If the helper yields
     * no file system, the task ends with no callback to the listener.
     */
    public void run() {
        final MetaFileSystem mfs = metaHelper.open(context);
        if (mfs == null) {
            return;
        }
        final OpenListener openListener = new OpenListener();
        // Recorded before the call so cancel can reach the open while it runs.
        runningOp = openListener;
        final int status = mfs.ffOpenFile(fileName, 3, 0, openListener);

        // -201: the operation completes asynchronously
        if (status != -201) {
            // Any status other than the async code is treated as a failure and reported from here.
            onError(status);
        }
    }

    protected abstract ByteArrayOutputStream fillOutputStream();

    protected abstract void updateRepo();

    /**
     * Cancels only the step in progress; it reads the field once so a step change between the
     * check and the call cannot make it null.
     */
    protected void cancel() {
        final ACancellable op = runningOp;
        if (op != null) {
            op.cancel();
        }
    }

    private void onDoneOpen(final Object handle, final int error) {
        if (error == 0) {
            // Kept so the close step and onError can close it.
            virtualFile = (MetaVirtualFile) handle;

            final WriteListener writeListener = new WriteListener();
            runningOp = writeListener;
            // getData compresses and recycles the bitmap here, so the bitmap must not be used once
            // the write starts.
            int status = virtualFile.write(0, getData(), writeListener);
            if (status != -201) {
                onError(status);
            }
        } else {
            onError(error);
        }
    }

    private void onDoneWrite(final int written) {
        // A negative value is an error code rather than a byte count.
        if (written < 0) {
            onError(written);
            return;
        }
        final CloseListener closeListener = new CloseListener();
        runningOp = closeListener;
        virtualFile.close(closeListener);
    }

    private void onDoneClose(final int error) {
        if (error == 0) {
            // The repository update runs on the callback thread; only onPostSave moves to the main
            // thread.
            updateRepo();
            AppExecutor.mainThread().execute(() -> onPostSave(fileName));
        } else {
            onError(error);
        }
    }

    private void onError(final int error) {
        // Closing with a null listener ignores the close result; clearing the field stops a later
        // error from closing it again.
        if (virtualFile != null) {
            virtualFile.close(null);
            virtualFile = null;
        }
        AppExecutor.mainThread().execute(listener::onBitmapFailed);
    }

    /**
     * Takes the encoded bytes from the subclass stream; closing a ByteArrayOutputStream has no
     * effect, so the ignored IOException cannot lose data.
     */
    private byte[] getData() {
        ByteArrayOutputStream baos = fillOutputStream();
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (final IOException ignored) {
        }
        bitmap.recycle();
        return data;
    }

    /**
     * The saved path argument is unused here; the listener receives the tab the task was built
     * with.
     */
    protected void onPostSave(final String s) {
        listener.onBitmapSaved(data);
    }

    /**
     * The inner listeners forward each callback to the outer task's step method and so share its
     * fields.
     */
    private class OpenListener extends ACancellableOpenListener {
        @Override public void onDone(final Object o, final int i) {
            onDoneOpen(o, i);
        }
    }

    private class WriteListener extends ACancellableProgress {

        /**
         * The start of a write needs no handling; only its completion moves the chain on.
         */
        @Override public void onStart(final String file, final int size) {
        }

        @Override public void onDone(final int status) {
            onDoneWrite(status);
        }
    }

    private class CloseListener extends ACancellable {
        @Override public void onDone(final int resultCode) {
            onDoneClose(resultCode);
        }
    }

    /**
     * Saves a tab screenshot as a low-quality JPEG under the tab's stored tabshot path.
     */
    private static final class TabshotSaver extends SaveBitmapTask {

        private final TabshotModel model;

        private TabshotSaver(final Context context,
                             final TabModel data,
                             final BitmapSaverListener listener,
                             final Bitmap bitmap) {

            super(context, data, listener, bitmap);
            // An empty tabshot falls back to "/newtab_<id>"; for example, id 42 gives
            // "/newtab_42".
            model = TabshotModel.from(StringUtils.isEmpty(data.getTabshot())
                    ? String.format(Locale.US, FULL_PATH, String.format(Locale.US, "newtab_%d", data.getId()))
                    : data.getTabshot());
            fileName = model.getPath();
            metaHelper = MetaFsHelpers.TABSHOTS;
        }

        @Override protected ByteArrayOutputStream fillOutputStream() {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 20 on the 0 to 100 scale keeps screenshot files small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            return baos;
        }

        @Override protected void updateRepo() {
            // Stores the path from the incremented model, so the repository gets a new versioned
            // path on each save.
            ZoneBridge.updateTabshot(data.getId(), model.increment().getVersionedPath());
        }
    }

    /**
     * Saves a tab's favicon as a PNG named after a hash of its URL, so the same URL always maps to
     * the same file.
     */
    public static final class FaviconSaver extends SaveBitmapTask {

        private final String iconUrl;

        private FaviconSaver(final Context context,
                             final TabModel data,
                             final BitmapSaverListener listener,
                             final Bitmap bitmap,
                             final String url) {
            super(context, data, listener, bitmap);
            iconUrl = url;
            fileName = getFileName(iconUrl);
            metaHelper = MetaFsHelpers.FAVICONS;
        }

        /**
         * Uses the same hashed path as the saver and returns the repository call's result, passing
         * 1 as the last argument where updateRepo passes 0.
         */
        public static boolean shouldRefresh(final TabModel data, final String url) {
            final String path = getFileName(url);
            return ZoneBridge.saveFavicon(data.getId(), url, path, 1);
        }

        @Override protected ByteArrayOutputStream fillOutputStream() {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            return baos;
        }

        @Override protected void updateRepo() {
            ZoneBridge.saveFavicon(data.getId(), iconUrl, fileName, 0);
        }

        private static String getFileName(final String iconUrl) {
            return String.format(Locale.US, FULL_PATH, HashUtils.SHA256(iconUrl));
        }
    }

    /**
     * Favicon saver keyed by a favicon id instead of a tab; it has no tab and a listener that does
     * nothing, so both success and failure stay silent.
     */
    private static final class SimpleFaviconSaver extends SaveBitmapTask {

        private final long faviconId;
        private final String iconUrl;

        private SimpleFaviconSaver(final Context context,
                                   final Bitmap bitmap,
                                   final String url,
                                   final long id) {
            // With null data, onPostSave passes null to the no-op listener.
            super(context, null, data -> {
            }, bitmap);
            iconUrl = url;
            faviconId = id;
            // Same naming as FaviconSaver.getFileName: "/" followed by the SHA-256 of the URL.
            fileName = String.format(Locale.US, FULL_PATH, HashUtils.SHA256(iconUrl));
            metaHelper = MetaFsHelpers.FAVICONS;
        }

        @Override protected ByteArrayOutputStream fillOutputStream() {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            return baos;
        }

        @Override protected void updateRepo() {
            ZoneBridge.refreshFavicon(faviconId, iconUrl, fileName);
        }
    }
}
