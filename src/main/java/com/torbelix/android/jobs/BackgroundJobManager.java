package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkInfo;

import com.torbelix.android.repo.main.VpnCenterBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class enqueues/schedules all background periodic jobs
 */
public class BackgroundJobManager {

	private static void logWorkInfo(@NonNull BackgroundJob job, @Nullable WorkInfo info) {
		if (info != null) {
			info.getState().name();
		}
		if (info != null) {
			info.getTags().toString();
		}
	}

	public static void init(Context context) {
		// The instant VPN sync is added only while the VPN center is not yet initialised.
		for (BackgroundJob job : jobs(!VpnCenterBridge.isInited(context))) {
			// observeForever has no owner, so these observers stay registered for the life of the
			// process.
			job.enqueue().observeForever(info -> logWorkInfo(job, info));
		}
	}

	public static void enqueue(BackgroundJob job) {
		// Tied to the process lifecycle, so the observer is active only while the app is in the
		// foreground.
		job.enqueue().observe(ProcessLifecycleOwner.get(), info -> logWorkInfo(job, info));
	}

	public static void enqueueVpnCenter() {
		enqueue(VpnSyncJob.instant());
	}

	public static void enqueueBilling() {
		enqueue(BillingSyncJob.google());
	}

	public static void enqueueReset() {
		enqueue(ResetJob.instant());
	}

	private static List<BackgroundJob> jobs(boolean enqueueInstantSync) {
		List<BackgroundJob> jobs = new ArrayList<>(Arrays.asList(
				VpnSyncJob.locations(),
				VpnSyncJob.dns(),
				VpnSyncJob.certs(),
				BillingSyncJob.google(),
				DynamicCardSyncJob.instant(),
				DynamicCardSyncJob.scheduled()
		));
		if (enqueueInstantSync) {
			// Put first so it is queued before the other jobs.
			jobs.add(0, VpnSyncJob.instant());
		}
		return jobs;
	}
}
