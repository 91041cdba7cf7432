// Stand-in for the MetaFS Go binding (gomobile): receives the data of a read.
package com.torbelix.fs;

public abstract class ACancellableReadListener extends ACancellableProgress {
    public void onData(byte[] data) {}
}
