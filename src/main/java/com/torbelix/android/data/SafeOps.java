package com.torbelix.android.data;

import androidx.annotation.AnyThread;
import androidx.lifecycle.MutableLiveData;

import com.torbelix.android.utils.TentaUtils;

/**
 * Helper functions for mutable state in context of dual lifecycles.
 */
public interface SafeOps {

    /**
     * Sets the value synchronously when called on the main thread, otherwise posts it
     * to the main thread.
     */
    @AnyThread
    default <O> void safeSetValue(MutableLiveData<O> liveData, O value) {
        if (TentaUtils.isMainThread()) {
            liveData.setValue(value); // in case our value holders setter is called inside the main thread
        } else { // the other one is @MainThread
            // postValue delivers the value later on the main thread. If several posts arrive
            // first, only the last value is kept.
            liveData.postValue(value);
        }
    }
}
