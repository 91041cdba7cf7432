package com.torbelix.android.utils.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Wraps a LiveData instance and provides a similar LiveData instance that fires only when the data
 * changes. The same instance can be wrapped by many live data instances.
 *
 * @param <T> Data type
 */
public class ChangesOnlyLiveData<T> extends MediatorLiveData<T> {
    /**
     * When false, nulls from any source are dropped before the change check, so they neither fire
     * nor replace the last value.
     */
    private final boolean allowNull;

    
    /**
     * @param allowNull when false, null values in the wrapped data are ignored
     */
    public ChangesOnlyLiveData(final boolean allowNull) {
        this(null, allowNull);
    }


    /**
     * @param liveData live data source
     */
    public ChangesOnlyLiveData(final LiveData<T> liveData) {
        this(liveData, true);
    }


    /**
     * @param allowNull when false, null values in the wrapped data are ignored
     * @param liveData live data source
     */
    public ChangesOnlyLiveData(final LiveData<T> liveData, final boolean allowNull) {
        this.allowNull = allowNull;
        if (liveData != null)
            addSource(liveData);
    }


    /** Adds a LiveData as a source for this one. */
    public void addSource(final LiveData<T> source) {
        super.addSource(source,
            new Observer<T>() {
                // Each source gets its own observer, so the first-value flag and last value are
                // tracked per source, not across all sources.
                private boolean initialized = false;
                private T lastValue = null;

                @Override
                public void onChanged(final T value) {
                    if (allowNull == false && value == null)
                        return;
                    // The first accepted value from a source is always posted, even if another
                    // source already posted an equal one.
                    if (initialized == false) {
                        initialized = true;
                        lastValue = value;
                        // assume this is the initial value and send it to observers
                        postValue(value);
                        return;
                    }
                    // equality is checked in both directions
                    if ((value == null && lastValue != null) ||
                        (value != null && value.equals(lastValue) == false) ||
                        (lastValue != null && lastValue.equals(value) == false)) {
                        lastValue = value;
                        // postValue hands the value to the main thread; several posts before it
                        // runs deliver only the latest.
                        postValue(value);
                    }
                }
            }
        );
    }
}
