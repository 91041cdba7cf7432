/*
 * Runs file-system operations inside an Android service and reports their state as notifications,
 * as local broadcasts and on a repository state flow. A client calls ProxyBase.sendDescriptor,
 * which takes a new process-wide operation id, keeps the callback in a static map under that id,
 * and starts the service with an intent. onStartCommand turns that intent into a MetaFsOperation,
 * which is handled at once or queued until AppVM reports MetaFS ready. Subclasses implement
 * handleOperation and report through startOperation, updateOperation and finishOperation, each of
 * which locks the operation and publishes its state. Foreground-notification bookkeeping is
 * guarded by notificationLock, and MultiCancellableProgress folds per-file progress into one
 * operation progress.
 */
package com.torbelix.android.metafs;

import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.util.MetaFsMultiProgress;
import com.torbelix.android.metafs.operation.MetaFsOperation;
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor;
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbelix.android.logic.ServiceManager;
import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.data.AMetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.metafs.util.DownloadTaskFactory;
import com.torbelix.android.metafs.util.MultiPercentageTracker;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.fs.ACancellable;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.ACancellableProgress;
import com.torbelix.fs.MetaVirtualFile;

import java.util.concurrent.ConcurrentHashMap;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * Base MetaFS service.<br>
 * <br>
 * Operations are queued until MetaFS is ready, then handled one by one as they arrive.
 * Their state is published as notifications, as local broadcasts and in
 * MetaFsRepository.operationStateFlow.
 */
@AndroidEntryPoint
public abstract class MetaFsServiceBase extends Hilt_MetaFsServiceBase {

    /**
     * Receives every published snapshot on its operation state flow, alongside the local
     * broadcast.
     */
    @Inject
    MetaFsRepository metaFsRepository;
    @Inject
    MetaFsManager metaFsManager;
    @Inject
    DownloadTaskFactory downloadTaskFactory;

    /**
     * ProxyBase writes these intent extras and onStartCommand and handleIntent read them;
     * KEY_METAFSHELPER is different, being stored in the descriptor's args with the helper's
     * database name.
     */
    protected static final String KEY_OPERATIONID = "operationId";
    protected static final String KEY_OPERATIONINITSTATUS = "operationInitStatus";
    protected static final String KEY_DELETE_NOTIFICATION_ID = "deleteNotificationId";
    protected static final String KEY_DESCRIPTOR = "descriptor";
    protected static final String KEY_METAFSHELPER = "mfs";

    /**
     * Static so ids stay unique across all proxies in the process; incrementAndGet makes the first
     * id 1, so the default 0 read for a missing extra matches no issued id.
     */
    private static final AtomicLong lastOperationId = new AtomicLong(0);
    /**
     * Static because proxies, which hold no service instance, write it and the service reads it; a
     * callback cannot travel inside an intent, so it is passed by operation id. Entries leave when
     * the operation finishes or is cancelled.
     */
    private static final Map<Long, MetaFsCallback> callbackMap = new ConcurrentHashMap<>();

    /**
     * False until the readiness callback has drained awaitingOperations; handleIntent reads it to
     * choose between handling and queueing.
     */
    private boolean serviceReady;
    /**
     * Holds each operation from handleIntent until it finishes or is cancelled; cancel, pause,
     * resume and getSnapshot look operations up here.
     */
    private final Map<Long, MetaFsOperation> operationMap = new ConcurrentHashMap<>();
    private final Queue<MetaFsOperation> awaitingOperations = new ConcurrentLinkedQueue<>();
    /**
     * Guards the foreground fields and the show and cancel calls, so the foreground owner and its
     * notification id change together.
     */
    private final Object notificationLock = new Object();
    /**
     * Notification ids start at 1, so the 0 default that onStartCommand reads means the intent is
     * not a dismissal.
     */
    private final AtomicInteger lastNotificationId = new AtomicInteger(0);
    private final Map<Integer, MetaFsNotification> notificationMap = new ConcurrentHashMap<>();
    /**
     * Main-looper handler that posts the delayed removal of succeeded notifications.
     */
    final private Handler handler = new Handler(Looper.getMainLooper());
    private NotificationManager notificationManager;
    private LocalBroadcastManager broadcastManager;
    /** Keep track of a foreground notification. */
    private final Set<Long> foregroundOperations = new LinkedHashSet<>();
    /**
     * 0 means no operation owns the foreground notification; no real operation has id 0.
     */
    private long foregroundOperationId = 0;
    /**
     * Lets cancelNotification tell the foreground notification, which only stopForeground can
     * remove, from ordinary ones.
     */
    private int foregroundNotificationId = 0;

