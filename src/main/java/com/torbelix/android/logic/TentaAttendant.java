/*
 * Runs long jobs on the IntentService worker thread: deleting tabs of zones marked for it,
 * powering the app down, and wiping one domain's cookies, cache and history. execute packs the job
 * ordinal and any extras into an intent and starts the service, in the foreground on Android O and
 * later; onHandleIntent maps the ordinal back and dispatches. Domain wiping and tab deletion wait
 * for XWalkExtensionsInit before touching the helpers. The history wipe finishes through
 * NukeDomainCallback, which closes the matching tabs and broadcasts the result locally.
 */
package com.torbelix.android.logic;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.torbelix.android.logic.system.CloseDetectorService;
import com.torbelix.android.logic.system.NotificationCenter;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.metafs.MetaUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.chromium.base.Callback;

/**
 * A service for performing various "heavy" background jobs (Actions).
 */
public class TentaAttendant extends IntentService {

    /**
     * Intent extra keys; KEY_DOMAIN is public so callers can put the domain to wipe into the
     * prepared bundle.
     */
    private static final String KEY_JOB = "TA.Job";
    public static final String KEY_DOMAIN = "TA.Domain";

    /**
     * Jobs travel as their ordinal, so reordering these constants changes the meaning of intents
     * already queued or redelivered.
     */
    public enum Job {
        DELETE_TABS,
        POWER_OFF,
        NUKE_DOMAIN
    }

