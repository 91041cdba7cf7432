/*
 * Wraps a native handle and passes deletion requests to it through XWalkDomStorageDeleterJni. The
 * handle stays 0 until native code calls setNativeDomStorageDeleter. Each delete method reports
 * failure through the callback at once while the handle is 0, and otherwise forwards the call with
 * the handle. Native code reports success through onDeletionDone. close destroys the native side
 * and resets the handle, so later deletes fail at once and a second close does nothing.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.url.GURL;
import org.jni_zero.CalledByNative;
import org.jni_zero.JNINamespace;

@JNINamespace("xwalk")
public class XWalkDomStorageDeleter {

    public interface DeletionDoneCallback {

        void onDeletionSucceeded();
        void onDeletionFailed();
    }

    /**
     * Receives both outcomes. It is not null-checked, so a null callback throws on the first
     * report.
     */
    private DeletionDoneCallback deletionDoneCallback;
    /**
     * 0 means there is no native object, either because none was set yet or because close already
     * ran.
     */
    protected long mnativeXWalkDomStorageDeleter;

    public XWalkDomStorageDeleter(DeletionDoneCallback deletionDoneCallback) {
        this.deletionDoneCallback = deletionDoneCallback;
        // Runs last, after the callback field is assigned, so a report arriving during this call
        // finds the callback in place.
        XWalkDomStorageDeleterJni.get().createNative(this);
    }

    @CalledByNative
    private void onDeletionDone() {
        deletionDoneCallback.onDeletionSucceeded();
    }

    private void onDeletionFailed() {
        deletionDoneCallback.onDeletionFailed();
    }

    @CalledByNative
    private void setNativeDomStorageDeleter(long xwalkDomStorageDeleter) {
        mnativeXWalkDomStorageDeleter = xwalkDomStorageDeleter;
    }

    public void close() {
        // The guard keeps destroyNative from running twice, or with no handle.
        if (mnativeXWalkDomStorageDeleter == 0) return;
        XWalkDomStorageDeleterJni.get().destroyNative(mnativeXWalkDomStorageDeleter);
        // Resetting the handle makes every later delete take the immediate-failure path.
        mnativeXWalkDomStorageDeleter = 0;
    }

    public void deleteDomStorageForUrl(GURL url) {
        // Fails synchronously on the caller's thread, with no native call.
        if (mnativeXWalkDomStorageDeleter == 0) {
            onDeletionFailed();
            return;
        }

        XWalkDomStorageDeleterJni.get().deleteDomStorageForUrl(mnativeXWalkDomStorageDeleter, url);
    }

    public void deleteDomStorageForUrlAndZone(GURL url, int zone) {
        if (mnativeXWalkDomStorageDeleter == 0) {
            onDeletionFailed();
            return;
        }
        XWalkDomStorageDeleterJni.get().deleteDomStorageForUrlAndZone(mnativeXWalkDomStorageDeleter, url, zone);
    }

    public void deleteDomStorageForZoneId(int zone) {
        if (mnativeXWalkDomStorageDeleter == 0) {
            onDeletionFailed();
            return;
        }
        XWalkDomStorageDeleterJni.get().deleteDomStorageForZoneId(mnativeXWalkDomStorageDeleter, zone);
    }

    /**
     * The contract that XWalkDomStorageDeleterJni forwards to GEN_JNI. Every method except
     * createNative takes the handle first.
     */
    public interface Natives {

        void createNative(XWalkDomStorageDeleter xwalkDomStorageDeleter);

        void destroyNative(long nativeXWalkDomStorageDeleter);

        void deleteDomStorageForUrl(long nativeXWalkDomStorageDeleter, GURL url);
        void deleteDomStorageForUrlAndZone(long nativeXWalkDomStorageDeleter, GURL url, int zone);
        void deleteDomStorageForZoneId(long nativeXWalkDomStorageDeleter, int zone);
    }
}
