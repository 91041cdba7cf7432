package com.torbelix.android.metafs.callback;

/**
 * A default callback for completion of an api call
 */
public interface MetaFsCallback {
    /**
     * The code is 0 on success; AMetaFsHelper.getErrorName turns any code into a readable name for
     * logs.
     */
    void onDone(int errorCode);
}
