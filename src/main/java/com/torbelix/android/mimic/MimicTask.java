package com.torbelix.android.mimic;

/**
 * A unit of work posted to the {@link MimicManager.MimicLooper}, run on its thread against the
 * active tunnel.
 */
public abstract class MimicTask {

    /**
     * Decides whether the task runs at all; by default only while the active tunnel is connected.
     */
    public boolean preRun(final boolean mimicConnected) {
        return mimicConnected;
    }

    /** Does the work; false asks the looper to post the task again after a delay. */
    abstract boolean run(MimicManager.MimicLooper.MimicLooperCallback callback);
}
