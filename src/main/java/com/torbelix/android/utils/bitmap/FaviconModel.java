package com.torbelix.android.utils.bitmap;

/** A favicon stored in the favicons MetaFS; carries FACIVON. */
public class FaviconModel extends TentaImageModel {
    public FaviconModel(String path) {
        super(SupportedType.FACIVON, path);
    }
}
