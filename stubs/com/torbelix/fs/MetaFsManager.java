// Stand-in for the MetaFS Go binding (gomobile) manager: opens the encrypted file systems.
// Each file system is a folder under the app's files dir ("metafs/<name>"), its file contents
// encrypted with the JDK's AES under the key the app hands in.
package com.torbelix.fs;

import android.app.ActivityThread;

import java.io.File;

public class MetaFsManager {
    public static final int FS_BLOCK_SIZE_1K = 1024;
    public static final int FS_BLOCK_SIZE_4K = 4 * 1024;
    public static final int FS_BLOCK_SIZE_32K = 32 * 1024;
    public static final int FS_BLOCK_SIZE_64K = 64 * 1024;

    private static final MetaFsManager INSTANCE = new MetaFsManager();
    private static volatile boolean grinderReady;

    private volatile int error;

    public static MetaFsManager getInstance() {
        return INSTANCE;
    }

    /** Opens (creating if needed) the file system; null on a wrong key, see getError. */
    public synchronized MetaFileSystem openFs(String dbName, String key, int blockSize) {
        File root = new File(new File(ActivityThread.currentApplication().getFilesDir(), "metafs"), dbName);
        try {
            MetaFileSystem fs = new MetaFileSystem(dbName, root, key, blockSize);
            error = 0;
            return fs;
        } catch (MetaFileSystem.FsException e) {
            error = e.code;
            return null;
        }
    }

    public int getError() {
        return error;
    }

    /** The grinder wipes freed database pages; the stand-in keeps no such pages. */
    public int initGrinder(String key, String license) {
        grinderReady = true;
        return 0;
    }

    public static boolean isGrinderReady() {
        return grinderReady;
    }

    public static void reKeyGrinder(String newKey) {}

    public static void startGrinder() {}
}