    /**
     * Pattern for adding an index to a file name: base name, index, extension.
     */
    public static final String INDEXED_FILENAME_PATTERN = "%s (%d)%s";

    /**
     * Delay after success before the notification is removed: 10 seconds.
     */
    private static final long NOTIFICATION_CANCEL_MILLIS = 10000;
    /** Do not update the frontend more than 5 times per second. */
    private static final long OPERATION_UPDATE_DIFF_MILLIS = 200;

    public MetaFsServiceBase() {
        super();
        // Intents that arrive before MetaFS is ready are queued instead of handled.
        serviceReady = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The queue is drained before serviceReady is set, so queued operations are handled in
        // arrival order before later intents skip the queue.
        AppVM.onMetafsReady(() -> {
            // Process pending operations.
            while (true) {
                // poll returns null once the queue is empty, which ends the loop.
                MetaFsOperation operation = awaitingOperations.poll();
                if (operation != null) {
                    handleOperationSafely(operation);
                } else {
                    break;
                }
            }

            serviceReady = true;
        });
    }

    @Override
    public void onDestroy() {
        // Closes the open helpers when the service goes away.
        MetaFsHelpers.closeAll();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent carries no operation, so nothing is done.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }

        // Only dismissal intents built in createNotification carry a positive id here; operation
        // intents lack the extra and read 0.
        int notificationId = intent.getIntExtra(KEY_DELETE_NOTIFICATION_ID, 0);
        if (notificationId > 0) {
            // Notification was dismissed.
            notificationMap.remove(notificationId);
            return Service.START_NOT_STICKY;
        }

