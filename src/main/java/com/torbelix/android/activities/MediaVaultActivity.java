/*
 * Deprecated activity that reuses MainActivity's layout and nav host id, so it hosts the same main
 * navigation graph. It also defines intent extra keys under an "MVA." prefix.
 */
package com.torbelix.android.activities;

import com.torbelix.android.components.overlays.DecorOverlay;
import com.torbelix.android.core.R;

@Deprecated
public class MediaVaultActivity extends ATentaActivity {

    public static final String KEY_START_PATH = "MVA.StartPath";
    public static final String KEY_DECRYPTED_FILES = "MVA.Decrypted.Files";
    public static final String KEY_PICK = "MVA.Pick";
    public static final String KEY_PICK_TITLE = "MVA.Pick.Title";
    public static final String KEY_PICK_MESSAGE = "MVA.Pick.Message";
    public static final String KEY_DOWNLOAD_MANAGER_ONLY = "MVA.Download.Manager.Only";

    /**
     * Looks up the same main_overlay view as MainActivity.getMainOverlay.
     */
    public DecorOverlay getMainOverlay() {
        return findViewById(R.id.main_overlay);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected int getNavHostFragmentId() {
        return R.id.main_nav_host_fragment;
    }

}
