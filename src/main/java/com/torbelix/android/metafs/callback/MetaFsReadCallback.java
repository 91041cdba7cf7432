package com.torbelix.android.metafs.callback;

/**
 * Callback used for read operation
 */
public interface MetaFsReadCallback extends MetaFsCallback {
    /**
     * totalSize is an int, so it cannot report a size above Integer.MAX_VALUE.
     */
    void onStart(int totalSize);

    void onData(byte[] data);
}
