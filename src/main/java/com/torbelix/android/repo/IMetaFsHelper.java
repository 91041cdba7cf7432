/*
 * Lets a MetaFS database be rekeyed with Base64 key strings; All supplies every helper.
 */
package com.torbelix.android.repo;

import java.util.ArrayList;

public interface IMetaFsHelper {
    void reKey(final String oldKey,final String newKey);
    String getDbName();

    @FunctionalInterface
    interface All { ArrayList<IMetaFsHelper> getAll(); }
}
