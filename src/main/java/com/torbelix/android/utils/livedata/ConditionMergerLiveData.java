package com.torbelix.android.utils.livedata;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides a Boolean live data object that represents the result of AND-ing a group of other
 * Boolean live data objects.
 *
 * The conjunction is evaluated every time any one of the wrapped live data instances fires, but
 * the value of this live data object is only set when the result changes.
 */
public final class ConditionMergerLiveData extends SingleFireLiveData<Boolean> {
    private final ArrayList<Boolean> values; // list of condition values
    /**
     * Starts false, so nothing fires until every condition is true at once; an empty group never
     * fires.
     */
    private boolean current; // current value of the merger


    /**
     * Creates a merger live data instance; sources are added with addSource().
     * @param size expected size of the group of live data to AND
     */
    public ConditionMergerLiveData(final int size) {
        this.current = false;
        this.values = new ArrayList<>(size);
        Collections.fill(values, false);
    }


    /** Creates a merger live data instance with the provided list of source live data sources */
    public ConditionMergerLiveData(final List<LiveData<Boolean>> sources) {
        this(sources.size());
        for (int i = 0; i < sources.size(); ++i)
            addSource(sources.get(i));
    }


    // simplified API for adding data sources
    public void addSource(final LiveData<Boolean> source) {
        // Each new condition counts as false until its source fires.
        values.add(false);
        // Captured per source: the first source added writes index 0, the second index 1, and so
        // on.
        final int size = values.size();
        super.addSource(source,
            (final Boolean value) -> {
                // Sources must emit non-null values; the Boolean is unboxed into update()'s
                // primitive parameter.
                update(size - 1, value); // size - 1 is the index of the new value within `values`
            }
        );
    }


    // helper used to evaluate and set the value of this live data object
    private void update(final int index, final boolean value) {
        values.set(index, value);
        boolean newValue = true;
        // Stops at the first false, e.g. [true, false, true] gives false and [true, true] gives
        // true.
        for (final boolean item : values) {
            if (newValue == true && item == true)
                continue;
            newValue = false;
            break;
        }
        if (current != newValue) {
            current = newValue;
            setValue(current);
        }
    }
}
