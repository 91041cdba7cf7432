/*
 * Fetches the profile summary from the server and hands its parts to ClientVM. The request is
 * always started on the main thread. When the response succeeds, the shareable content is updated
 * first and the profile second.
 */
package com.torbelix.android.client.model;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.TentaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileUtils {

    public static void loadProfileRemote() {
        // Runs at once if the caller is already on the main thread, otherwise posts the load to
        // it.
        if(TentaUtils.isMainThread()) loadProfile();
        else AppExecutor.mainThread().execute(ProfileUtils::loadProfile);
    }

    private static void loadProfile() {
        final AuthOpRequest perk = AuthOpRequest.of(AuthOp.PROFILE, 0L);
        // Only the first response is handled, through onFirst.
        perk.load(Prefs.getLong("account.ide.price", 0L)).onFirst(ProfileUtils::onProfileSummaryResponse);
    }

    private static void onProfileSummaryResponse(final AuthOpRequest.AuthResponse profileResponse) {
        if(profileResponse.success() && profileResponse.result != null) {
            try {
                final JSONObject body = profileResponse.result.optJSONObject("data");
                final JSONArray scArray = body == null ? null : body.optJSONArray("sc");
                // The "sc" array is passed as a JSON string, or as null when body or the array is
                // missing; any exception is swallowed.
                ClientVM.updateShareables(scArray == null ? null : scArray.toString());
                ClientVM.setProfile(body == null ? null : body.toString());
            } catch(final Exception ignored) {}
        }
    }
}