    public static void execute(Context context, Job job, Bundle ... prepared) {
        final Intent intent = new Intent(context, TentaAttendant.class);
        // Only the first prepared bundle is used; its extras are copied before the job key is
        // added, so a job key inside it is overwritten.
        if (prepared != null && prepared.length > 0) {
            final Bundle b = prepared[0];
            intent.putExtras(b);
        }
        intent.putExtra(KEY_JOB, job.ordinal());
        // A foreground start from O on requires startForeground soon after; each job path calls
        // showNotification, which does that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private NotificationManager notificationManager;

    public TentaAttendant() {
        super("Attendant");
        // With redelivery the system restarts the service with the same intent if its process is
        // killed before onHandleIntent returns.
        setIntentRedelivery(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification when the service stops.
        stopForeground(true);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Bundle data = intent.getExtras();
        // Intents without a job key are ignored.
        if (data == null || data.isEmpty() || !data.containsKey(KEY_JOB))
            return;

        final Job job = TentaAttendant.Job.values()[data.getInt(KEY_JOB, -1)];
        switch (job) {
            case DELETE_TABS:
                showNotification(getString(R.string.notification_attendant_deleting_tabs));
                doJobDeleteTabs();
                break;
            case POWER_OFF:
                // withExit defaults to true, so POWER_OFF ends the process unless the caller sets
                // it to false.
                doJobPowerOff(data.getBoolean("withExit", true));
                break;
            case NUKE_DOMAIN:
                doNukeDomain(data.getString(KEY_DOMAIN));
                break;
        }
    }

    private void doNukeDomain(final String rawDomain) {
        showNotification(getString(R.string.notification_attendant_nuking_domain));

        // The helpers need XWalkExtensionsInit to have finished; on a timeout or an interrupt the
        // notification is removed and nothing is wiped.
        if (!XWalkExtensionsInit.getInstance().await()) {
            cancelNotification();
            return;
        }

        // web helpers
        MetaFsHelpers.COOKIE_HELPER.nukeDomain(rawDomain);
        MetaFsHelpers.CACHE.nukeUrlDomain(rawDomain);

        final NukeDomainCallback ndc = new NukeDomainCallback(rawDomain);
        // Only a return value of -201 leaves the notification up for onDoneNuke to cancel; any
        // other value cancels it here.
        if (MetaFsHelpers.HISTORY_HELPER.nukeUrlDomain(rawDomain, ndc) != -201)
            cancelNotification();
    }

    private final class NukeDomainCallback implements Callback<long[]> {

        private final String domain;

        private NukeDomainCallback(String domain) {
            this.domain = domain;
        }

        @Override
        public void onResult(long[] tabIDs) {
            onDoneNuke(tabIDs, domain);
        }
    }

    /**
     * Entry 0 of the result is skipped, so {7, 12, 15} closes tabs 12 and 15 and a single-entry
     * result closes none. When no effective domain can be derived, no tabs are closed and no
     * broadcast is sent.
     */
    private void onDoneNuke(long[] nukeInfo, String domain) {
        final String effectiveDomain = MetaUtils.getEffectiveDomain(domain);
        if (effectiveDomain != null) {
            // the first entry is not a tab ID
            final long[] realTabIDs = nukeInfo.length > 1 ? Arrays.copyOfRange(nukeInfo, 1, nukeInfo.length) : new long[0];
            broadcastNukeFinished(closeTabs(realTabIDs, effectiveDomain));
        }

        cancelNotification();
    }

    private boolean closeTabs(long[] nukeInfo, final String domain) {
        // Success means ZoneBridge returned a nonzero value.
        return ZoneBridge.nukeTabs(nukeInfo, domain) != 0;
    }

    /**
     * The action is the job name, so receivers register for "NUKE_DOMAIN" and read the
     * finished_successfully extra.
     */
    private void broadcastNukeFinished(boolean success) {
        final Intent intent = new Intent();
        intent.setAction(Job.NUKE_DOMAIN.name());
        intent.putExtra("finished_successfully", success);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void doJobDeleteTabs() {
        // Blocks this worker thread until AppVM signals that the repositories are ready; an
        // interrupt abandons the job.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        AppVM.onReposReady(countDownLatch::countDown);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            return;
        }

        // Tab deletion runs before the zone list is read; a null list ends the job without wiping
        // any cookies, cache or history.
        ZoneBridge.deleteTabsOnExit(true);
        final List<Long> zoneIds = ZoneBridge.getDeleteTabsOnExitZoneIds();
        if (zoneIds == null)
            return;

        if (!XWalkExtensionsInit.getInstance().await())
            return;

        // Each listed zone loses its cookies, cache and history.
        for (long zoneId : zoneIds) {
            MetaFsHelpers.COOKIE_HELPER.nukeZone(zoneId);
            MetaFsHelpers.CACHE.clearZoneCache(zoneId);
            MetaFsHelpers.HISTORY_HELPER.clearForZone(zoneId);
        }
    }

    private void doJobPowerOff(boolean withExit) {
        showNotification(getString(R.string.notification_attendant_powering_off));

        // Power off first runs the whole tab deletion, including its wait for the repositories.
        doJobDeleteTabs();

        MimicManager.tearDownBrowserManager();
        MimicManager.tearDownVaultManagers();

        WorkManager.getInstance().cancelAllWork();

        Context context = this;
        // Services are stopped only after the managers are torn down and queued work is cancelled;
        // the VPN service gets powerOff before its stop request.
        stopService(new Intent(context, MetaFsService.class));
        MimicVpnService.powerOff(context);
        stopService(new Intent(context, MimicVpnService.class));
        stopService(new Intent(context, CloseDetectorService.class));
        // All of this app's notifications are removed before the service stops itself.
        notificationManager.cancelAll();
        stopService(new Intent(context, TentaAttendant.class));

        // Exiting ends the whole process right after the services are stopped.
        if (withExit)
            System.exit(0);
    }

    private void showNotification(final String text) {
        final NotificationCenter nc = NotificationCenter.ATTENDANT;
        final NotificationCompat.Builder builder = nc.create(this, notificationManager);
        builder.setContentTitle(getString(R.string.notification_attendant_title));
        builder.setContentText(text);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setDefaults(0);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setColor(getResources().getColor(R.color.color_accent));
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        builder.setLocalOnly(true);
        final Notification notification = builder.build();
        // The notification ID is the hash of the attendant channel ID, so every job replaces the
        // same notification and cancelNotification can find it.
        final int nId = nc.channelId.hashCode();
        notificationManager.notify(nId, notification);
        // Promotes the service to the foreground, as the foreground start in execute requires on O
        // and later.
        startForeground(nId, notification);
    }

    private void cancelNotification() {
        final int nId = NotificationCenter.ATTENDANT.channelId.hashCode();
        notificationManager.cancel(nId);
    }


}
