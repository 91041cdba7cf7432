/*
 * Base helper whose getKey returns the Base64 MetaFS key derived for its database name.
 */
package com.torbelix.android.repo;

import android.content.Context;

public abstract class IMetaFsHelperImpl implements IMetaFsHelper {
    public String getKey(final Context context) { return AuthenticationUtils.getMetaFSKey(context,getDbName()).stringForm(); }
}
