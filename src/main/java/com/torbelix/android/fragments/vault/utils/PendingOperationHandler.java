/*
 * Follows a single MetaFs operation, identified by its id and its type. While resumed, it listens
 * for local broadcasts about operation updates. When an update for the tracked id carries no
 * snapshot, or a finished one, tracking stops and the callback receives the operation type with
 * the input and output file lists. The id and type are saved to the instance state bundle and
 * restored from it. Call start or onRestoreInstanceState before resume, and pair resume with pause
 * across the lifecycle.
 */
package com.torbelix.android.fragments.vault.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.metafs.util.MetaFsMultiProgress;
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.data.MetaFsHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Internal helper used to handle pending operation workflow (for MetaFs operations). */
public class PendingOperationHandler
	implements DialogInterface.OnClickListener {

	// TYPING.

	public enum OperationType {
		/**
		 * Saved state stores the ordinal of these constants, so reordering them changes how
		 * previously saved values are read.
		 */
		ENCRYPT,
		DECRYPT,
		SHARE,
		VIEW,
		COPY,
		MOVE
	}

	// CONFIGURATION.
	private static final String KEY_OPERATION_ID = "POH.OperationId";
	private static final String KEY_OPERATION_TYPE = "POH.OperationType";

	// LOCAL DATA.
	private final Context context;
	private final Callback callback;
	/**
	 * Zero means nothing is tracked; resume queries the service only when this is positive.
	 */
	private long operationId;
	private OperationType operationType;
	private PendingOperationSnapshotReceiver snapshotReceiver;

	public PendingOperationHandler(final Context context, final Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void onSaveInstanceState(Bundle outState) {

		outState.putLong(KEY_OPERATION_ID, operationId);
		// A missing type is saved as -1.
		outState.putInt(KEY_OPERATION_TYPE, operationType != null ? operationType.ordinal() : -1);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			operationId = savedInstanceState.getLong(KEY_OPERATION_ID, 0);
			// A negative stored value restores a null type; any other value is used as an index
			// into values().
			operationType = savedInstanceState.getInt(KEY_OPERATION_TYPE) >= 0
					? OperationType.values()[savedInstanceState.getInt(KEY_OPERATION_TYPE)]
					: null;
		}
	}

	/**
	 * Replaces any previously tracked operation; because resume registers only once, the existing
	 * receiver keeps working for the new id.
	 */
	public  void start(long operationId, OperationType operationType) {

		this.operationId = operationId;
		this.operationType = operationType;
		resume();
	}

	public void stop() {

		// The receiver is removed before the id and type are cleared.
		pause();
		operationId = 0;
		operationType = null;
	}

	public void resume() {

		// Register snapshot receiver.
		if (snapshotReceiver == null) {
			final IntentFilter filter = new IntentFilter("com.torbelix.android.services.metafs.MetaFsService.OPERATION_UPDATED");
			snapshotReceiver = new PendingOperationSnapshotReceiver();
			LocalBroadcastManager.getInstance(context).registerReceiver(snapshotReceiver, filter);
		}

		// Get current operations.
		if (operationId > 0) {
			MetaFsService.with(context, MetaFsHelpers.VAULT).snapshot(new MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>>() {
				@Override
				public void onDone(int errorCode, ArrayList<MetaFsOperationSnapshot> result) {
					if (null != result) {
						for (MetaFsOperationSnapshot snapshot : result) {
							if (snapshot.getId() == operationId) {
								break;
							}
						}
					}
				}
			});
		}
	}

	public void pause() {

		if (snapshotReceiver != null) {
			// Clearing the field lets the next resume register a fresh receiver.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(snapshotReceiver);
			snapshotReceiver = null;
		}
	}

	// =============================================================================================
	// DialogInterface.OnClickListener.
	// =============================================================================================

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Only the negative button stops tracking; any other button leaves the operation followed.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			stop();
		}
	}

	// =============================================================================================
	// PendingOperationSnapshotReceiver.
	// =============================================================================================

	private class PendingOperationSnapshotReceiver
		extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			long id = intent.getLongExtra("EXTRA_OPERATION_ID", 0);
			// Broadcasts about other operations are ignored.
			if (id == operationId) {

				// Extract relevant operation type.
				final OperationType type = operationType;

				// Unpack snapshot.
				final MetaFsOperationSnapshot snapshot = intent.getParcelableExtra("EXTRA_OPERATION_SNAPSHOT");
				// A missing snapshot is reported as finished, with an empty input list and a null
				// output list.
				if (null == snapshot) {
					stop();
					callback.onPendingOperationFinished(type, Collections.<MetaFsFileArgs>emptyList(), null);
					return;
				}
				// Updates that are not finished trigger no callback.
				if (snapshot.getStatus().isFinished()) {
					stop();
					@SuppressWarnings("unchecked")
					final List<MetaFsFileArgs> inputArgs = snapshot.getDescriptor().getArgs().getParcelableArrayList("files");
					callback.onPendingOperationFinished(
							type,
							inputArgs != null ? inputArgs : Collections.<MetaFsFileArgs>emptyList(),
							(List<MetaFsFileArgs>) snapshot.getResult()
					);
					return;
				}

				// Get file progress.
				final MetaFsMultiProgress progress = (MetaFsMultiProgress) snapshot.getProgress();
			}
		}
	}

	// =============================================================================================
	// Callback.
	// =============================================================================================

	public interface Callback {

		/**
		 * inputFiles is never null here; outputFiles is null when the update carried no snapshot.
		 */
		void onPendingOperationFinished(OperationType type,
		                                List<MetaFsFileArgs> inputFiles,
		                                List<MetaFsFileArgs> outputFiles);
	}
}
