// Stand-in for the MetaFS Go binding (gomobile): receives the opened MetaVirtualFile.
package com.torbelix.fs;

public abstract class ACancellableOpenListener extends ACancellable {
    public abstract void onDone(Object file, int errorCode);

    @Override
    public void onDone(int errorCode) {
        onDone(null, errorCode);
    }
}
