package com.torbelix.android.metafs.data;

import android.content.Context;

import com.torbelix.fs.MetaFsManager;

public class MetaFsGrinderHelper extends AMetaFsHelper {
    private static final String SQLITECRYPT_LICENSE = "YOUR_SQLITECRYPT_LICENSE";

    MetaFsGrinderHelper() {
        super("grinder");
    }

    public synchronized int init(Context context) {
        // Checking first avoids fetching the key when the grinder is already set up.
        if (MetaFsManager.isGrinderReady()) {
            return 0;
        }
        return init(getKey(context));
    }

    private synchronized int init(String key) {
        // Checked again because reKey calls this directly, without going through init(Context).
        if (MetaFsManager.isGrinderReady()) {
            return 0;
        }
        // Returns 0 when the grinder is already ready, otherwise the result code from initGrinder.
        return MetaFsManager.getInstance().initGrinder(key, SQLITECRYPT_LICENSE);
    }

    @Override
    public void reKey(String oldKey, String newKey) {
        // Make sure the grinder is init, before re-keying it. A grinder that fails to init is not
        // re-keyed; throwing here would stop the re-key of the helpers after it.
        if (init(oldKey) != 0) {
            return;
        }
        MetaFsManager.reKeyGrinder(newKey);
    }

    /**
     * Starts the db grinding cycle.
     */
    public void grind() {
        MetaFsManager.startGrinder();
    }

    @Override
    public void close() {

    }
}
