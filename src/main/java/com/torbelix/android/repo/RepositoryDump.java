package com.torbelix.android.repo;

import java.util.HashMap;

/**
 * Helper Debug class.
 */
public final class RepositoryDump
{
    private static final HashMap<String, DbDebug> repos = null;

    /**
     * Both methods have empty bodies, so registering and dumping do nothing.
     */
    static void dumpResult(final String repoName, final String sql) {}

    static void register(final String name, final DbDebug repository) {}
}
