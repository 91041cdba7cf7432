// Stand-in for the MetaFS Go binding (gomobile): a cancellable operation handle.
package com.torbelix.fs;

public abstract class ACancellable {
    private volatile boolean cancelled;

    public abstract void onDone(int errorCode);

    public boolean cancel() {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
