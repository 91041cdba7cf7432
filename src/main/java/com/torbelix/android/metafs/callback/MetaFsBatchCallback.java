package com.torbelix.android.metafs.callback;

import com.torbelix.android.metafs.IMetaFsService;

/**
 * A callback for batch processed callbacks
 */
public interface MetaFsBatchCallback extends MetaFsCallback {
    /**
     * Inherits onDone, so an implementation also receives the completion code after the batch
     * work.
     */
    int doBatch(IMetaFsService service);
}
