/*
 * Offers one static transferDB entry point that takes a context, database file name and version,
 * key provider and migration generator; its body performs no work.
 */
package com.torbelix.android.repo;

import android.content.Context;

public class DBSwitcher {
  public static void transferDB(final Context context,
                                final String databaseFileName,
                                final int databaseVersion,
                                final RepoKeyProvider keyProvider,
                                final DbSwitchGenerator migrations) throws Exception
  {

  }
}
