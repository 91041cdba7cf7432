package com.torbelix.android.navigation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import java.util.Locale;

/**
 * A helper class which lets a fragment start another fragment and observe its return value.
 */
public final class NavForResult {

    /* ********************************************************************************************
     * Constants
     * ********************************************************************************************
     */

    //Keys
    private static final String KEY_STARTED_TEMPLATE = "Key.StartedForResult.%s";
    /**
     * Both keys end in a destination id: getStartedKey(42) gives "Key.StartedForResult.42" and
     * getDataKey(42) gives "Key.ResultData.42".
     */
    private static final String KEY_RESULT_TEMPLATE = "Key.ResultData.%s";

    /* ********************************************************************************************
     * Fields
     * ********************************************************************************************
     */

    //The navigable implementation
    private final SharedNavigable navigable;
    /**
     * Entry of the navigable's destination at construction time. Started and result keys are read
     * and removed here, while setResult writes into an earlier entry instead.
     */
    private final NavBackStackEntry currentEntry;

    /* ********************************************************************************************
     * Public functions
     * ********************************************************************************************
     */

    /***
     * Constructor to associate the NavForResult with a Navigable instance
     *
     * @param navigableInstance A Navigable instance
     */
    public NavForResult(final SharedNavigable navigableInstance)
            throws Exception {

        //Init the navigable reference
        this.navigable = navigableInstance;

        //Check nav controller
        if (navigable.getNavController() == null) {
            // Checked before the entry lookup below, which would otherwise call into a null
            // controller. That lookup throws if the current destination is not on the back stack,
            // and its exception also reaches the caller.
            throw new Exception("no nav controller for " + navigable + "!");
        }

        //Init the current back stack entry
        currentEntry = navigable.getNavController().getBackStackEntry(navigable.getCurrentDestinationId());
    }

    /* ********************************************************************************************
     * Implementation
     * ********************************************************************************************
     */

    /**
     * Formats a key to register a startForResult call.
     *
     * @param sourceDestinationId The ID of the calling nav graph destination
     * @return The formatted key
     */
    private static String getStartedKey(final int sourceDestinationId) {
        // Keyed by the requesting destination, so each destination has at most one pending
        // request; a second startForResult overwrites the stored target id.
        return String.format(Locale.US, KEY_STARTED_TEMPLATE, sourceDestinationId);
    }

    /**
     * Formats a key to store data which originated from a startForResult call.
     *
     * @param targetDestinationId The ID of the target nav graph destination
     * @return The formatted key
     */
    private static String getDataKey(final int targetDestinationId) {
        // Keyed by the destination that produces the result. The waiting side learns this id from
        // the started key and then reads this key.
        return String.format(Locale.US, KEY_RESULT_TEMPLATE, targetDestinationId);
    }

    /**
     * Starts a result sequence waiting for a return value from the target destination.
     *
     * @param targetDestinationId The ID of the target nav graph destination to use in the
     *                            registration. Any subsequent calls to {@link SharedNavigable#setResult(Object)}
     *                            will place data in this identifier for retrieval.
     */
    void startForResult(final int targetDestinationId) {
        // Stores the target id under the caller's started key in the caller's own entry; the value
        // seen through hasResult() tells the caller which data key to watch.
        currentEntry.getSavedStateHandle().set(getStartedKey(navigable.getDefaultRequestId()), targetDestinationId);
    }

    /**
     * Consumes the result sequence associated with the data keyed to the provided destination ID.
     *
     * @param targetDestinationId The ID of the target nav graph destination to use in the
     *                            registration, a value previously registered by a call to
     *                            {@link SharedNavigable#setResult(Object)}.
     */
    <T> void consumeResult(final int targetDestinationId) {
        SavedStateHandle savedStateHandle = currentEntry.getSavedStateHandle();
        // Both keys are removed so a later checkNavResult on this destination finds no pending
        // sequence and the same result is not delivered twice.
        savedStateHandle.remove(getStartedKey(navigable.getDefaultRequestId()));
        savedStateHandle.remove(getDataKey(targetDestinationId));
    }

    /**
     * Loads the result data associated with the provided destination ID.
     *
     * @param targetDestinationId The ID of the target nav graph destination to use in the
     *                            registration, a value previously registered by a call to
     *                            {@link SharedNavigable#setResult(Object)}.
     * @return A {@link LiveData} instance containing the result. The result can be of any type as
     * long as it's the same type set with {@link SharedNavigable#setResult(Object)}.
     */
    <T> LiveData<T> loadResult(final int targetDestinationId) {
        // The LiveData emits only once the data key holds a value. Its type is unchecked, so T
        // must match what the target passed to setResult.
        return currentEntry.getSavedStateHandle().getLiveData(getDataKey(targetDestinationId));
    }

    /**
     * Retrieves a {@link LiveData} instance containing information about the existence of an
     * ongoing result sequence associated with the current nav graph destination.
     *
     * @return A {@link LiveData} instance wrapping the ID of the target nav graph destination which
     * was used to register this current sequence, using
     * {@link SharedNavigable#startForResult(androidx.navigation.NavDirections, int)}.
     * If that destination has no registered result, the last value stored will be null.
     */
    LiveData<Integer> hasResult() {
        return currentEntry.getSavedStateHandle().getLiveData(getStartedKey(navigable.getDefaultRequestId()));
    }

    /**
     * Sets the result for the current result sequence associated with the provided target
     * destination. The previous destination in the backstack is interpreted as the source of the
     * sequence.
     *
     * @param targetDestination The target destination instance.
     * @param result            The result object. Calls to {@link SharedNavigable#onNavResult(
     *                          int, Object)} and retrieval by the calling implementation not consuming
     *                          the result using {@link NavForResult#loadResult(int)} will result in
     *                          a cast crash if types do not match!
     */
    <T> void setResult(final SharedNavigable targetDestination, final T result) {
        try {
            // "TPrevId.<id>" is written by TNavController on forward navigation into this
            // destination and holds the id of the destination navigated from.
            final int prevId = currentEntry.getSavedStateHandle().get("TPrevId." + navigable.getCurrentDestinationId());
            // If no previous id was stored, unboxing null throws; if that destination has left the
            // back stack, the lookup throws. Either way the exception is swallowed below and no
            // result is stored.
            final NavBackStackEntry prevEntry = navigable.getNavController().getBackStackEntry(prevId);
            final int targetId = targetDestination.getCurrentDestinationId();
            // The result lands in the previous entry, the one holding the started key, under this
            // destination's id.
            prevEntry.getSavedStateHandle().set(getDataKey(targetId), result);
        } catch (Exception ignored) {
        }


    }
}