        // Every other intent is treated as an operation request.
        handleIntent(intent, startId);

        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is not supported; clients talk to the service only through start intents and
        // then listen to broadcasts or the state flow.
        return null;
    }

    /**
     * Reads the passed intent and handles the operation it describes.
     * Runs on the UI (main) thread.
     * @param intent Input intent.
     * @param startId Service start id.
     */
    protected void handleIntent(final Intent intent, final int startId) {
        MetaFsOperationDescriptor descriptor = intent.getParcelableExtra(KEY_DESCRIPTOR);
        long operationId = intent.getLongExtra(KEY_OPERATIONID, 0);
        // The operation id links this intent to the callback that sendDescriptor stored; it is
        // null when the client gave none.
        MetaFsCallback callback = callbackMap.get(operationId);
        MetaFsOperation operation = new MetaFsOperation(operationId, descriptor, callback, startId);

        // Proxies send a status only when it differs from AWAITING, so a missing extra keeps the
        // operation's own initial status.
        IMetaFsOperation.Status initStatus = (IMetaFsOperation.Status) intent.getSerializableExtra(KEY_OPERATIONINITSTATUS);
        if (initStatus != null) {
            operation.setStatus(initStatus);
        }
        // Registered before it is handled or queued, so cancelOperation can find it in either
        // case.
        operationMap.put(operationId, operation);

        if (serviceReady) {
            handleOperationSafely(operation);
        } else {
            awaitingOperations.add(operation);
        }
    }

    /**
     * Runs the subclass dispatch while holding the operation's lock, so progress or finish calls
     * from worker threads wait until dispatch returns; any exception ends the operation with
     * ERR_EXCEPTION.
     */
    private void handleOperationSafely(final MetaFsOperation operation) {
        try {
            synchronized (operation) {
                handleOperation(operation);
            }
        } catch (Exception e) {
            finishOperation(operation, MetaFsHelper.ERR_EXCEPTION);
        }
    }

    /**
     * Handles the operation based on its type.
     * @param operation Operation to handle.
     */
    abstract protected void handleOperation(final MetaFsOperation operation);

    /**
     * Called by each ACTIVE operation after it starts running.
     * Run inside {@code synchronized (operation)} to avoid any potential sync issues.
     * @param operation Operation, that is starting.
     */
    protected void startOperation(final MetaFsOperation operation) { synchronized (operation) {
        // The old status is kept so publishNotification can see the move into RUNNING and claim
        // the foreground notification.
        IMetaFsOperation.Status prevStatus = operation.getStatus();
        operation.setStatus(IMetaFsOperation.Status.RUNNING);
        publishNotification(operation, prevStatus);
        publishBroadcast(operation);
    }}

    protected void updateOperation(
            final MetaFsOperation operation, final Serializable progress) { synchronized (operation) {
        // Publishes only a changed value, and only once more than 200 ms have passed since the
        // last publish. Example: a value published at t=1000, a new one at t=1150 is dropped,
        // another at t=1250 is published. A dropped value is not stored, so finishOperation's own
        // publish is what shows the final state.
        if (!progress.equals(operation.getProgress()) &&
                System.currentTimeMillis() - operation.getProgressUpdateTime() > OPERATION_UPDATE_DIFF_MILLIS) {
            operation.setProgress(progress);
            publishNotification(operation, operation.getStatus());
            publishBroadcast(operation);
            // The time is taken after publishing, so the 200 ms gap counts from the end of the
            // previous update.
            operation.setProgressUpdateTime(System.currentTimeMillis());
        }
    }}

    /**
     * Called by each ACTIVE operation right before being destroyed.
     * @see #finishOperation(MetaFsOperation, int, Serializable) finishOperation.
     * @param operation Operation, that is being destroyed.
     * @param errorCode The error the operation died with.
     */
    protected void finishOperation(
            final MetaFsOperation operation,
            final int errorCode) {
        // Shorthand for operations that have no result object.
        finishOperation(operation, errorCode, null);
    }

    /**
     * Called by each ACTIVE operation right before being destroyed or paused.<br>
     * The status is updated inside {@code synchronized (operation)}; a finished operation is
     * removed from the service and its callback is notified.
     * @param operation Operation, that is being destroyed or paused.
     * @param errorCode The error the operation died with.
     * @param result Serializable object, if applicable. This is useful in rare cases where
     *               we want to fetch additional data from the service (e.g. a db row or a list
     *               of db rows).
     * @param <T> Type of the serializable object. If not applicable, provide null.
     */
    protected <T extends Serializable> void finishOperation(
            final MetaFsOperation operation,
            final int errorCode,
            final T result) { synchronized (operation) {
        IMetaFsOperation.Status prevStatus = operation.getStatus();
        operation.setResult(result);
        // The new status comes from the error code through MetaFsOperation.getForErrorCode; per
        // the method doc it may be a finished status or a pause.
        operation.setStatus(MetaFsOperation.getForErrorCode(errorCode));
        publishNotification(operation, prevStatus);
        publishBroadcast(operation);
    }
        // Only a finished operation is forgotten; a paused one stays in both maps, so
        // resumeOperation can find it and its callback survives. This runs outside the operation
        // lock.
        if (operation.getStatus().isFinished()) {
            operationMap.remove(operation.getId());
            callbackMap.remove(operation.getId());
        }

        try {
            // The callback runs on every call, paused or finished, and any exception it throws is
            // swallowed so a failing client does not break the service's flow.
            final MetaFsCallback callback = operation.getCallback();
            if (callback instanceof MetaFsResultCallback) {
                ((MetaFsResultCallback) callback).onDone(errorCode, result);
            } else if (callback != null) {
                callback.onDone(errorCode);
            }
        } catch (Exception e) {
        }
    }

    protected boolean cancelOperation(long operationId) {
        // An unknown or already finished id yields false.
        MetaFsOperation operation = operationMap.get(operationId);
        if (operation == null) {
            return false;
        }

        // A queued operation has not reached handleOperation, so it is just dropped from the queue
        // and both maps, and its callback is not called.
        if (awaitingOperations.remove(operation)) {
            // The operation has not started yet.
            operationMap.remove(operationId);
            callbackMap.remove(operationId);
            return true;
        }

        // A started operation is cancelled through its cancellable. When it accepts, the operation
        // stays registered until its own finishOperation; when there is none or it refuses, the
        // operation is removed from both maps and false is returned.
        synchronized (operation) {
            boolean result =
                    operation.getCancellable() != null &&
                            operation.getCancellable().cancel();
            if (!result) {
                operationMap.remove(operationId);
                callbackMap.remove(operationId);
            }
            return result;
        }
    }

    protected boolean resumeOperation(long operationId) {
        MetaFsOperation operation = operationMap.get(operationId);
        if (operation == null) {
            return false;
        }

        // The status is checked before locking; only a PAUSED operation can resume, and the
        // controller decides whether resuming succeeded.
        if (operation.getStatus() != IMetaFsOperation.Status.PAUSED) {
            return false;
        }

        synchronized (operation) {
            return operation.getController() != null &&
                    operation.getController().resume();
        }
    }

    protected boolean pauseOperation(long operationId) {
        MetaFsOperation operation = operationMap.get(operationId);
        if (operation == null) {
            return false;
        }

        // Only a RUNNING operation can pause, and the result is the controller's answer.
        if (operation.getStatus() != IMetaFsOperation.Status.RUNNING) {
            return false;
        }

        synchronized (operation) {
            return operation.getController() != null &&
                    operation.getController().pause();
        }
    }

    /**
     * Gets a snapshot of the currently running operations.
     * Used by the frontend.
     * @return List of the operations' snapshots.
     */
    protected ArrayList<MetaFsOperationSnapshot> getSnapshot() {
        // Iterating the concurrent map while operations are added or removed does not throw; the
        // list may miss or include operations that change meanwhile.
        ArrayList<MetaFsOperationSnapshot> result = new ArrayList<>(operationMap.size());
        for (MetaFsOperation next : operationMap.values()) {
            // Each operation is locked while copied so its snapshot fields agree; the
            // shouldBroadcast filter is the same one that publishBroadcast uses.
            synchronized (next) {
                if (this.shouldBroadcast(next)) {
                    result.add(new MetaFsOperationSnapshot(next));
                }
            }
        }
        return result;
    }

    /**
     * Subclasses update the notification content here; returning false skips all foreground
     * bookkeeping and the success removal below.
     */
    protected abstract boolean updateNotification(
            final MetaFsOperation operation,
            final IMetaFsOperation.Status prevStatus);

    private void publishNotification(
            final MetaFsOperation operation,
            final IMetaFsOperation.Status prevStatus) { synchronized (notificationLock) {
        if (!updateNotification(operation, prevStatus)) {
            return;
        }

        // True on any status change, not only a start; a progress update keeps the same status and
        // leaves all three flags false.
        final boolean justStarted = prevStatus != operation.getStatus();
        // Example: AWAITING to RUNNING sets justRunning; RUNNING to PAUSED or to a finished status
        // sets leftForeground.
        final boolean justRunning =
                justStarted && operation.getStatus() == IMetaFsOperation.Status.RUNNING;
        final boolean leftForeground =
                justStarted && (operation.getStatus().isFinished() ||
                        operation.getStatus() == IMetaFsOperation.Status.PAUSED);

        long operationId = operation.getId();
        // The first running operation takes the foreground; later ones join the set and keep their
        // ordinary notifications until they are promoted.
        if (justRunning && !leftForeground) {
            foregroundOperations.add(operationId);
            if (foregroundOperationId == 0) {
                foregroundOperationId = operationId;
                final MetaFsNotification notification = getNotification(operation.getNotificationId());
                showNotification(notification, true);
            }
        }
        // When the owner leaves, the foreground passes to the oldest remaining running operation,
        // since LinkedHashSet keeps insertion order. Example: operations 3 and 5 run, 3 owns it; 3
        // pauses, so 5 is promoted through startForeground. With none left, stopForeground(false)
        // keeps the last notification visible.
        if (leftForeground && !justRunning) {
            foregroundOperations.remove(operationId);
            if (foregroundOperationId == operationId) {
                if (foregroundOperations.isEmpty()) {
                    stopForeground(false);
                    foregroundOperationId = 0;
                    foregroundNotificationId = 0;
                } else {
                    foregroundOperationId = foregroundOperations.iterator().next();
                    final MetaFsOperation nextOperation = operationMap.get(foregroundOperationId);
                    final MetaFsNotification notification = getNotification(nextOperation.getNotificationId());
                    showNotification(notification, true);
                }
            }
        }

        // Setup success canceller.
        if (operation.getStatus() == IMetaFsOperation.Status.SUCCEEDED) {
            final int notificationId = operation.getNotificationId();
            final MetaFsNotification notification = getNotification(notificationId);
            if (notification.getCanceller() != null) {
                handler.removeCallbacks(notification.getCanceller());
            }
            notification.setCanceller(new Runnable() {
                @Override
                public void run() {
                    cancelNotification(notification);
                }
            });
            handler.postDelayed(notification.getCanceller(), NOTIFICATION_CANCEL_MILLIS);
        }
    }}

    /**
     * Creates a new notification and puts it in the map.
     * @return The newly created notification.
     */
    protected MetaFsNotification createNotification() {
        // The id comes back in onStartCommand when the notification is dismissed.
        int notificationId = lastNotificationId.incrementAndGet();
        // The notification is stored before the delete intent is built, so a dismissal can find
        // and remove it.
        MetaFsNotification notification = new MetaFsNotification(this, notificationId);
        notificationMap.put(notificationId, notification);

        // The dismiss intent targets the concrete subclass; using the notification id as request
        // code keeps one PendingIntent per notification, because PendingIntent matching ignores
        // extras.
        Intent deleteIntent = new Intent(this, this.getClass());
        deleteIntent.putExtra(KEY_DELETE_NOTIFICATION_ID, notificationId);
        PendingIntent pendingIntent = PendingIntent.getService(this, notificationId, deleteIntent, 0);

        notification.getBuilder().setDeleteIntent(pendingIntent);

        return notification;
    }

    /**
     * Looks up a notification by its id.
     * @param notificationId The id.
     * @return The corresponding notification. Can be null.
     */
    protected MetaFsNotification getNotification(final int notificationId) {
        // Returns null after the notification was dismissed or cancelled.
        return notificationMap.get(notificationId);
    }

    /**
     * A true first flag promotes the notification through startForeground and records its id;
     * otherwise notify with the same id replaces the notification's earlier content.
     */
    protected void showNotification(final MetaFsNotification notification, boolean ...isForeground) {
        synchronized (notificationLock) {
            if (isForeground != null && isForeground.length > 0 && isForeground[0]) {
                startForeground(notification.getId(), notification.getBuilder().build());
                foregroundNotificationId = notification.getId();
            } else {
                notificationManager.notify(
                        notification.getId(), notification.getBuilder().build());
            }
        }
    }

    protected void cancelNotification(final MetaFsNotification notification) {
        synchronized (notificationLock) {
            // The foreground notification belongs to the service, so it is removed with
            // stopForeground(true) rather than cancel.
            if (foregroundNotificationId == notification.getId()) {
                stopForeground(true);
            } else {
                notificationManager.cancel(notification.getId());
            }
            notificationMap.remove(notification.getId());
        }
    }

    /**
     * Decides which operations reach broadcasts, the state flow and getSnapshot.
     */
    protected abstract boolean shouldBroadcast(final MetaFsOperation operation);

    private void publishBroadcast(final MetaFsOperation operation) {
        if (this.shouldBroadcast(operation)) {
            // The local broadcast carries the id and a snapshot; the same snapshot goes to the
            // repository flow as an (id, snapshot) pair.
            Intent broadcast = new Intent("com.torbelix.android.services.metafs.MetaFsService.OPERATION_UPDATED");
            broadcast.putExtra("EXTRA_OPERATION_ID", operation.getId());
            MetaFsOperationSnapshot snapshot = new MetaFsOperationSnapshot(operation);
            broadcast.putExtra("EXTRA_OPERATION_SNAPSHOT", snapshot);
            broadcastManager.sendBroadcast(broadcast);
            metaFsRepository.getOperationStateFlow().setValue(new kotlin.Pair<>(operation.getId(), snapshot));
        }
    }

    /**
     * A multi cancellable progress is capable of estimating a long progress that consists of
     * multiple sub operations (files).<br>
     * Each sub operation (file) is tracked by its path.<br>
     */
    protected class MultiCancellableProgress extends ACancellable {

        /**
         * Becomes the operation's result when every file is done.
         */
        private final ArrayList<MetaFsFileArgs> succeededFiles = new ArrayList<>();
        private int failedFiles;
        private final MultiPercentageTracker<String> multiPercentageTracker =
                new MultiPercentageTracker<>();
        private final MetaFsOperation operation;

        public MultiCancellableProgress(final MetaFsOperation operation) {
            this.operation = operation;
        }

        /**
         * Prepares an upcoming progress by filling the missing data for it.
         * @param files Files that will be handled.
         */
        public void init(final List<MetaFsFileArgs> files) {
            // Every file is registered at 0 first, so the overall percentage weighs all sizes from
            // the start; then the operation is marked running and the first progress is published.
            for (MetaFsFileArgs file : files) {
                multiPercentageTracker.set(file.getPath(), 0, file.getSize());
            }
            startOperation(operation);
            onProgress();
        }

        /**
         * Generates a {@link ACancellableProgress} that is aware of its file.
         * @param file File.
         * @return A file-aware progress.
         */
        public ACancellableProgress createCancellableProgress(
                final MetaFsFileArgs file) {
            // The outer object is captured so the anonymous progress can lock on it and report to
            // it.
            final MultiCancellableProgress owner = this;
            final String filePath = file.getPath();
            final long fileSize = file.getSize();
            return new ACancellableProgress() {

                @Override
                public void onProgress(final float progress) {
                    super.onProgress(progress);
                    // Locks the same monitor as the synchronized methods, so tracker updates from
                    // several file workers are serialized; the total is recomputed only when the
                    // tracker reports a change.
                    synchronized (owner) {
                        if (multiPercentageTracker.set(filePath, progress, fileSize)) {
                            owner.onProgress();
                        }
                    }
                }

                @Override
                public void onDone(final int errorCode) {
                    // Each file reports completion here; code 0 counts as success.
                    owner.onFileFinished(file, errorCode);
                }

                @Override
                public void onStart(final String path, final int length) {
                    // *** Nothing ***
                }
            };
        }

        public synchronized void onFileFinished(final MetaFsFileArgs file, final int errorCode) {
            if (errorCode == 0) {
                succeededFiles.add(file);
            } else {
                ++failedFiles;
            }

            // A finished file counts as 100, failed or not, so the overall percentage can reach
            // full.
            multiPercentageTracker.set(file.getPath(), 100, file.getSize());
            onProgress();
        }

        private synchronized void onProgress() {
            // The tracker's count is the number of registered files, not of unfinished ones.
            int filesInProgress = multiPercentageTracker.getCount();
            MetaFsMultiProgress progress = new MetaFsMultiProgress(
                    succeededFiles.size(),
                    failedFiles,
                    filesInProgress,
                    multiPercentageTracker.getPercentage());

            updateOperation(operation, progress);

            // The operation finishes once succeeded plus failed reaches that count. Example: 3
            // files, 2 succeed and 1 fails: 2 + 1 >= 3, so onDone runs.
            if (succeededFiles.size() + failedFiles >= filesInProgress) {
                onDone(0);
            }
        }

        @Override
        public void onDone(final int errorCode) {
            // Finishes with code 0 and the succeeded files as result; per-file failures show only
            // as the failed count in the progress.
            finishOperation(operation, 0, succeededFiles);
        }

        @Override
        public boolean cancel() {
            // TODO: Implement this.
            return false;
        }
    }

    protected abstract class CancellableOpenListener extends ACancellableOpenListener {

        private final MetaFsOperation operation;

        protected CancellableOpenListener(final MetaFsOperation operation) {
            this.operation = operation;
        }

        /**
         * A non-zero code ends the operation with that code; success with a null value ends it
         * with -5; otherwise the value is cast to MetaVirtualFile and handed to the subclass.
         */
        @Override
        public void onDone(final Object param, final int errorCode) {
            if (errorCode == 0) {
                if (param == null) {
                    finishOperation(operation, -5);
                    return;
                }
                this.onDone((MetaVirtualFile) param);
            } else {
                finishOperation(operation, errorCode);
            }
        }

        /**
         * Receives the opened file; the subclass carries the operation on from there.
         */
        abstract public void onDone(final MetaVirtualFile param);

    }

    /**
     * Base MetaFS service proxy.
     */
    abstract static class ProxyBase implements IMetaFsService {

        /**
         * Used to build and send the start intents.
         */
        private final Context context;
        /**
         * Its database name goes into each descriptor so the service can tell which helper to use.
         */
        protected AMetaFsHelper mfsHelper;

        ProxyBase(final Context context, final AMetaFsHelper mfsHelper) {
            this.context = context;
            this.mfsHelper = mfsHelper;
        }

        /**
         * The concrete service that the intents start.
         */
        abstract protected Class<?> getServiceClass();

        protected MetaFsOperationDescriptor createDescriptor(
                final MetaFsOperationDescriptor.Type type) {
            MetaFsOperationDescriptor descriptor =
                    new MetaFsOperationDescriptor(type);
            // Without a helper the descriptor carries no KEY_METAFSHELPER argument.
            if (mfsHelper != null) {
                descriptor.getArgs().putString(KEY_METAFSHELPER, mfsHelper.getDbName());
            }

            return descriptor;
        }

        protected long sendDescriptor(
                final MetaFsOperationDescriptor descriptor,
                final MetaFsCallback callback) {
            // AWAITING is the default, and it is never written into the intent.
            return sendDescriptor(descriptor, callback, IMetaFsOperation.Status.AWAITING);
        }

        protected long sendDescriptor(
                final MetaFsOperationDescriptor descriptor,
                final MetaFsCallback callback,
                final IMetaFsOperation.Status initStatus) {
            // The id is created here and returned at once, so the caller can cancel or track the
            // operation before the service has seen the intent.
            long operationId = lastOperationId.incrementAndGet();
            Intent intent = new Intent(context, this.getServiceClass());
            intent.putExtra(KEY_OPERATIONID, operationId);
            intent.putExtra(KEY_DESCRIPTOR, descriptor);

            if (callback != null) {
                // Stored before the intent is sent, so handleIntent finds the callback when it
                // runs.
                callbackMap.put(operationId, callback);
            }

            if (initStatus != IMetaFsOperation.Status.AWAITING) {
                intent.putExtra(KEY_OPERATIONINITSTATUS, initStatus);
            }

            sendIntent(intent);

            return operationId;
        }

        protected void sendIntent(final Intent intent) {
            // Sending goes through ServiceManager; subclasses may override this to change how the
            // intent is delivered.
            ServiceManager.startService(context, intent);
        }

    }

}
