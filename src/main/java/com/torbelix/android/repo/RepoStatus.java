/*
 * Immutable holder of a database's name, version, and migrated and clean flags;
 * IRepoBridge.ensureTransfer reads these to decide on transfer and marking.
 */
package com.torbelix.android.repo;

/**
 * Helper class. Keeps DB status info.
 */
public class RepoStatus
{
    public final boolean migrated;

    public final boolean clean;
    public final String name;
    public final int version;

    public RepoStatus(String name, int version, boolean migrated, boolean clean)
    {
        this.name = name;
        this.version = version;
        this.migrated = migrated;
        this.clean = clean;
    }
}
