/*
 * Runs one tunnel operation on the looper thread and always hands exactly one BlockingTaskResponse
 * to its observer, so a caller waiting on the observer's latch is released whether the call ran,
 * failed or was skipped. Subclasses supply blockingCall, and run decides whether it may be called.
 */
package com.torbelix.android.mimic;

import wrapper.MimicTunnel;

public abstract class BlockingTask extends MimicTask {
    /**
     * Values written to BlockingTaskResponse.tunnelState; tunnelStateToString maps any other value
     * to "NaN".
     */
    static final int NO_TUNNEL = -1;
    static final int HAVE_TUNNEL = 0;

    static final int WRAP_OP_FAILURE = -1;
    static final int SYSCALL_SUCCESS = 0;

    protected final BlockingTaskObserver observer;

    BlockingTask(final BlockingTaskObserver observer) {
        this.observer = observer;
    }

    @Override
    final boolean run(final MimicManager.MimicLooper.MimicLooperCallback callback) {
        BlockingTaskResponse response = new BlockingTaskResponse();
        final boolean needTunnel = blockingNeedsActiveTunnel();
        if (callback.activeTunnel != null) {
            response.tunnelState = HAVE_TUNNEL;
        }

        // check if there is a tunnel that is usable
        if (!needTunnel || callback.activeTunnel != null && callback.activeTunnel.isConnected()) {
            // Exceptions from blockingCall are dropped, leaving the default response; a task that
            // needs no tunnel gets null here when none exists.
            try {
                response = blockingCall(callback.activeTunnel != null ? callback.activeTunnel.tunnel : null);
            } catch (Exception ignore) {
            }
        }

        // on error (or without a tunnel) the default response goes to the observer
        observer.update(null, response);
        return true;
    }

    @Override
    public final boolean preRun(final boolean mimicConnected) {
        return true;
    }

    abstract BlockingTaskResponse blockingCall(MimicTunnel c) throws Exception;

    boolean blockingNeedsActiveTunnel() {
        return true;
    }

    public static String tunnelStateToString(final int state) {
        switch (state) {
            case NO_TUNNEL:
                return "Null";
            case HAVE_TUNNEL:
                return "Active";
            default:
                return "NaN";
        }
    }
}
