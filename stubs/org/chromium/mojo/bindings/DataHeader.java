// Stand-in for Chromium's org.chromium.mojo.bindings.DataHeader: the 8-byte header (byte size, then element
// count or struct version) in front of each struct, array, map and union.
package org.chromium.mojo.bindings;

public final class DataHeader {
    public static final int HEADER_SIZE = 8;

    public final int size;
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
