package com.torbelix.android.metafs;

import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.data.AMetaFsHelper;
import com.torbelix.android.metafs.util.MiscUtils;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.fs.ACancellable;

import java.io.Serializable;
import java.util.Map;

/**
 * Bean containing all info about an operation, whether pending or done.
 */
public class MetaFsOperation {
    /**
     * Service start id for the command that started this operations (in case of batch, this is the batch root)
     */
    private final int startId;
    /**
     * Unique id of this operation
     */
    private final long id;
    /**
     * Descriptor for this operation
     */
    private final MetaFsOperationDescriptor descriptor;
    /**
     * Callback for this operation; non-`null` for pending operations and optional when {@link IMetaFsService#ACTION_OPERATION_UPDATED} updates are listened to, for done ones.
     */
    private final MetaFsCallback callback;
    /**
     * Current status for this operation
     */
    private IMetaFsOperation.Status status;
    /**
     * Cancellable aux object, whence run by the operation manager/processor
     */
    private ACancellable cancellable;
    /**
     * Optional controller for this operation
     */
    private MetaFsOperationController controller;
    /**
     * Time of last progress update for this operation
     */
    private long progressUpdateTime;
    /**
     * Progress object for either pending or done operations; immutable for done ones.
     */
    private Serializable progress;
    /**
     * Container for any operation's result; the parameters of this object depends on each operation case; immutable for done operations.
     */
    private Serializable result;
    /**
     * Optional notification id, if this operation manages one with it
     */
    private Integer notificationId;

    /**
     * Standard constructor
     *
     * @param id            operation id
     * @param descriptor    descriptor for this operation
     * @param callback      callback for this operation
     * @param startId       service start id for the command that started this operation
     */
    public MetaFsOperation(final long id, final MetaFsOperationDescriptor descriptor, final MetaFsCallback callback, final int startId) {
        // A new operation always starts AWAITING with no cancellable, controller, progress or
        // result; notificationId stays null and progressUpdateTime 0 until set.
        this.id = id;
        this.descriptor = descriptor;
        this.callback = callback;
        this.startId = startId;
        this.status = IMetaFsOperation.Status.AWAITING;
        this.cancellable = null;
        this.controller = null;
        this.progress = null;
        this.result = null;
    }

    @Override
    public String toString() {
        // startId and progress are put into the map returned for the descriptor args, so that map
        // must accept new entries.
        final Map<String, Object> map = MiscUtils.bundleToMap(descriptor.getArgs());
        map.put("startId", startId);
        map.put("progress", progress);

        return String.format("Op[#%d %s %s %s]", id, descriptor.getType(), status, MiscUtils.toString(map));
    }

    /* public accessor and immutables */

    /**
     * Value getter
     *
     * @return value
     */
    public long getId() {
        return id;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public MetaFsOperationDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public MetaFsCallback getCallback() {
        return callback;
    }

    /**
     * Value getter
     * @return value
     */
    public int getStartId() {
        return startId;
    }

    /* mutables */

    /**
     * Value getter
     *
     * @return value
     */
    public IMetaFsOperation.Status getStatus() {
        return status;
    }

    /**
     * Value setter
     *
     * @param status value
     */
    public void setStatus(final IMetaFsOperation.Status status) {
        // No transition is checked here; any status may replace any other.
        this.status = status;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public ACancellable getCancellable() {
        return cancellable;
    }

    /**
     * Value setter
     *
     * @param cancellable value
     */
    public void setCancellable(final ACancellable cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * Value getter
     * @return value
     */
    public MetaFsOperationController getController() {
        return controller;
    }

    /**
     * Value setter
     * @param controller value
     */
    public void setController(final MetaFsOperationController controller) {
        this.controller = controller;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public long getProgressUpdateTime() {
        return progressUpdateTime;
    }

    /**
     * Value setter
     *
     * @param progressUpdateTime value
     */
    public void setProgressUpdateTime(final long progressUpdateTime) {
        this.progressUpdateTime = progressUpdateTime;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public Serializable getProgress() {
        return progress;
    }

    /**
     * Value setter
     *
     * @param progress value
     */
    public void setProgress(final Serializable progress) {
        // Keeping progress fixed for done operations is up to the caller; this setter accepts any
        // value, including null.
        this.progress = progress;
    }

    /**
     * Value getter
     * @return value
     */
    public Serializable getResult() {
        return result;
    }

    /**
     * Value setter
     * @param result value
     */
    public void setResult(final Serializable result) {
        // Keeping the result fixed for done operations is up to the caller; this setter accepts
        // any value, including null.
        this.result = result;
    }

    /**
     * Value getter
     * @return value
     */
    public Integer getNotificationId() {
        return notificationId;
    }

    /**
     * Value setter
     * @param notificationId value
     */
    public void setNotificationId(final Integer notificationId) {
        // Null means the operation manages no notification.
        this.notificationId = notificationId;
    }

    /**
     * Returns an operation status for the specified error code
     * @param error error code
     * @return operation status
     */
    public static IMetaFsOperation.Status getForErrorCode(final int error) {
        // 0 and -201 both count as success, -200 as cancellation and ERR_OP_PAUSED as a pause;
        // every other code, positive ones included, is a failure.
        if (error == 0 || error == -201) {
            return IMetaFsOperation.Status.SUCCEEDED;
        } else if (error == -200) {
            return IMetaFsOperation.Status.CANCELLED;
        } else if (error == AMetaFsHelper.ERR_OP_PAUSED) {
            return IMetaFsOperation.Status.PAUSED;
        } else {
            return IMetaFsOperation.Status.FAILED;
        }
    }
}
