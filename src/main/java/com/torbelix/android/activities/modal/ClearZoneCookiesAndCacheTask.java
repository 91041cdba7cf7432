/*
 * Deletes one zone's cookies and cache through the MetaFs helpers in the background, with a
 * progress message given to the base class. The zone is passed as the first execute argument, and
 * nothing happens unless the activity is still alive and a zone is given.
 */
package com.torbelix.android.activities.modal;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.XWalkExtensionsInit;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.main.models.ZoneModel;

/**
 * Clears Zone data (cache, cookies..) using an async task.
 */
public class ClearZoneCookiesAndCacheTask extends ModalAsyncTask<Object, Void, Boolean> {

    public ClearZoneCookiesAndCacheTask(@NonNull final Activity activity) { // context is an activity
        super(activity, activity.getString(R.string.progress_clear_zone_cookiesandcache));
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        final Activity context = getActivity();
        if (context != null && !context.isFinishing()) {
            if (params != null && params.length >= 1 && params[0] != null) {
                final ZoneModel zoneModel = (ZoneModel) params[0];

                // Request MetaFs cookie and cache destruction.
                if (XWalkExtensionsInit.getInstance().await()) {
                    MetaFsHelpers.COOKIE_HELPER.nukeZone(zoneModel.getId());
                    MetaFsHelpers.CACHE.clearZoneCache(zoneModel.getId());
                }
                return true;
            }
        }
        // False means the activity was gone or no zone was passed.
        return false;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        final MainActivity context = (MainActivity) getActivity();
        if (context != null && !context.isFinishing()) {
            if (success) {
            }
        }
    }


}
