/*
 * Schedules a weekly autocomplete refresh and performs it. The job enqueues periodic work every
 * 168 hours, with a one-hour flex window, under a KEEP policy. Each run asks the content API for
 * autocomplete metadata and compares its library and graph versions with those stored in default
 * SharedPreferences. A newer graph with the same library version goes to
 * Dawgutils.remoteObtainGraph. The task itself is the download callback: on success it records the
 * version and passes the graph to AutoCompleteController, which swaps it in and saves it.
 */
package com.torbelix.android.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.DnsUtils;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaRequestUtils;

import dawgutils.Dawg;
import dawgutils.Dawgutils;
import dawgutils.GrapObtainFeedback;
import dawgutils.QuickDawg;
import dawgutils.QuickDawgCompact;

import gotenta.Gotenta;
import gotenta.HttpResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class AutocompleteSyncJob implements BackgroundJob {

	/*
	 * Autocomplete sync job for regular update
	 */

	private final int repeatHours;

	private AutocompleteSyncJob(int repeatHours) {
		this.repeatHours = repeatHours;
	}

	static AutocompleteSyncJob scheduled() {
		return new AutocompleteSyncJob(7 * 24);
	}

	@NonNull
	@Override
	public Constraints getConstraints() {
		// The second setRequiredNetworkType replaces the first, so the work waits for an unmetered
		// network.
		return new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.setRequiredNetworkType(NetworkType.UNMETERED)
				.build();
	}

	@Override
	public LiveData<WorkInfo> enqueue() {
		String uniqueName = getTag();
		WorkManager workMgr =  WorkManager.getInstance();
		PeriodicWorkRequest autocompleteSync = new PeriodicWorkRequest.Builder(AutocompleteSyncTask.class,
				repeatHours, TimeUnit.HOURS,
				1, TimeUnit.HOURS)
				.setConstraints(getConstraints())
				.addTag(getTag())
				.build();

		// KEEP leaves an existing schedule with this name untouched, so a changed interval or
		// constraint takes effect only after that work is cancelled.
		workMgr.enqueueUniquePeriodicWork(
				uniqueName,
				ExistingPeriodicWorkPolicy.KEEP,
				autocompleteSync
		);
		return workMgr.getWorkInfoByIdLiveData(autocompleteSync.getId());
	}

	@Override
	public String getTag() {
		return "sync-autocomplete";
	}

	@NonNull
	@Override
	public String toString() {
		return "AUTOCOMPLETE sync";
	}

	// autoCompleteSync task
	public static final class AutocompleteSyncTask extends RepoWorker
			implements GrapObtainFeedback, AutoCompleteController.DawgParser{
		private static final String KEY_LIB_VERSION = "acc.libVersion";
		private static final String KEY_GRAPH_VERSION = "acc.graphVersion";

		public AutocompleteSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {

			if (!super.awaitRepos())
				return Result.failure();

			try {
				// A "get.api" system property, when set, overrides the base URL; the installation
				// id is sent as device_key.
				HttpResponse response = Gotenta.loadUrlSync(TentaRequestUtils.createRequest(
						System.getProperty("get.api", LinkManager.current().GET_API) + "api/content/v1/autocomplete?device_key=" +
								Globals.getInstallationId()));
				// Success only means the download was handed off; its result arrives through the
				// callbacks below, and a failed download changes nothing.
				return processResponse(response) ? Result.success() : Result.failure();
			} catch (Exception e) {
				return Result.failure();
			}
		}

		@Override
		public void onGraphObtainSuccess(QuickDawg dawg, QuickDawgCompact cg, long graphV) {
			// The long version is narrowed to int, the type this preference key is stored as.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt(KEY_GRAPH_VERSION, (int) graphV).apply();
			// Once the asset parse completes, onCompleted raises the stored version to the asset's
			// when that is higher; e.g. a download of version 5 and an asset of version 7 leave 7
			// stored.
			readStaticAsset(getApplicationContext());

			AutoCompleteController.getInstance().onGraphUpdated(dawg, cg, graphV);
		}

		@Override
		public void onGraphObtainFailed(String reason) {
		}

		@Override
		public void onCompleted(Dawg dawg) {
			// Stores the graph version of the parsed asset graph when it is above the stored one,
			// which is the value processResponse compares against.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			if ((int) dawg.getGraphv() > prefs.getInt(KEY_GRAPH_VERSION, -1))
				prefs.edit().putInt(KEY_GRAPH_VERSION, (int) dawg.getGraphv()).apply();
		}

		private boolean processResponse(HttpResponse response) throws Exception {
			if (response == null) {
				return false;
			}

			long status = response.getStatusCode();
			response.getStatusMessage();
			String content = new String(response.readAll());

			if (status != 200) {
				return false;
			}

			JSONObject json = new JSONObject(content);
			JSONObject data;
			// The envelope needs a "data" object holding "autocomplete", with status "OK" and code
			// 200; a missing status, code or autocomplete field throws, and doWork reports
			// failure.
			if ((data = json.optJSONObject("data")) == null ||
					!json.getString("status").equals("OK") || json.getInt("code") != 200 ||
					!data.has("autocomplete"))
				return false;

			JSONObject autocomplete = data.getJSONObject("autocomplete");
			int libVersRemote = autocomplete.getInt("lib_version");
			int graphVersRemote = autocomplete.getInt("graph_version");
			String downloadUrl = autocomplete.getString("download");
			String graphSha = autocomplete.getString("sha");

			// compare remote versions with the stored ones
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int libVersCurrent = prefs.getInt(KEY_LIB_VERSION, 1);
			int graphVersCurrent = prefs.getInt(KEY_GRAPH_VERSION, -1);

			// Worked case with nothing stored (lib 1, graph -1): remote lib 1 with graph 3
			// downloads; remote lib 2 is skipped whatever its graph; remote graph 3 against a
			// stored 3 is skipped too.
			if (libVersRemote != libVersCurrent || graphVersRemote <= graphVersCurrent)
				// keep current data
				return false;

			// valid, fetch graph
			Dawgutils.remoteObtainGraph(downloadUrl, graphSha, DnsUtils.dnsData, this);

			return true;
		}
	}
}
