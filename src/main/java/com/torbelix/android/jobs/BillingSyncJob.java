/*
 * Syncs billing state for one store as one-time background work. enqueue names the work per store,
 * passes the store ordinal as input and returns a feed of the first WorkInfo for that unique name.
 * BillingSyncTask obtains the store's BillingHelper and runs ClientUtils.setup once the helper is
 * ready, either right away or from the setup-finished callback.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torbelix.android.client.model.BillingUtils;
import com.torbelix.android.client.model.ClientUtils;
import com.torbelix.android.client.model.Store;
import com.torbelix.android.client.model.billing.BillingHelper;
import com.torbelix.android.utils.AppExecutor;

import java.util.List;

final class BillingSyncJob implements BackgroundJob {

	private final Store store;

	private BillingSyncJob(Store store) {
		this.store = store;
	}

	static BillingSyncJob google() {

		return new BillingSyncJob(Store.GOOGLE);
	}

	@Override
	public LiveData<WorkInfo> enqueue() {
		// The store's lower-cased name is appended, so each store has its own unique work.
		String uniqueName = getTag() + '-' + store.name().toLowerCase();
		WorkManager workMgr = WorkManager.getInstance();
		OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(BillingSyncTask.class)
																  .addTag(getTag())
																  .setInputData(new Data.Builder()
																								.putInt("store", store.ordinal())
																								.build()
																  )
																  .build();
		// KEEP: while a sync for this store is pending or running, new requests are dropped, so the
		// returned feed follows whichever sync holds the unique name.
		workMgr.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, task);
		return Transformations.map(workMgr.getWorkInfosForUniqueWorkLiveData(uniqueName),
				(List<WorkInfo> infos) -> (infos == null || infos.isEmpty()) ? null : infos.get(0));
	}

	@NonNull
	@Override
	public String toString() {
		return "BILLING sync for " + store;
	}

	@Override
	public String getTag() {
		return "sync-billing";
	}

	// sync task
	public static final class BillingSyncTask extends Worker implements BillingUtils.OnBillingSetupFinishedListener {
		private BillingHelper helper;
		private Store store;

		public BillingSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {

			// Reads the store ordinal back; with no input it falls back to Store.GOOGLE.
			store = Store.values()[getInputData().getInt("store", Store.GOOGLE.ordinal())];
			if (helper == null) {
				setupHelper();
			}

			if (helper != null && helper.isReady()) {
				try {
					// Runs only when the helper is ready now; otherwise setup waits for
					// onBillingSetupFinished. If setup throws, a fresh helper is requested and
					// setup again waits for that callback.
					ClientUtils.setup(helper);
				} catch (Exception e) {
					setupHelper();
				}
			}

			// Always success, so WorkManager never retries this task, whether or not setup ran.
			return Result.success();
		}

		private void setupHelper() {
			helper = store.getHelper(getApplicationContext(), this);
		}

		@Override
		public void onBillingSetupFinished(boolean ok) {
			if (ok) {
				// Setup runs on the sync executor rather than the thread delivering the callback;
				// a false result does nothing.
				AppExecutor.syncThread().execute(() -> ClientUtils.setup(helper));
			}
		}
	}
}
