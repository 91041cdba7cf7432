package com.torbelix.android.mimic;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;

/**
 * Each BrowserManager call pairs this with a fresh response and a latch of count 1, so a single
 * update releases the waiting caller.
 */
final class BlockingTaskObserver implements Observer {
    final String taskName;
    private final BlockingTaskResponse blockingTaskResponse;
    private final CountDownLatch latch;

    BlockingTaskObserver(final String taskName,
                         final BlockingTaskResponse blockingTaskResponse,
                         final CountDownLatch latch) {
        this.taskName = taskName;
        this.blockingTaskResponse = blockingTaskResponse;
        this.latch = latch;
    }

    @Override
    public void update(final Observable o, final Object arg) {
        if (arg instanceof BlockingTaskResponse) {
            // copy the result of the BlockingTask into the waiting caller's response
            final BlockingTaskResponse r = (BlockingTaskResponse) arg;
            // The fields are copied because the caller holds this instance and not the task's one.
            blockingTaskResponse.tunnelState = r.tunnelState;
            blockingTaskResponse.response = r.response;
            blockingTaskResponse.data = r.data;
        }
        // if there are object changes but none of it is a workable response leave default state
        // and proceed to unblock the calling thread with default state.
        latch.countDown();
    }

}
