/*
 * Runs vault file-system operations inside an Android service and lets callers queue them through
 * a proxy. Callers get a Proxy from with(), and each Proxy method packs an operation type and its
 * arguments into a descriptor Bundle and hands it to sendDescriptor. On the service side,
 * handleOperation dispatches by type. Control types (cancel, resume, pause, snapshot, batch) act
 * without a helper. Every other type looks up the helper named by the "mfs" argument, opens its
 * MetaFileSystem and calls an asynchronous method whose listener ends in finishOperation.
 * Successful renames, deletes and moves on a non-thumbnail store are repeated on the thumbnail
 * store before the operation finishes. updateNotification shows notifications for encrypt, decrypt
 * and move, and keeps three shared download notifications whose ids are stored in fields.
 */
package com.torbelix.android.metafs;

import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.util.MetaFsMultiProgress;
import com.torbelix.android.metafs.operation.MetaFsOperation;
import com.torbelix.android.metafs.operation.MetaFsOperationController;
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor;
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torbelix.android.logic.R;
import com.torbelix.android.metafs.callback.MetaFsBatchCallback;
import com.torbelix.android.metafs.callback.MetaFsCallback;
import com.torbelix.android.metafs.callback.MetaFsListCallback;
import com.torbelix.android.metafs.callback.MetaFsReadCallback;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.callback.MetaFsWriteCallback;
import com.torbelix.android.metafs.data.AMetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.DownloadTask;
import com.torbelix.android.metafs.util.MediaUtils;
import com.torbelix.android.metafs.util.MetaFsRecentCount;
import com.torbelix.android.metafs.util.MultiPercentageTracker;
import com.torbelix.android.metafs.util.ThumbnailUtils;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.fs.ACancellable;
import com.torbelix.fs.ACancellableOpenListener;
import com.torbelix.fs.ACancellableProgress;
import com.torbelix.fs.ACancellableReadListener;
import com.torbelix.fs.IAsyncList;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaVirtualFile;
import com.torbelix.fs.data.AVaultItem;
import com.torbelix.fs.data.StringValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MetaFsService extends MetaFsServiceBase {

	/**
	 * The default provider returns null for every request, so notification content intents stay
	 * null until setIntentProvider installs a real one. The field is static, so it is shared by
	 * every instance.
	 */
	private static MetaFsIntentProvider intentProvider = (context, operationType, destination, extras) -> null;

	/**
	 * Id of the single notification that sums up all running downloads. 0 means no such
	 * notification is currently tracked.
	 */
	private int runningDownloadsNotificationId;
	/**
	 * Id of the shared notification that counts finished downloads. 0 means none exists yet, and a
	 * new one is created on the next success.
	 */
	private int succeededDownloadsNotificationId;
	/**
	 * Id of the shared notification that counts failed downloads. It is reset to 0 by
	 * decrementFailedNotification once its count reaches zero.
	 */
	private int failedDownloadsNotificationId;

	/**
	 * Android instantiates services through a public no-argument constructor, so this constructor
	 * must stay.
	 */
	public MetaFsService() {
	}

	/**
	 * Builds a new Proxy bound to the given helper on every call. Operations submitted through it
	 * are sent to this service as descriptors rather than run by the caller.
	 */
	public static IMetaFsService with(final Context context, final AMetaFsHelper mfsHelper) {
		return new Proxy(context, mfsHelper);
	}

	/**
	 * Replaces the static provider for all later notification intents, including those of
	 * operations that are already running.
	 */
	public static void setIntentProvider(final MetaFsIntentProvider intentProvider) {

		MetaFsService.intentProvider = intentProvider;
	}

	@Override
	protected void handleOperation(final MetaFsOperation operation) {

		// Everything a handler needs is carried in the descriptor: its type picks the handler, and
		// its args Bundle holds the keys that the matching Proxy method wrote.
		MetaFsOperationDescriptor descriptor = operation.getDescriptor();
		MetaFsOperationDescriptor.Type opType = descriptor.getType();
		Bundle args = descriptor.getArgs();

		/*
			Operations that don't need mfsHelper
		 */

		switch (opType) {
			// Each of these types returns straight away, so none of them reaches the helper lookup
			// below.
			case CANCEL:
				cancel(args, operation);
				return;

			case RESUME:
				resume(args, operation);
				return;

			case PAUSE:
				pause(args, operation);
				return;

			case SNAPSHOT:
				snapshot(args, operation);
				return;

			case BATCH:
				batch(args, operation);
				return;
		}

		/*
			Operations that do need mfsHelper
		 */

		String mfsHelperName = args.getString("mfs");
		// Every remaining type needs a named helper. A missing "mfs" name aborts the operation
		// with a RuntimeException instead of finishing it with an error code.
		if (mfsHelperName == null)
			throw new RuntimeException("Operation " + opType + " called without mfsHelper!");

		AMetaFsHelper mfsHelper = MetaFsHelpers.getHelper(mfsHelperName);

		// Rekeying works on the helper itself, so it is dispatched before the file system is
		// opened.
		if (opType == MetaFsOperationDescriptor.Type.REKEY) {
			reKey(mfsHelper, args, operation);
			return;
		}

		// The cast means the named helper must be a MetaFsHelper. Any other AMetaFsHelper subclass
		// would throw ClassCastException here.
		MetaFileSystem mfs = ((MetaFsHelper) mfsHelper).open(this);

		switch (opType) {
			case LIST:
				list(mfs, args, operation);
				break;

			case ENCRYPT:
				encrypt(mfs, args, operation);
				break;

			case DECRYPT:
				decrypt(mfs, args, operation);
				break;

			case MOVE:
				move(mfs, args, operation);
				break;

			case DOWNLOAD:
				download(mfs, args, operation);
				break;

			case CREATE_FOLDER:
				createFolder(mfs, args, operation);
				break;
			case RENAME_FILE:
				renameFile(mfs, args, operation);
				break;
			case RENAME_FOLDER:
				renameFolder(mfs, args, operation);
				break;
			case DELETE_FILE:
				deleteFile(mfs, args, operation);
				break;
			case DELETE_FOLDER:
				deleteFolder(mfs, args, operation);
				break;
			case MOVE_FILE:
				moveFile(mfs, args, operation);
				break;
			case WRITE_FILE:
				writeFile(mfs, args, operation);
				break;
			case READ_FILE:
				readFile(mfs, args, operation);
				break;
			case GET_FILE_METADATA:
				getFileMetadata(mfs, args, operation);
				break;
			// Control types and REKEY have already returned, so only a type with no handler below
			// can reach this branch.
			default:
				throw new IllegalArgumentException("Unhandled operation type: " + opType);
		}
	}

	/**
	 * Returns true for the four types it draws (ENCRYPT, DECRYPT, MOVE, DOWNLOAD) and false
	 * otherwise. Encrypt, decrypt and move each get one notification per operation, while
	 * downloads share aggregate notifications.
	 */
	@Override
	protected boolean updateNotification(final MetaFsOperation operation, final IMetaFsOperation.Status prevStatus) {

		IMetaFsOperation.Status status = operation.getStatus();
		MetaFsOperationDescriptor descriptor = operation.getDescriptor();
		Bundle args = descriptor.getArgs();

		MetaFsNotification notification;

		switch (descriptor.getType()) {
			case ENCRYPT:
			case DECRYPT: {

				// The same branch serves both directions; only the string and plural resources
				// differ.
				int progressResId = descriptor.getType() == MetaFsOperationDescriptor.Type.ENCRYPT ? R.string.mv_notification_encrypt_progress : R.string.mv_notification_decrypt_progress;
				int finishedResId = descriptor.getType() == MetaFsOperationDescriptor.Type.ENCRYPT ? R.plurals.mv_notification_encrypt_finished : R.plurals.mv_notification_decrypt_finished;

				// Coming from AWAITING marks the first status change. The notification is created
				// here and its id is stored on the operation, so later RUNNING and terminal
				// updates can find it through getNotificationId.
				if (prevStatus == IMetaFsOperation.Status.AWAITING) {

					notification = createNotification();
					operation.setNotificationId(notification.getId());
					notification.setStartedAppearance();
					notification.getBuilder()
							.setContentText(getString(progressResId, 0, 0, args.getParcelableArrayList("files").size()))
							.setProgress(100, 0, false);
				}
				else if (status == IMetaFsOperation.Status.RUNNING) {

					// For these types the progress object is a MetaFsMultiProgress. Its succeeded,
					// failed and total counts fill the three-argument progress string, and its
					// percentage drives the bar.
					MetaFsMultiProgress progress = (MetaFsMultiProgress) operation.getProgress();
					notification = getNotification(operation.getNotificationId());
					notification.getBuilder()
							.setContentText(getString(progressResId, progress.succeeded, progress.failed, progress.total))
							.setProgress(100, progress.percentage, false);
				}
				else {

					// A null result counts as an empty list, so the finished text then uses count
					// 0 and the intent falls back to the vault root.
					List<MetaFsFileArgs> result = operation.getResult() == null ? Collections.<MetaFsFileArgs>emptyList() : (List<MetaFsFileArgs>) operation.getResult();

					notification = getNotification(operation.getNotificationId());
					notification.setFinishedAppearance(status == IMetaFsOperation.Status.SUCCEEDED);
					notification.getBuilder()
							.setContentText(getResources().getQuantityString(finishedResId, result.size(), result.size()))
							.setProgress(0, 0, false);

					// Only the first result's destination folder is used to open the target
					// screen. For example, if three files were encrypted into "vault/docs/", the
					// intent opens "vault/docs/".
					String destFolder = result.isEmpty() ? "vault/" : result.get(0).getDestPath();
					PendingIntent intent = intentProvider.getOperationIntent(this, descriptor.getType(), destFolder, null);
					notification.getBuilder().setContentIntent(intent);
				}

				showNotification(notification);
			}
			return true;

			case MOVE: {

				// For MOVE, keepOriginal selects the copy wording instead of the move wording,
				// which matches the copy-versus-move choice made in moveFile.
				boolean copy = descriptor.getArgs().getBoolean("keepOriginal");
				int progressResId = copy ? R.string.mv_notification_copy_progress : R.string.mv_notification_move_progress;
				int finishedResId = copy ? R.plurals.mv_notification_copy_finished : R.plurals.mv_notification_move_finished;

				if (prevStatus == IMetaFsOperation.Status.AWAITING) {

					notification = createNotification();
					operation.setNotificationId(notification.getId());
					notification.setStartedAppearance();
					notification.getBuilder()
							.setContentText(getString(progressResId, 0, 0, args.getParcelableArrayList("files").size()))
							.setProgress(100, 0, false);
				}
				else if (status == IMetaFsOperation.Status.RUNNING) {

					MetaFsMultiProgress progress = (MetaFsMultiProgress) operation.getProgress();
					notification = getNotification(operation.getNotificationId());
					// The move and copy progress string takes only the succeeded and total counts,
					// unlike the encrypt and decrypt string, which also takes failed.
					notification.getBuilder()
							.setContentText(getString(progressResId, progress.succeeded, progress.total))
							.setProgress(100, progress.percentage, false);
				}
				else {

					List<MetaFsFileArgs> result = operation.getResult() == null ? Collections.<MetaFsFileArgs>emptyList() : (List<MetaFsFileArgs>) operation.getResult();

					notification = getNotification(operation.getNotificationId());
					notification.setFinishedAppearance(status == IMetaFsOperation.Status.SUCCEEDED);
					notification.getBuilder()
							.setContentText(getResources().getQuantityString(finishedResId, result.size(), result.size()))
							.setProgress(0, 0, false);

					String destFolder = result.isEmpty() ? "vault/" : result.get(0).getDestPath();
					PendingIntent intent = intentProvider.getOperationIntent(this, descriptor.getType(), destFolder, null);
					notification.getBuilder().setContentIntent(intent);
				}

				showNotification(notification);
			}
			return true;

			// The running-downloads summary is updated on every status change. A terminal success
			// or failure is also counted into the matching shared notification.
			case DOWNLOAD:

				updateRunningDownloadsNotification(operation, prevStatus);

				if (status == IMetaFsOperation.Status.SUCCEEDED || status == IMetaFsOperation.Status.FAILED) {

					boolean success = status == IMetaFsOperation.Status.SUCCEEDED;

					if (success) {
						// The stored id is reused only while its notification still exists. A zero
						// id short-circuits before getNotification, and a notification that has
						// vanished is recreated and its new id is stored.
						if (succeededDownloadsNotificationId == 0 || (notification = getNotification(succeededDownloadsNotificationId)) == null) {
							notification = createNotification();
							notification.setFinishedAppearance(true);
							setDownloadNotificationIntent(notification);
							succeededDownloadsNotificationId = notification.getId();
						}
					}
					else {
						if (failedDownloadsNotificationId == 0 || (notification = getNotification(failedDownloadsNotificationId)) == null) {
							notification = createNotification();
							notification.setFinishedAppearance(false);
							setDownloadNotificationIntent(notification);
							failedDownloadsNotificationId = notification.getId();
						}
					}

					// The operation points at the shared finished notification, so its id no
					// longer refers to the running-downloads notification.
					operation.setNotificationId(notification.getId());

					// The count returned by incrementNumber is shown in the plural text. For
					// example, the third successful download reads as 3 succeeded on the same
					// notification.
					int count = notification.incrementNumber();
					notification.getBuilder().setContentText(getResources().getQuantityString(
							success ? R.plurals.mv_notification_download_succeeded : R.plurals.mv_notification_download_failed, count, count
					));

					showNotification(notification);
				}

				// DOWNLOAD always reports the type as handled, even for non-terminal statuses
				// where only the running summary changed.
				return true;
		}

		return false;
	}

	/**
	 * Lowers the failed-downloads count by one. download() calls it after a retry of a previously
	 * failed download has run. When the count drops to 0, the notification is cancelled and the id
	 * is cleared so that a later failure creates a fresh one.
	 */
	public void decrementFailedNotification() {

		if (failedDownloadsNotificationId == 0)
			return;

		MetaFsNotification notification = getNotification(failedDownloadsNotificationId);
		if (notification == null)
			return;

		int count = notification.decrementNumber();
		if (count == 0) {
			cancelNotification(notification);
			failedDownloadsNotificationId = 0;
		}
		else
			notification.getBuilder().setContentText(getResources().getQuantityString(R.plurals.mv_notification_download_failed, count, count));
	}

	/**
	 * Keeps one notification whose number is the count of active downloads and whose bar is the
	 * combined percentage from a MultiPercentageTracker keyed by operation id.
	 */
	private void updateRunningDownloadsNotification(final MetaFsOperation operation, final IMetaFsOperation.Status prevStatus) {

		// A paused download was already removed from the count when it left RUNNING, so cancelling
		// it while paused must not decrement the count a second time.
		if (operation.getStatus() == IMetaFsOperation.Status.CANCELLED && prevStatus == IMetaFsOperation.Status.PAUSED)
			return;

		// A repeated PAUSED state would also decrement the count twice, so it is ignored.
		if (operation.getStatus() == IMetaFsOperation.Status.PAUSED && prevStatus == IMetaFsOperation.Status.PAUSED)
			return;

		MetaFsNotification notification;

		// A newly created summary notification gets a fresh tracker. Percentages from an earlier,
		// cancelled summary are therefore not carried over.
		if (runningDownloadsNotificationId == 0 || (notification = getNotification(runningDownloadsNotificationId)) == null) {
			notification = createNotification();
			notification.setStartedAppearance();
			notification.setMultiPercentageTracker(new MultiPercentageTracker<>());
			setDownloadNotificationIntent(notification);
			runningDownloadsNotificationId = notification.getId();
		}

		// totalSize is written into the args by onSizeEstablished in download(). It reads as 0
		// until the size is known.
		long totalSize = operation.getDescriptor().getArgs().getLong("totalSize");

		boolean change;

		if (operation.getStatus() == IMetaFsOperation.Status.RUNNING) {

			// Entering RUNNING from any other status, including a resume from PAUSED, adds this
			// download to the count and binds it to the summary notification.
			boolean started = prevStatus != IMetaFsOperation.Status.RUNNING;

			if (started) {
				operation.setNotificationId(notification.getId());
				notification.incrementNumber();
			}

			change = started;

			// Right after AWAITING there is no progress yet, so no percentage is recorded. A null
			// or negative progress value is clamped to 0.
			if (prevStatus != IMetaFsOperation.Status.AWAITING) {
				Integer percentage = (Integer) operation.getProgress();
				if (percentage == null || percentage <= 0)
					percentage = 0;
				// set is called before the OR, so the tracker is always updated even when change
				// is already true. Its boolean result alone can also trigger a redraw.
				change = notification.getMultiPercentageTracker().set(operation.getId(), percentage, totalSize) || change;
			}
		}
		else {

			// Any status other than RUNNING (paused, finished or cancelled) pins this download at
			// 100% in the tracker and removes it from the running count.
			notification.getMultiPercentageTracker().set(operation.getId(), 100, totalSize);

			// For example, with two downloads running the count is 2. The first one to finish
			// leaves 1, and the text is redrawn. The second leaves 0, which cancels the
			// notification and clears the id, so the next download starts a new summary.
			if (notification.decrementNumber() != 0)
				change = true;
			else {
				change = false;
				cancelNotification(notification);
				runningDownloadsNotificationId = 0;
			}
		}

		if (change) {

			notification.getBuilder()
					.setContentText(getResources().getQuantityString(R.plurals.mv_notification_download_running, notification.getNumber(), notification.getNumber()))
					.setProgress(100, notification.getMultiPercentageTracker().getPercentage(), false);
			showNotification(notification);
		}
	}

	/**
	 * Every download notification opens the same DOWNLOAD target with an empty destination,
	 * whether it is the running, succeeded or failed summary.
	 */
	private void setDownloadNotificationIntent(final MetaFsNotification notification) {

		PendingIntent intent = intentProvider.getOperationIntent(this, MetaFsOperationDescriptor.Type.DOWNLOAD, "", null);
		notification.getBuilder().setContentIntent(intent);
	}

	/**
	 * Only these four types are broadcast, which are the same types updateNotification draws.
	 */
	@Override
	protected boolean shouldBroadcast(final MetaFsOperation operation) {

		switch (operation.getDescriptor().getType()) {
			case ENCRYPT:
			case DECRYPT:
			case MOVE:
			case DOWNLOAD:
				return true;
		}
		return false;
	}

	/**
	 * Control operations wrap their action in their own start and finish so their callbacks
	 * complete. They always finish with 0, whatever state the target operation was in.
	 */
	private void cancel(final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		cancelOperation(args.getLong("targetOperationId"));
		finishOperation(operation, 0);
	}

	private void resume(final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		resumeOperation(args.getLong("targetOperationId"));
		finishOperation(operation, 0);
	}

	private void pause(final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		pauseOperation(args.getLong("targetOperationId"));
		finishOperation(operation, 0);
	}

	/**
	 * The snapshot list becomes the operation's result value, which reaches the caller's
	 * MetaFsResultCallback.
	 */
	private void snapshot(final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		finishOperation(operation, 0, getSnapshot());
	}

	/**
	 * Rekeying runs synchronously on the helper, with no file system opened. The operation
	 * finishes with 0 unless reKey throws.
	 */
	private void reKey(final AMetaFsHelper mfsHelper, final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		mfsHelper.reKey(args.getString("oldKey"), args.getString("newKey"));
		finishOperation(operation, 0);
	}

	/**
	 * doBatch receives a LocalMetaFsService, whose sendIntent calls handleIntent directly.
	 * Operations the batch submits are therefore handled by this service without sending new
	 * intents, and the value doBatch returns becomes the batch result.
	 */
	private void batch(final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		finishOperation(operation, ((MetaFsBatchCallback) operation.getCallback()).doBatch(new LocalMetaFsService(this, null)));
	}

	private void list(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		MetaFsListCallback callback = (MetaFsListCallback) operation.getCallback();

		startOperation(operation);
		// Entries can only be delivered through the callback, so without one the listing ends at
		// once with ERR_CANNOT_RETRY.
		if (callback == null) {
			finishOperation(operation, MetaFsHelper.ERR_CANNOT_RETRY);
			return;
		}

		IAsyncList list = new IAsyncList() {

			@Override
			public void onNewEntry(final AVaultItem entry) {
				// An exception thrown by the caller's entry handler ends the listing with
				// ERR_EXCEPTION and does not propagate into the file system.
				try {
					callback.onNewEntry(entry);
				}
				catch (Exception e) {
					onDone(MetaFsHelper.ERR_EXCEPTION);
				}
			}

			@Override
			public void onDone(final int result) {
				finishOperation(operation, result);
			}
		};

		// A nonzero immediate return means the listing never started, so the result is passed to
		// onDone here. On 0, the entries and the final onDone arrive later through the listener.
		int result = mfs.listContent(args.getString("folder"), list);
		if (result != 0)
			list.onDone(result);
	}

	/**
	 * One MultiCancellableProgress collects the outcomes of all files and is registered as the
	 * operation's cancellable. init must receive the whole list before any per-file progress is
	 * created from it.
	 */
	private void encrypt(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		ArrayList<MetaFsFileArgs> files = args.getParcelableArrayList("files");
		MultiCancellableProgress multiCancellableProgress = new MultiCancellableProgress(operation);
		operation.setCancellable(multiCancellableProgress);
		multiCancellableProgress.init(files);
		for (MetaFsFileArgs file : files)
			encrypt(mfs, multiCancellableProgress.createCancellableProgress(file), file, 0);
	}

	/**
	 * Pushes one file into the vault. copiesCount selects the destination name, and the same
	 * wrappedProgress receives events across every naming attempt.
	 */
	private void encrypt(final MetaFileSystem mfs, final ACancellableProgress wrappedProgress, final MetaFsFileArgs file, final int copiesCount) {

		String srcPath = file.getPath();
		final String srcFileName = new File(srcPath).getName();
		String destFileName;
		// The first attempt keeps the source name. A later attempt inserts the count, so if
		// splitFileName returns "photo" and ".jpg", copiesCount 2 gives "photo (2).jpg".
		if (copiesCount == 0)
			destFileName = srcFileName;
		else {
			String[] dotSparse = TentaUtils.splitFileName(srcFileName);
			destFileName = String.format("%s (%d)%s", dotSparse[0], copiesCount, dotSparse[1]);
		}
		final String destPath = new File(file.getDestPath(), destFileName).getPath();

		int result = mfs.ffPushFile(srcPath, destPath, false, new ACancellableProgress() {

			// The length reported in onStart is kept so that the recent-files log entry can record
			// the file size.
			private long length;

			@Override
			public void onStart(final String fileName, final int length) {
				wrappedProgress.onStart(fileName, length);
				this.length = length;
			}

			@Override
			public void onProgress(final float percent) {
				wrappedProgress.onProgress(percent);
			}

			@Override
			public void onDone(final int result) {
				// A -101 result starts another push with the next numbered name and does not
				// report this attempt as done. Only the final attempt reaches
				// wrappedProgress.onDone.
				if (result == -101)
					encrypt(mfs, wrappedProgress, file, copiesCount + 1);
				else {
					wrappedProgress.onDone(result);
					// Only successful pushes update the recent-encrypt count, write a log row and
					// copy a thumbnail. The thumbnail is copied only when MediaUtils says the
					// source name has one.
					if (result == 0) {
						MetaFsRecentCount.addEncrypts(1);
						logRecentFileInDb(destPath, false, length, result);
						if (MediaUtils.hasThumbnail(srcFileName))
							ThumbnailUtils.encryptThumbnail(MetaFsService.this, srcPath, destPath);
					}
				}
			}
		});
		// A nonzero immediate return means the push never started, so the failure is reported to
		// the per-file progress directly.
		if (result != 0)
			wrappedProgress.onDone(result);
	}

	/**
	 * Inserts one recent-file row named after the last path segment. Its status column is the
	 * ordinal of the state that getForErrorCode maps the result code to, and its time is the
	 * moment of insertion.
	 */
	private void logRecentFileInDb(final String destPath, final boolean local, final long length, final int result) {

		MetaFsBridge.insertLog(new MetaFsLog(
				0,
				new File(destPath).getName(),
				destPath,
				local,
				length,
				MetaFsOperation.getForErrorCode(result).ordinal(),
				1,
				new Date()));
	}

	/**
	 * Each file is popped to its own destination folder under the source file's name. An immediate
	 * nonzero return marks that file finished with ERR_FAILED_RESULT instead of the returned code.
	 */
	private void decrypt(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		ArrayList<MetaFsFileArgs> files = args.getParcelableArrayList("files");
		MultiCancellableProgress multiCancellableProgress = new MultiCancellableProgress(operation);
		operation.setCancellable(multiCancellableProgress);
		multiCancellableProgress.init(files);
		for (MetaFsFileArgs file : files) {
			File srcFile = new File(file.getPath());
			String destPath = new File(file.getDestPath(), srcFile.getName()).getPath();
			int result = mfs.ffPopFile(destPath, file.getPath(), true, multiCancellableProgress.createCancellableProgress(file));
			if (result != 0)
				multiCancellableProgress.onFileFinished(file, MetaFsHelper.ERR_FAILED_RESULT);
		}
	}

	/**
	 * Every file goes to its own destPath through the shared moveFile. The flags keepOriginal,
	 * destExternal and overwritePolicy are read once and applied to all files.
	 */
	private void move(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		ArrayList<MetaFsFileArgs> files = args.getParcelableArrayList("files");
		boolean keepOriginal = args.getBoolean("keepOriginal");
		boolean destExternal = args.getBoolean("destExternal");
		int overwritePolicy = args.getInt("overwritePolicy");
		MultiCancellableProgress multiCancellableProgress = new MultiCancellableProgress(operation);
		operation.setCancellable(multiCancellableProgress);
		multiCancellableProgress.init(files);
		for (MetaFsFileArgs file : files) {
			ACancellableProgress cancellableProgress = multiCancellableProgress.createCancellableProgress(file);
			moveFile(mfs, file.getPath(), keepOriginal, file.getDestPath(), destExternal, overwritePolicy, cancellableProgress);
		}
	}

	private void download(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		// A MetaFsDownload under "data" resumes an earlier download. Its log supplies the bytes
		// already written, and the total size and validator come from the object itself.
		MetaFsDownload data = args.getParcelable("data");
		MetaFsLog log = null;
		long downloadedSize = 0;
		long totalSize = 0;
		String validator = null;
		if (data != null) {
			// The resume object is read once and removed, so from here on the resumed state lives
			// only in these locals and the DownloadTask.
			args.remove("data");
			log = data.getLog();
			downloadedSize = log.getFileSize();
			totalSize = data.getTotalSize();
			validator = data.getValidator();
		}
		// run() is called directly, so the download executes on this thread. Its callbacks tie the
		// task to the operation's lifecycle and write state back into args.
		new DownloadTask(
				this, mfs, operation.getStatus(),
				args.getString("url"), args.getString("destFile"), args.getBoolean("local"), args.getLong("zoneId"), args.getString("cookie"), args.getString("origin"),
				totalSize, downloadedSize, validator, log)
		{

			@Override
			protected void onInit(final ACancellable cancellable, final MetaFsOperationController controller) {

				// The cancellable and controller let later cancel, pause and resume operations
				// reach this running task.
				operation.setCancellable(cancellable);
				operation.setController(controller);
			}

			@Override
			protected IMetaFsOperation.Status onStarted() {

				// The status is returned after starting, so the task sees any change that
				// startOperation applied.
				startOperation(operation);
				return operation.getStatus();
			}

			@Override
			protected void onSizeEstablished(final long totalSize) {

				// updateRunningDownloadsNotification reads this value to weight the download in
				// the combined percentage.
				args.putLong("totalSize", totalSize);
			}

			@Override
			protected void onLoggedInDb(final long logId) {

				args.putLong("logId", logId);
			}

			@Override
			protected void onUpdated(final int percentage, final long downloadedSize) {

				// The integer percentage becomes the operation's progress.
				// updateRunningDownloadsNotification later reads it back as an Integer.
				updateOperation(operation, percentage);
				args.putLong("downloadedSize", downloadedSize);
			}

			@Override
			protected IMetaFsOperation.Status onFinished(final int result) {

				finishOperation(operation, result);
				return operation.getStatus();
			}

			@Override
			protected void onDestFileUpdated(final String destFileAbsPath) {

				args.putString("destFile", destFileAbsPath);
			}

		}.run();

		// This runs only after the task has returned. A retry of a failed download then removes
		// one entry from the failed-downloads count.
		if (args.getBoolean("retryingFailed", false))
			decrementFailedNotification();
	}

	private void createFolder(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		// The path is split into a last segment and a parent. For example, "docs/2023/new" gives
		// name "new" and parent "docs/2023", while a single-segment path gives a null parent.
		File file = new File(args.getString("folder"));

		ACancellable cooperative = new ACancellable() {
			@Override
			public void onDone(final int result) {
				finishOperation(operation, result);
			}
		};
		operation.setCancellable(cooperative);

		startOperation(operation);
		int result = mfs.createFolder(file.getName(), file.getParent(), true, cooperative);
		// A nonzero immediate return means the listener will not finish the operation, so the
		// failure is reported here.
		if (result != 0)
			cooperative.onDone(result);
	}

	private void renameFile(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		// The rename needs an open file handle, so the file is opened first and the rename
		// continues in onDone.
		openFile(mfs, args.getString("file"), 4, operation, new CancellableOpenListener(operation) {

			@Override
			public void onDone(final MetaVirtualFile file) {

				// The rename, close and thumbnail mirroring are posted to run on the main looper's
				// thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						renameFileAfterOpen(mfs, args, operation, file);
					}
				});
			}
		});
	}

	private void renameFileAfterOpen(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation, final MetaVirtualFile file) {

		// oldName is the full path that was opened. It is passed unchanged to the thumbnail store
		// so that the matching thumbnail entry is renamed.
		String oldName = args.getString("file");
		String newName = args.getString("newName");

		int result = file.rename(newName);
		file.close(null);
		// A failed rename, or a rename on the thumbnail store itself, finishes at once. Otherwise
		// the thumbnail is renamed too, and the operation finishes with the main result, ignoring
		// the thumbnail outcome.
		if (result != 0 || ThumbnailUtils.isThumbsMfs(mfs))
			finishOperation(operation, result);
		else {
			IMetaFsService thumbsService = MetaFsService.with(this, MetaFsHelpers.VAULT_THUMBS);
			thumbsService.renameFile(oldName, newName, new MetaFsCallback() {
				@Override
				public void onDone(final int ignored) {
					finishOperation(operation, result);
				}
			});
		}
	}

	private void renameFolder(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		final String oldName = args.getString("folder");
		final String newName = args.getString("newName");

		// Completion follows the same pattern as renameFileAfterOpen: a failure, or a rename on
		// the thumbnail store, finishes at once. Otherwise the thumbnail folder is renamed first.
		ACancellable cooperative = new ACancellable() {
			@Override
			public void onDone(final int result) {
				if (result != 0 || ThumbnailUtils.isThumbsMfs(mfs))
					finishOperation(operation, result);
				else {
					IMetaFsService thumbsService = MetaFsService.with(MetaFsService.this, MetaFsHelpers.VAULT_THUMBS);
					thumbsService.renameFolder(oldName, newName, new MetaFsCallback() {
						@Override
						public void onDone(final int ignored) {
							finishOperation(operation, result);
						}
					});
				}
			}
		};
		operation.setCancellable(cooperative);

		startOperation(operation);
		int result = mfs.renameFolder(oldName, newName, cooperative);
		if (result != 0)
			cooperative.onDone(result);
	}

	private void deleteFile(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		String path = args.getString("file");

		// The operation is started only when the file system calls onStart, not before the delete
		// is requested.
		ACancellableProgress cooperative = new ACancellableProgress() {
			@Override
			public void onStart(final String fileName, final int length) {
				startOperation(operation);
			}

			@Override
			public void onProgress(final float percent) {
				updateOperation(operation, percent);
			}

			@Override
			public void onDone(final int result) {
				// A successful delete in the main store also deletes the thumbnail. The final
				// result is the main delete's result whatever the thumbnail delete returns.
				if (result != 0 || ThumbnailUtils.isThumbsMfs(mfs))
					finishOperation(operation, result);
				else {
					IMetaFsService thumbsService = MetaFsService.with(MetaFsService.this, MetaFsHelpers.VAULT_THUMBS);
					thumbsService.deleteFile(path, new MetaFsCallback() {
						@Override
						public void onDone(final int ignored) {
							finishOperation(operation, result);
						}
					});
				}
			}
		};
		operation.setCancellable(cooperative);

		// -201: the operation continues asynchronously
		int result = mfs.deleteFile(path, cooperative);
		// Any immediate return other than -201, including 0, is reported as ERR_FAILED_RESULT.
		if (result != -201)
			cooperative.onDone(MetaFsHelper.ERR_FAILED_RESULT);
	}

	private void deleteFolder(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		String path = args.getString("folder");

		ACancellableProgress cooperative = new ACancellableProgress() {
			@Override
			public void onStart(final String fileName, final int length) {
				startOperation(operation);
			}

			@Override
			public void onProgress(final float percent) {
				updateOperation(operation, percent);
			}

			@Override
			public void onDone(final int result) {
				if (result != 0 || ThumbnailUtils.isThumbsMfs(mfs))
					finishOperation(operation, result);
				else {
					IMetaFsService thumbsService = MetaFsService.with(MetaFsService.this, MetaFsHelpers.VAULT_THUMBS);
					thumbsService.deleteFolder(path, new MetaFsCallback() {
						@Override
						public void onDone(final int ignored) {
							finishOperation(operation, result);
						}
					});
				}
			}
		};
		operation.setCancellable(cooperative);

		// deleteFolder reports only true or false. A false return becomes ERR_FAILED_RESULT
		// because no listener callback will follow.
		if (!mfs.deleteFolder(path, cooperative))
			cooperative.onDone(MetaFsHelper.ERR_FAILED_RESULT);
	}

	private void moveFile(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		// Maps the file system's progress events onto this single operation's lifecycle, then
		// hands off to the shared moveFile. The same shared method serves each file of a MOVE.
		ACancellableProgress cooperative = new ACancellableProgress() {
			@Override
			public void onStart(final String fileName, final int length) {
				startOperation(operation);
			}

			@Override
			public void onProgress(final float percent) {
				updateOperation(operation, percent);
			}

			@Override
			public void onDone(final int result) {
				finishOperation(operation, result);
			}
		};
		operation.setCancellable(cooperative);

		moveFile(
				mfs,
				args.getString("file"),
				args.getBoolean("keepOriginal"),
				args.getString("destFolder"),
				args.getBoolean("destExternal"),
				args.getInt("overwritePolicy"),
				cooperative);
	}

	/**
	 * Copies when keepOriginal is set and moves otherwise. After a success in the main store it
	 * updates the recent-files log and the thumbnail store, then reports the main result to
	 * wrappedProgress.
	 */
	private void moveFile(
			final MetaFileSystem mfs,
			final String path, final boolean keepOriginal, final String destFolder, final boolean destExternal, final int overwritePolicy,
			final ACancellableProgress wrappedProgress)
	{
		ACancellableProgress cooperative = new ACancellableProgress() {
			@Override
			public void onStart(final String fileName, final int length) {
				wrappedProgress.onStart(fileName, length);
			}

			@Override
			public void onProgress(final float percent) {
				wrappedProgress.onProgress(percent);
			}

			@Override
			public void onDone(final int result) {
				// Failures, and moves within the thumbnail store itself, skip the log and
				// thumbnail steps so the thumbnail store is never mirrored onto itself.
				if (result != 0 || ThumbnailUtils.isThumbsMfs(mfs))
					wrappedProgress.onDone(result);
				else {
					String fileName = new File(path).getName();
					String destPath = new File(destFolder, fileName).getPath();
					// Exporting outside the vault logs a new row marked local with size 0. An
					// internal move renames the existing log row, and an internal copy leaves the
					// log unchanged.
					if (destExternal)
						logRecentFileInDb(destPath, true, 0, result);
					else if (!keepOriginal)
						MetaFsBridge.renameLogFile(false, path, fileName, destPath);
					// For an external copy the thumbnail stays where it is. An external move
					// deletes it, and an internal copy or move repeats the same operation on the
					// thumbnail store.
					if (destExternal)
						if (keepOriginal)
							wrappedProgress.onDone(result);
						else {
							IMetaFsService thumbsService = MetaFsService.with(MetaFsService.this, MetaFsHelpers.VAULT_THUMBS);
							thumbsService.deleteFile(path, new MetaFsCallback() {
								@Override
								public void onDone(final int ignored) {
									wrappedProgress.onDone(result);
								}
							});
						}
					else {
						IMetaFsService thumbsService = MetaFsService.with(MetaFsService.this, MetaFsHelpers.VAULT_THUMBS);
						thumbsService.moveFile(path, keepOriginal, destFolder, destExternal, overwritePolicy, new MetaFsCallback() {
							@Override
							public void onDone(final int ignored) {
								wrappedProgress.onDone(result);
							}
						});
					}
				}
			}
		};

		int result;
		if (keepOriginal)
			result = mfs.copyFile(path, destFolder, destExternal, overwritePolicy, cooperative);
		else
			result = mfs.moveFile(path, destFolder, destExternal, overwritePolicy, cooperative);

		// A nonzero immediate return means no callback will arrive, so the listener is finished
		// here with that code.
		if (result != 0)
			cooperative.onDone(result);
	}

	private void writeFile(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		MetaFsWriteCallback callback = (MetaFsWriteCallback) operation.getCallback();

		// The data to write comes from the callback, so without one the operation is started and
		// finished with ERR_CANNOT_RETRY.
		if (callback == null) {
			startOperation(operation);
			finishOperation(operation, MetaFsHelper.ERR_CANNOT_RETRY);
			return;
		}

		// truncateExisting chooses open flags 3; otherwise 5 is used.
		openFile(mfs, args.getString("file"), args.getBoolean("truncateExisting") ? 3 : 5, operation, new CancellableOpenListener(operation) {

			@Override
			public void onDone(final MetaVirtualFile file) {

				ACancellableProgress cooperative = new ACancellableProgress() {

					@Override
					public void onProgress(final float percent) {
						updateOperation(operation, percent);
					}

					@Override
					public void onDone(final int result) {
						finishOperation(operation, result);
					}

					@Override
					public void onStart(final String path, final int length) {
					}
				};
				// After the open, the write listener replaces the open listener as the operation's
				// cancellable.
				operation.setCancellable(cooperative);

				byte[] data;
				try {
					// The data is requested from the caller only once the file is open. An
					// exception from getData finishes the operation with ERR_EXCEPTION.
					data = callback.getData();
				}
				catch (Exception e) {
					finishOperation(operation, MetaFsHelper.ERR_EXCEPTION);
					return;
				}
				// The whole buffer is written starting at offset 0. A nonzero immediate result
				// finishes the operation here, while 0 leaves finishing to the listener's onDone.
				int result = file.write(0, data, cooperative);
				file.close(null);
				if (result != 0)
					finishOperation(operation, result);
			}
		});
	}

	private void readFile(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		MetaFsReadCallback callback = (MetaFsReadCallback) operation.getCallback();

		// Read data can only be delivered through the callback, so without one the operation
		// finishes with ERR_CANNOT_RETRY.
		if (callback == null) {
			startOperation(operation);
			finishOperation(operation, MetaFsHelper.ERR_CANNOT_RETRY);
			return;
		}

		openFile(mfs, args.getString("file"), 4, operation, new CancellableOpenListener(operation) {

			@Override
			public void onDone(final MetaVirtualFile file) {

				ACancellableReadListener cooperative = new ACancellableReadListener() {

					@Override
					public void onStart(final String path, final int length) {

						// An exception from the caller's handler is turned into a finish with
						// ERR_EXCEPTION, so it does not unwind through the file system.
						try {
							callback.onStart(length);
						}
						catch (Exception e) {
							onDone(MetaFsHelper.ERR_EXCEPTION);
						}
					}

					@Override
					public void onData(final byte[] data) {

						try {
							callback.onData(data);
						}
						catch (Exception e) {
							onDone(MetaFsHelper.ERR_EXCEPTION);
						}
					}

					@Override
					public void onProgress(final float percent) {

						updateOperation(operation, percent);
					}

					@Override
					public void onDone(final int result) {

						finishOperation(operation, result);
					}
				};
				operation.setCancellable(cooperative);

				// The whole file is read, from offset 0 for getLength() bytes. A nonzero immediate
				// result finishes the operation directly.
				int result = file.read(0, file.getLength(), cooperative);
				file.close(null);
				if (result != 0)
					finishOperation(operation, result);
			}
		});
	}

	/**
	 * Runs synchronously. The looked-up value is returned only when getFileParam returns 0;
	 * otherwise the result value is null.
	 */
	private void getFileMetadata(final MetaFileSystem mfs, final Bundle args, final MetaFsOperation operation) {

		startOperation(operation);
		StringValue value = new StringValue();
		int result = mfs.getFileParam(args.getString("file"), args.getString("key"), value);
		finishOperation(operation, result, result == 0 ? value.getValue() : null);
	}

	/**
	 * Shared by rename, write and read. The listener is registered as the cancellable and the
	 * operation is started before the open is requested, so a cancel can reach it while the open
	 * is pending.
	 */
	private void openFile(final MetaFileSystem mfs, final String path, final int flags,
						  final MetaFsOperation operation, final ACancellableOpenListener wrappedCancellableOpenListener)
	{
		operation.setCancellable(wrappedCancellableOpenListener);
		startOperation(operation);

		// The path is made absolute before opening, so a relative path resolves against the
		// process's working directory.
		String absPath = new File(path).getAbsolutePath();

		// -201: the open continues asynchronously
		int result = mfs.ffOpenFile(absPath, flags, 0, wrappedCancellableOpenListener);
		// Any immediate result other than -201 is delivered to the listener as a done event with a
		// null file.
		if (result != -201)
			wrappedCancellableOpenListener.onDone(null, result);
	}

	/**
	 * Client-side builder of descriptors. Each method writes the exact Bundle keys that the
	 * matching service handler reads, then passes the descriptor and its callback to
	 * sendDescriptor and returns that call's value.
	 */
	private static class Proxy extends ProxyBase {

		Proxy(final Context context, final AMetaFsHelper mfsHelper) {

			super(context, mfsHelper);
		}

		/**
		 * Changes the helper of this same proxy and returns it, so every later call through any
		 * reference to this proxy uses the new helper.
		 */
		@Override
		public IMetaFsService with(MetaFsHelper mfsHelper) {

			this.mfsHelper = mfsHelper;
			return this;
		}

		@Override
		public void cancel(final long targetOperationId) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.CANCEL);
			Bundle args = descriptor.getArgs();
			args.putLong("targetOperationId", targetOperationId);

			// Cancel, resume and pause carry no callback; they only name the target operation by
			// id.
			sendDescriptor(descriptor, null);
		}

		@Override
		public void resume(final long targetOperationId) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.RESUME);
			Bundle args = descriptor.getArgs();
			args.putLong("targetOperationId", targetOperationId);

			sendDescriptor(descriptor, null);
		}

		@Override
		public void pause(final long targetOperationId) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.PAUSE);
			Bundle args = descriptor.getArgs();
			args.putLong("targetOperationId", targetOperationId);

			sendDescriptor(descriptor, null);
		}

		@Override
		public void snapshot(final MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>> callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.SNAPSHOT);

			sendDescriptor(descriptor, callback);
		}

		@Override
		public void reKey(final String oldKey, final String newKey) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.REKEY);
			Bundle args = descriptor.getArgs();
			args.putString("oldKey", oldKey);
			args.putString("newKey", newKey);

			sendDescriptor(descriptor, null);
		}

		@Override
		public void batch(final MetaFsBatchCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.BATCH);

			sendDescriptor(descriptor, callback);
		}

		@Override
		public long list(final String folder, final MetaFsListCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.LIST);
			Bundle args = descriptor.getArgs();
			args.putString("folder", folder);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long encrypt(final ArrayList<MetaFsFileArgs> files, final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.ENCRYPT);
			Bundle args = descriptor.getArgs();
			args.putParcelableArrayList("files", files);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long decrypt(final ArrayList<MetaFsFileArgs> files, final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.DECRYPT);
			Bundle args = descriptor.getArgs();
			args.putParcelableArrayList("files", files);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long move(
				final ArrayList<MetaFsFileArgs> files, final boolean keepOriginal, final String destFolder, final boolean destExternal, final int overwritePolicy,
				final MetaFsResultCallback<ArrayList<MetaFsFileArgs>> callback)
		{
			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.MOVE);
			Bundle args = descriptor.getArgs();
			args.putParcelableArrayList("files", files);
			args.putBoolean("keepOriginal", keepOriginal);
			args.putString("destFolder", destFolder);
			args.putBoolean("destExternal", destExternal);
			args.putInt("overwritePolicy", overwritePolicy);

			return sendDescriptor(descriptor, callback);
		}

		/**
		 * All public download overloads go through the private one. Only the MetaFsDownload
		 * overload passes resume data, and only the retryingFailed overload can set that flag to
		 * true.
		 */
		@Override
		public long download(final String url, final String destFile, final boolean local, final long zoneId, final String cookie, final String origin, final MetaFsCallback callback) {

			return download(url, destFile, local, zoneId, cookie, origin, null, callback, false);
		}

		@Override
		public long download(final MetaFsDownload download, final MetaFsCallback callback) {

			// A resumed download takes its destination path and its local flag from the stored log
			// rather than from separate arguments.
			return download(download.getUrl(), download.getLog().getFilePath(), download.getLog().isLocal(), download.getZoneId(), download.getCookie(), download.getOrigin(), download, callback, false);
		}

		@Override
		public long download(final String url, final String destFile, final boolean local, final long zoneId, final String cookie, final String origin, final MetaFsCallback callback, boolean retryingFailed) {

			return download(url, destFile, local, zoneId, cookie, origin, null, callback, retryingFailed);
		}

		private long download(final String url, final String destFile, final boolean local, final long zoneId, final String cookie, final String origin, MetaFsDownload download, final MetaFsCallback callback, boolean retryingFailed) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.DOWNLOAD);
			Bundle args = descriptor.getArgs();
			args.putString("url", url);
			args.putString("destFile", destFile);
			args.putBoolean("local", local);
			args.putLong("zoneId", zoneId);
			args.putString("cookie", cookie);
			args.putString("origin", origin);
			args.putBoolean("retryingFailed", retryingFailed);
			// New downloads are queued as AWAITING. A resumed one starts in the status recorded in
			// its log, which the service passes to DownloadTask.
			IMetaFsOperation.Status status = IMetaFsOperation.Status.AWAITING;
			if (download != null) {
				// The resume object travels under "data", which download() on the service side
				// reads and then removes.
				args.putParcelable("data", download);
				status = download.getLog().getOpStatus();
			}

			return sendDescriptor(descriptor, callback, status);
		}

		@Override
		public long createFolder(final String folder, MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.CREATE_FOLDER);
			Bundle args = descriptor.getArgs();
			args.putString("folder", folder);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long renameFile(final String oldPath, final String newName, final MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.RENAME_FILE);
			Bundle args = descriptor.getArgs();
			args.putString("file", oldPath);
			args.putString("newName", newName);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long renameFolder(final String oldPath, final String newName, final MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.RENAME_FOLDER);
			Bundle args = descriptor.getArgs();
			args.putString("folder", oldPath);
			args.putString("newName", newName);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long deleteFile(final String path, final MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.DELETE_FILE);
			Bundle args = descriptor.getArgs();
			args.putString("file", path);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long deleteFolder(final String path, final MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.DELETE_FOLDER);
			Bundle args = descriptor.getArgs();
			args.putString("folder", path);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long moveFile(final String srcFile, final boolean keepOriginal, final String destFolder, final boolean destExternal, final int overwritePolicy, final MetaFsCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.MOVE_FILE);
			Bundle args = descriptor.getArgs();
			args.putString("file", srcFile);
			args.putBoolean("keepOriginal", keepOriginal);
			args.putString("destFolder", destFolder);
			args.putBoolean("destExternal", destExternal);
			args.putInt("overwritePolicy", overwritePolicy);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long writeFile(final String path, final boolean truncateExisting, final MetaFsWriteCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.WRITE_FILE);
			Bundle args = descriptor.getArgs();
			args.putString("file", path);
			args.putBoolean("truncateExisting", truncateExisting);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long readFile(final String path, final MetaFsReadCallback callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.READ_FILE);
			Bundle args = descriptor.getArgs();
			args.putString("file", path);

			return sendDescriptor(descriptor, callback);
		}

		@Override
		public long getFileMetadata(final String path, final String key, MetaFsResultCallback<String> callback) {

			MetaFsOperationDescriptor descriptor = createDescriptor(MetaFsOperationDescriptor.Type.GET_FILE_METADATA);
			Bundle args = descriptor.getArgs();
			args.putString("file", path);
			args.putString("key", key);

			return sendDescriptor(descriptor, callback);
		}

		/**
		 * The service class that descriptors sent by this proxy are addressed to.
		 */
		@Override
		protected Class<?> getServiceClass() {

			return MetaFsService.class;
		}
	}

	/**
	 * Non-static inner proxy used by batch(). It delivers its descriptors straight into the
	 * enclosing service instead of sending them as intents.
	 */
	private class LocalMetaFsService extends Proxy {

		LocalMetaFsService(final Context context, final AMetaFsHelper mfsHelper) {

			super(context, mfsHelper);
		}

		@Override
		protected void sendIntent(final Intent intent) {

			// handleIntent is called directly on the enclosing service, so batch operations run
			// without an intent being sent.
			handleIntent(intent, 0);
		}
	}
}
