/*
 * Starts the app's background work and enqueues on-demand jobs. init runs the VPN center syncs,
 * enqueues the four jobs listed by jobs() and observes each status feed forever. It then schedules
 * the daily asset update and the statistics cleanup. enqueue observes a single job's feed, tied to
 * ProcessLifecycleOwner. Both observe calls require the main thread, and so do init and enqueue.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkInfo;

import com.torbelix.android.privacystatistics.DeleteOldStatisticsWorkManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.vpn.vpncenter.VpnSyncWorkManager;
import com.torbelix.android.updater.UpdateAssetsWorkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
		// The VPN center syncs run as VpnSyncWorker (Hilt worker factory); the instant one only while the VPN center is not yet initialised.
		if (!VpnCenterBridge.isInited(context)) VpnSyncWorkManager.Companion.instant().enqueueWork(context);
		// The location, DNS and certificate syncs are enqueued on every init, unlike the instant
		// sync above.
		for (VpnSyncWorkManager sync : Arrays.asList(VpnSyncWorkManager.Companion.locations(), VpnSyncWorkManager.Companion.dns(), VpnSyncWorkManager.Companion.certs())) sync.enqueueWork(context);
		for (BackgroundJob job : jobs()) {
			job.enqueue().observeForever(info -> logWorkInfo(job, info));
		}
		new UpdateAssetsWorkManager().enqueuePeriodicWork(context, 1, TimeUnit.DAYS);
		new DeleteOldStatisticsWorkManager(context); // schedules the daily cleanup when created
	}

	public static void enqueue(BackgroundJob job) {
		// Called from AuthOpRequest.load and the helpers below; the observer stays attached for
		// the life of the process.
		job.enqueue().observe(ProcessLifecycleOwner.get(), info -> logWorkInfo(job, info));
	}

	public static void enqueueVpnCenter() {
		VpnSyncWorkManager.Companion.instant().enqueueWork(AppVM.getApp());
	}

	public static void enqueueBilling() {
		enqueue(BillingSyncJob.google());
	}

	public static void enqueueReset() {
		enqueue(ResetJob.instant());
	}

	private static List<BackgroundJob> jobs() {
		// Builds a fresh list on each call; init enqueues these jobs in this order.
		List<BackgroundJob> jobs = new ArrayList<>(Arrays.asList(
				BillingSyncJob.google(),
				DynamicCardSyncJob.instant(),
				DynamicCardSyncJob.scheduled(),
				AutocompleteSyncJob.scheduled()
		));
		return jobs;
	}
}
