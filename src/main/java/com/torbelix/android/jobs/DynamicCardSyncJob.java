/*
 * Fetches dynamic cards from the content API in a WorkManager worker, saves every card that parses
 * and raises a notification for each one that asks for it. The outer job chooses one-shot or
 * 24-hour periodic scheduling from its repeat hours and hands the worker class to WorkManager. In
 * the worker, doWork waits for the repositories, builds a query that carries the newest stored
 * card time, and passes the response to processResponse. processResponse parses each card, shows
 * its notification and then bulk-inserts the batch. A non-200 status, a bad envelope or any thrown
 * exception ends the run as a failure.
 */
package com.torbelix.android.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.torbelix.android.logic.R;
import com.torbelix.android.logic.system.NotificationCenter;
import com.torbelix.android.logic.system.NotificationCloseReceiver;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaRequestUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import gotenta.Gotenta;
import gotenta.HttpResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job that fetches dynamic cards from the content API, stores the new ones and shows a system
 * notification for the unread cards that request one.
 */
public final class DynamicCardSyncJob implements BackgroundJob {

    // <editor-fold desc="Sync Task (Worker)" defaultState="collapsed">
    @VisibleForTesting
    public static final class DynamicCardSyncTask extends RepoWorker {

        //============================================================================= Initialization

        public DynamicCardSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        //============================================================================= Worker

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // The card store is read below, so the worker blocks until the repositories are ready
            // and fails the run if that wait fails.
            if (!awaitRepos())
                return Result.failure();

            final Locale locale = Locale.getDefault();
            final Date lastCardTimestamp = CardsBridge.getLastCardTimestamp();
            // The server gets the newest stored card time in whole seconds, and 0 when no card is
            // stored yet; for example, 5,000 ms becomes 5.
            final long lastCardStamp = lastCardTimestamp == null ? 0 : lastCardTimestamp.getTime() / 1000;

            // A "get.api" system property, when set, replaces the default API base. Each value is
            // concatenated without URL encoding.
            final String url = System.getProperty("get.api", LinkManager.current().GET_API) + "api/content/v1/card?device_key=" +
                               Globals.getInstallationId() + "&app_version=" +
                               2880 + "&android_version=" + Build.VERSION.SDK_INT +
                               "&lang=" + locale.toString() + "&last_card_stamp=" + lastCardStamp;

            try {
                // The request runs synchronously on the worker thread. Any exception from the
                // network call or from JSON parsing lands in the catch and fails the run.
                final HttpResponse response = Gotenta.loadUrlSync(TentaRequestUtils.createRequest(url));
                return (processResponse(response) ? Result.success() : Result.failure());
            } catch (Exception exc) {
                return Result.failure();
            }
        }

        //============================================================================ Private Methods - Protected Zone

        private boolean processResponse(HttpResponse response) throws Exception {
            // A missing response counts as a failure, so the request can be retried under the
            // worker's failure rules.
            if (response == null) return false;
            final long code = response.getStatusCode();
            response.getStatusMessage();
            // The body is read before the status code is checked.
            final String payload = new String(response.readAll());
            if (code != 200) {
                return false;
            } else {
                // The envelope must hold a "data" object plus top-level "status" and "code".
                // getString and getInt throw when those keys are absent, which the caller turns
                // into a failure.
                final JSONObject ast = new JSONObject(payload);
                final JSONObject data = ast.optJSONObject("data");

                if (data != null) {
                    final String status = ast.getString("status");
                    final int status_code = ast.getInt("code");

                    // The call succeeds only when both the HTTP status and the envelope's own code
                    // are 200 and the status is "OK".
                    if (status.equals("OK") && status_code == 200) {

                        // A data object without a "cards" key fails the run. An empty cards array
                        // still succeeds and inserts nothing.
                        if (!data.has("cards")) return false;

                        final JSONArray cards = data.getJSONArray("cards");
                        final ArrayList<DynamicCard> toInsert = new ArrayList<>();

                        // Cards that fail to parse are skipped without aborting the batch. Each
                        // parsed card shows its notification before the batch is stored.
                        for (int idx = 0; idx < cards.length(); idx++) {
                            final DynamicCard card = parseCard(cards.getJSONObject(idx));
                            if (card != null) {
                                toInsert.add(card);
                                processCard(card);
                            }
                        }

                        // Add new cards in bulk.
                        if (!toInsert.isEmpty()) {
                            // All parsed cards are inserted in one call after the loop, so nothing
                            // is stored if a notification step throws partway through.
                            CardsBridge.insertDynamicCards(toInsert);
                        }

                        return true;
                    }
                }

                return false;
            }
        }

