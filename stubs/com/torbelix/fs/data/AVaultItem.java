// Stand-in for the MetaFS Go binding (gomobile): an entry (file or folder) of a MetaFS listing.
package com.torbelix.fs.data;

public class AVaultItem {
    public static final int TYPE_FILE = 1;
    public static final int TYPE_FOLDER = 2;

    private final int type;
    private final String path;
    private final String name;
    private final long accessTime;

    public AVaultItem(int type, String path, String name, long accessTime) {
        this.type = type;
        this.path = path;
        this.name = name;
        this.accessTime = accessTime;
    }

    public int getType() { return type; }

    public String getPath() { return path; }

    public String getName() { return name; }

    /** Seconds since the epoch. */
    public long getAccessTime() { return accessTime; }

    @Override
    public String toString() { return "AVaultItem[" + type + " " + path + "]"; }
}
