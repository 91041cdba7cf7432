package com.torbelix.android.mimic;

/**
 * The default state, NO_TUNNEL with response -1, is what a caller sees when the task never
 * produced a result.
 */
final class BlockingTaskResponse {
    // global status state
    protected volatile int tunnelState = BlockingTask.NO_TUNNEL; // no tunnel
    // specific ops state
    protected volatile int response = -1;
    protected volatile Object data = null; // for things that can't be eval by a simple assignment, like Strings

    BlockingTaskResponse() {
    }

    /**
     * Only blockingCall results use this constructor, so the tunnel state is set to HAVE_TUNNEL
     * here.
     */
    BlockingTaskResponse(final int oneLinerState) {
        this.tunnelState = BlockingTask.HAVE_TUNNEL;
        this.response = oneLinerState;
    }

    @Override
    public String toString() {
        return response + (data == null ? "has no" : "has") + " data: " + (data instanceof String ? data : "");
    }
}
