package com.torbelix.android.metafs.callback;

import com.torbelix.fs.data.AVaultItem;

/**
 * More specific callback for list stream of values
 */
public interface MetaFsListCallback extends MetaFsCallback {
    /**
     * Receives one AVaultItem per call; onDone from MetaFsCallback carries the final error code.
     */
    void onNewEntry(AVaultItem vaultItem);
}
