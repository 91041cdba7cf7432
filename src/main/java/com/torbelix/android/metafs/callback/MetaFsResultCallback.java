package com.torbelix.android.metafs.callback;

import java.io.Serializable;

/**
 * Callback which notify the caller about the result of the operation
 * Used when a call has a return parameter
 *
 * @param <T> the type of result returned by the call
 */
public abstract class MetaFsResultCallback<T extends Serializable> implements MetaFsCallback {
    /**
     * Subclasses get their result only here, because the one-argument onDone below is final and
     * ignores the call.
     */
    public abstract void onDone(int errorCode, T result);

    /**
     * Final implementation of the default callback
     */
    @Override
    public final void onDone(int errorCode) {
        // Nothing
    }
}