        private DynamicCard parseCard(JSONObject json) {
            try {
                // The server sends seconds and the card stores milliseconds. A missing created_at
                // falls back to the current time, for example 1,000 s becomes 1,000,000 ms.
                final long created =
                        json.optLong("created_at", System.currentTimeMillis() / 1000) * 1000;

                // The card id is the server id plus 30000, so server id 5 is stored as 30005. Only
                // "id" and "title" are required. The other fields fall back to defaults, delay,
                // expires_at and updated_at are converted from seconds to milliseconds, updated_at
                // defaults to the creation time, and notification is on only when the value is
                // exactly 1.
                return new DynamicCard(json.getLong("id") + 30000L, (byte) 1,
                                new Date(created), json.optInt("priority", 0), json.getString("title"),
                                json.optString("content", null), json.optString("action", null),
                                json.optString("url", "https://torbelix.com/help-center"),
                                json.optString("icon_small"), json.optString("icon_large"),
                                json.optString("header_img"), (float) json.optDouble("header_fx", 0.5D),
                                (float) json.optDouble("header_fy", 0.5D),
                                Color.parseColor(json.optString("bg_main", "#ffffff")),
                                Color.parseColor(json.optString("bg_action", "#00bcd4")),
                                Color.parseColor(json.optString("fg_title", "#232628")),
                                Color.parseColor(json.optString("fg_content", "#232628")),
                                Color.parseColor(json.optString("fg_action", "#ffffff")),
                                Color.parseColor(json.optString("fg_close", "#232628")),
                                json.optString("bg_gradient", null),
                                json.optLong("delay", 0) * 1000,
                                json.optLong("expires_at", 0) * 1000,
                                json.optLong("updated_at", created / 1000) * 1000,
                                json.optInt("notification", 0) == 1
                );
            } catch (Exception exc) {
                // A missing required key or a colour string that Color.parseColor rejects drops
                // just this card.
                return null;
            }
        }

        /**
         * Runs on the worker thread because the icon download below blocks until it completes.
         */
        private void processCard(final DynamicCard newCardData) {
            // Show system notification if requested.
            if (newCardData.isRead() || !newCardData.isNotification()) return;

            // The large icon is preferred. The small one is used only when the large getter
            // returns null or an empty string.
            final String iconUrl = (TextUtils.isEmpty(newCardData.getIconUrlLarge()) ?
                                    newCardData.getIconUrlSmall() :
                                    newCardData.getIconUrlLarge());

            Bitmap icon = null;

            if (iconUrl != null) {
                try {
                    // The call blocks on Glide's future. Any load failure is swallowed, and the
                    // notification is then shown without a large icon.
                    icon = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(new RemoteImageModel(iconUrl))
                                .submit()
                                .get();
                } catch (Exception ignore) {
                }
            }

            showNotificationFor(newCardData, icon);
        }

