package com.torbelix.android.metafs.data;

import android.content.Context;

import com.torbelix.android.repo.AppVM;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.MetaFsManager;

/**
 * Helper class for handling db lifecycle on java and native layer
 */
public class MetaFsHelper extends AMetaFsHelper {
    private final Object lock = new Object();
    private final int blockSize;
    private MetaFileSystem metaFileSystem;

    MetaFsHelper(String dbName, int blockSize) {
        super(dbName);
        this.blockSize = blockSize;
    }

    /**
     * Opens a metafs db instance
     * If db is already open it returns an existing reference
     *
     * @param context the context used by the key manager for db open
     * @return the {@link MetaFileSystem} instance linked to the db
     */
    /** Opens with the application context kept by MetaFsModule. */
    public MetaFileSystem open() {
        return open(com.torbelix.android.metafs.MetaFsModule.INSTANCE.getContext());
    }

    public MetaFileSystem open(Context context) {
        // Only the first caller fetches the key; later calls return the cached instance.
        synchronized (lock) {
            if (metaFileSystem == null) {
                // open(String) takes the same lock again, which the reentrant monitor allows.
                metaFileSystem = open(getKey(context));
            }
            return metaFileSystem;
        }
    }

    public MetaFileSystem open(String key) {
        synchronized (lock) {
            // When a db is already open it is returned as is, whatever key is passed.
            if (metaFileSystem == null) {
                assertMetafsReady();
                final MetaFsManager fsManager = MetaFsManager.getInstance();
                metaFileSystem = fsManager.openFs(dbName, key, blockSize);
                // Handle db open error
                if (metaFileSystem == null) {
                    final String error = getErrorName(fsManager.getError());
                    // Fails loudly instead of returning null, so callers never get a null
                    // instance.
                    throw new RuntimeException("Failed to open metafs: " + error);
                }
            }
            return metaFileSystem;
        }
    }

    /** Native close the metafs database and set the MetaFileSystem instance to null */
    @Override
    public void close() {
        synchronized (lock) {
            if (metaFileSystem != null) {
                metaFileSystem.close();
                // Clearing the field lets the next open() reopen the db.
                metaFileSystem = null;
            }
        }
    }

    /** Re-keys the db */
    @Override
    public void reKey(String oldKey, String newKey) {
        // Throws AssertionError before taking the lock when metafs is not ready.
        assertMetafsReady();
        synchronized (lock) {
            // Opens with the old key only if the db is not already open, then re-keys it under the
            // same lock.
            MetaFileSystem fs = open(oldKey);
            fs.reKey(newKey);
        }
    }

    /** Returns the block size of the db */
    public int getBlockSize() {
        return blockSize;
    }

    private void assertMetafsReady() {
        // Avoid calling if not ready via assertion
        if (!AppVM.isMetafsReady()) {
            throw new AssertionError("Calling before metafs is ready");
        }
    }
}
