// Stand-in for the MetaFS Go binding (gomobile): progress listener of an operation.
package com.torbelix.fs;

public abstract class ACancellableProgress extends ACancellable {
    public void onStart(String path, int length) {}

    public void onProgress(float percent) {}
}
