// Stand-in for the MetaFS Go binding (gomobile): a file entry of a MetaFS listing.
package com.torbelix.fs.data;

public class VaultFile extends AVaultItem {
    private final long size;

    public VaultFile(String path, String name, long accessTime, long size) {
        super(TYPE_FILE, path, name, accessTime);
        this.size = size;
    }

    public long getSize() { return size; }
}
