package com.torbelix.android.metafs.callback;

/**
 * Callback used for write operation: supplies the bytes to write when the file is open.
 */
public interface MetaFsWriteCallback extends MetaFsCallback {
    byte[] getData();
}
