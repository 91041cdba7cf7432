/*
 * Fetches product tiers and deals from the billing server in a one-shot WorkManager worker and
 * passes them to the client view model. enqueue queues one unique sync, while
 * shouldRefreshTiersCache lets callers decide from stored preferences whether a new sync is
 * worthwhile. The worker waits for the repositories, builds the product URL with query parameters,
 * and treats only a 200 response with an "OK" envelope as success. When a products array arrives,
 * the worker records a refresh flag and a timestamp in default shared preferences, and
 * shouldRefreshTiersCache reads both.
 */
package com.torbelix.android.jobs;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaRequestUtils;

import gotenta.Gotenta;
import gotenta.HttpResponse;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job that fetches the product tiers and deals from the billing server.
 */
public final class ProductSyncJob implements BackgroundJob {

    //============================================================================================= Static Initialization (Private)

    private static final String KEY_TIERS_FORCE_REFRESH = "Tenta.Key.Tiers.ForceRefresh" + '.';
    /**
     * Holds the wall-clock time in milliseconds of the last sync that returned products.
     */
    private static final String KEY_TIERS_LAST_UPDATE = "Tenta.Key.Tiers.LastUpdate";

    /**
     * Each call returns a new job. The unique work name in enqueue prevents duplicate syncs.
     */
    public static ProductSyncJob instant() {
        return new ProductSyncJob();
    }

    private ProductSyncJob() {
    }

    //============================================================================================= Overrides

    // <editor-fold desc="Overrides" defaultState="collapsed">

    @Override
    public LiveData<WorkInfo> enqueue() {
        final String tag = getTag();
        final WorkManager wm = WorkManager.getInstance();
        final OneTimeWorkRequest wr =
                new OneTimeWorkRequest.Builder(ProductTierSyncTask.class)
                        .setConstraints(getConstraints())
                        .addTag(getTag())
                        .build();

        // KEEP ignores this request while a tier sync is already pending or running, so the
        // returned feed follows whichever sync holds the unique name.
        wm.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, wr);
        // The feed maps the unique work's info list to its first entry, or to null when no work is
        // known under the name.
        return Transformations.map(wm.getWorkInfosForUniqueWorkLiveData(tag),
                (List<WorkInfo> infos) -> (infos == null || infos.isEmpty()) ? null : infos.get(0));
    }

    public static boolean shouldRefreshTiersCache(final Context context) {
        final SharedPreferences pfs = PreferenceManager.getDefaultSharedPreferences(context);
        // A refresh is needed when the flag for this app version literal is unset, or when more
        // than six hours (21,600,000 ms) have passed since the last recorded update. For example,
        // a flag set seven hours ago yields true.
        return (!pfs.getBoolean(KEY_TIERS_FORCE_REFRESH + 2880, false) ||
                System.currentTimeMillis() - pfs.getLong(KEY_TIERS_LAST_UPDATE, 0) > AlarmManager.INTERVAL_HOUR * 6);
    }

    @Override
    public String getTag() {
        return "sync-product-tiers";
    }

    @Override
    public String toString() {
        return "TIERS sync";
    }

    // </editor-fold>

    //============================================================================================= Sync Task (Worker)

    // <editor-fold desc="Sync Task (Worker)" defaultState="collapsed">

    @VisibleForTesting
    public static final class ProductTierSyncTask extends RepoWorker {

        //============================================================================== Static Init

        private static final String URL_LIST_PRODUCTS = System.getProperty("billing.api", LinkManager.current().BILLING_API) + "api/v6/purchase/products";

        public ProductTierSyncTask(@NonNull Context context, @NonNull WorkerParameters parameters) {
            super(context, parameters);
        }

        //============================================================================================= Worker

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            if (!awaitRepos()) return Result.failure();

            // Uri.Builder encodes each query parameter. The language is the three-letter ISO code,
            // such as "eng" for English, and pintc is the stored "account.ide.price" value with 0
            // as the default.
            final String url =
                    Uri.parse(URL_LIST_PRODUCTS)
                            .buildUpon()
                            .appendQueryParameter("app_version", String.valueOf(2880))
                            .appendQueryParameter("screen", "tour")
                            .appendQueryParameter("device_key", Globals.getInstallationId())
                            .appendQueryParameter("lang", Locale.getDefault().getISO3Language())
                            .appendQueryParameter("pintc", Long.toString(Prefs.getLong("account.ide.price", 0L).longValue()))
                            .build()
                            .toString()
                    ;

            try {
                final HttpResponse response = Gotenta.loadUrlSync(TentaRequestUtils.createRequest(url));
                // A false result from parsing and any exception, including malformed JSON or a
                // missing status or code key, both end the run as a failure.
                return (processResponse(response) ? Result.success() : Result.failure());
            } catch (Exception exc) {
                return Result.failure();
            }
        }

        private boolean processResponse(HttpResponse response) throws Exception {
            if (response == null) return false;

            final long code = response.getStatusCode();
            response.getStatusMessage();
            // The body is read before the status code is checked.
            final String payload = new String(response.readAll());

            if (code != 200) return false;

            final JSONObject ast = new JSONObject(payload);
            final JSONObject data = ast.optJSONObject("data");

            if (data != null) {
                final String status = ast.getString("status");
                final int status_code = ast.getInt("code");

                if (status.equals("OK") && status_code == 200) {

                    // The flag and timestamp are written only when a products array is present, so
                    // shouldRefreshTiersCache keeps asking for a refresh after a reply without
                    // products.
                    final JSONArray products = data.optJSONArray("products");
                    if (products != null) {
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putBoolean(KEY_TIERS_FORCE_REFRESH + 2880, true)
                                .putLong(KEY_TIERS_LAST_UPDATE, System.currentTimeMillis())
                                .apply();
                    }

                    // Tiers and deals are passed on even when absent, as null. A valid envelope
                    // with neither array still counts as success.
                    ClientVM.updateProductTiers(products == null ? null : products.toString());
                    final JSONArray deals = data.optJSONArray("deals");
                    ClientVM.updateDeals(deals == null ? null : deals.toString());

                    return true;
                }
            }

            return false;
        }

        // </editor-fold>
    }

    // </editor-fold>
}
