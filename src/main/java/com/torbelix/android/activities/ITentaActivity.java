package com.torbelix.android.activities;

import android.os.Bundle;

/**
 * Lifecycle callbacks shared by the Tenta activities.
 */
public interface ITentaActivity {

    // Request codes
    int REQ_INTRO = 0x200;
    int REQ_PIN = 0X201;
    int REQ_EDIT = 0X203;
    int REQ_RESET = 0X204;
    int REQ_PINCHANGE = 0X205;
    int REQ_SD_PICK = 0X206;
    int REQ_GLOBALSETTINGS = 0x212;
    int REQ_APP_PICK = 0x213;
    int REQ_DNS_MANAGER = 0X216;
    int REQ_DNS_EDITOR = 0X217;
    int REQ_HISTORY = 0x218;

    // Tresor nav
    int REQ_SAVE_PATH = 0x44F;
    /**
     * These request codes are all distinct, so a result can be matched to its request. New codes
     * must not reuse one.
     */
    int REQ_UPLOAD_PATH = 0x44E;
    int REQ_DOWNLOAD_PATH = 0x44D;
    int REQ_FILE_PICK = 0x450;
    int REQ_SPEECH_RECOGNIZER = 0x451;

    /**
     * Exit key.
     */
    String KEY_EXIT = "Tenta.KEY.Exit";

    /**
     * Exit message key.
     */
    String KEY_EXIT_MSG = "Tenta.KEY.ExitMessage";

    /**
     * Called before setting the layout.
     */
    default void beforeCreate() {
    }

    /**
     * Called after the layout is set, with the saved instance state. Empty by default.
     */
    default void init(final Bundle savedInstanceState) {

    }

    /**
     * Called before the activity resumes. Empty by default.
     */
    default void beforeResume() {
    }

    /**
     * Called after the activity resumes. Empty by default.
     */
    default void afterResume() {
    }

    /**
     * @return whether the activity requires validation
     */
    default boolean mustValidate() {
        // Activities that need no validation override this to return false.
        return true;
    }

    /**
     * Empty callback for masking the content.
     */
    default void maskContent() {
    }

}