        private void showNotificationFor(final DynamicCard newCardData, @Nullable final Bitmap icon) {
            final Context appContext = getApplicationContext();
            // Both pending intents below are built by the close receiver for the same card id. The
            // tap intent carries the card's action URL and the dismiss intent carries null.
            final NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent actionIntent =
                    NotificationCloseReceiver.createPendingIntent(appContext, newCardData.getId(),
                                                                  newCardData.getActionUrl());

            PendingIntent deleteIntent =
                    NotificationCloseReceiver.createPendingIntent(appContext, newCardData.getId(),
                                                                  null);

            // Card content is treated as HTML, and null content becomes an empty body.
            Spanned span = Html.fromHtml(newCardData.getContent() == null ? "" : newCardData.getContent());
            final NotificationCenter nId = NotificationCenter.HOMESCREEN_CARD;
            final NotificationCompat.Builder builder = nId.create(appContext, nm);
            // Passing 0 turns off the default sound, vibration and lights. Together with low
            // priority and alert-once, this keeps card notifications quiet.
            builder.setDefaults(0);
            builder.setContentTitle(newCardData.getTitle());
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(span));
            builder.setLargeIcon(icon);
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ic_notification_accent);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setUsesChronometer(false);
            builder.setColor(appContext.getResources().getColor(R.color.color_accent));
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            // Grouping under the channel id is applied only when the group could be created. With
            // summary alert behaviour, grouped children do not alert on their own.
            if (nId.createGroup(appContext, nm)) {
                builder.setGroup(nId.channelId);
                builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
            }

            builder.setContentIntent(actionIntent);
            builder.setDeleteIntent(deleteIntent);
            final Notification notification = builder.build();

            // The card id doubles as the notification id, so a re-sent card replaces its earlier
            // notification; id 30005 notifies as 30005. The long is narrowed to int.
            nm.notify((int) newCardData.getId(), notification);
        }

        // </editor-fold>
    }

    //============================================================================================= Static Initialization

    // <editor-fold desc="Static Initialization" defaultState="collapsed">

    static DynamicCardSyncJob instant() {
        // A repeat of 0 hours marks the one-shot variant in enqueue and toString.
        return new DynamicCardSyncJob(0);
    }

    static DynamicCardSyncJob scheduled() {
        // Sets up a sync that repeats every 24 hours.
        return new DynamicCardSyncJob(24);
    }

    // </editor-fold>

    //============================================================================================ Fields - Protected Zone

    // <editor-fold desc="Fields" defaultState="collapsed">

    private final int repeatHours;

    // </editor-fold>

    //============================================================================================= Initialization

    // <editor-fold desc="Initialization (Private)" defaultState="collapsed">

    private DynamicCardSyncJob(final int repeatHours) {
        this.repeatHours = repeatHours;
    }

    // </editor-fold>

    //============================================================================================= Public Methods

    // <editor-fold desc="Public Methods" defaultState="collapsed">

    @Override public LiveData<WorkInfo> enqueue() {
        // Any nonzero repeat value takes the periodic branch.
        final boolean instant = ((repeatHours) == 0);
        // One-shot and periodic work get separate unique names, "sync-dynamic-cards" and
        // "sync-dynamic-cards-periodic", so neither replaces the other. Both carry the plain tag.
        final String tag = getTag() + (instant ? "" : "-periodic");
        final WorkManager wm = WorkManager.getInstance();
        final WorkRequest request;

        if (instant) {
            final OneTimeWorkRequest wr =
                    new OneTimeWorkRequest.Builder(DynamicCardSyncTask.class)
                            .setConstraints(getConstraints())
                            .addTag(getTag())
                            .build();

            // KEEP leaves a pending or running one-shot sync in place instead of queueing a second
            // one.
            wm.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, wr);
            request = wr;
        } else {
            // The request repeats every repeatHours hours with a one-hour flex window, which lets
            // it run in the last hour of each period.
            PeriodicWorkRequest wr =
                    new PeriodicWorkRequest.Builder(DynamicCardSyncTask.class,
                                                    repeatHours, TimeUnit.HOURS,
                                                    1, TimeUnit.HOURS)
                            .setConstraints(getConstraints())
                            .addTag(getTag())
                            .build();

            // REPLACE swaps any existing periodic schedule for this one, so calling it again
            // resets the period.
            wm.enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, wr);
            request = wr;
        }

        // The returned LiveData follows the request built here by its id.
        return wm.getWorkInfoByIdLiveData(request.getId());
    }

    // </editor-fold>

    //============================================================================================= Overrides

    // <editor-fold desc="Interfaces & Abstracts" defaultState="collapsed">

    @Override
    public String toString() {
        return "CARDS sync " + ((repeatHours) == 0 ? "INSTANT" : "PERIODIC");
    }

    @Override
    public String getTag() {
        return "sync-dynamic-cards";
    }

    // </editor-fold>

    // </editor-fold>
}
