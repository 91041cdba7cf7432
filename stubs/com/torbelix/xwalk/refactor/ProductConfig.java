// Stand-in for Chromium's generated com.torbelix.xwalk.refactor.ProductConfig. This build packs no locale .pak
// files, so the list is empty.
package com.torbelix.xwalk.refactor;

public class ProductConfig {
    public static final String[] LOCALES = {};
}
