/*
 * Image model for a remote path, always tagged SOMETHING_ELSE_REMOTE.
 */
package com.torbelix.android.utils.bitmap;

public class RemoteImageModel extends TentaImageModel {
    public RemoteImageModel(String path) {
        super(SupportedType.SOMETHING_ELSE_REMOTE, path);
    }
}
