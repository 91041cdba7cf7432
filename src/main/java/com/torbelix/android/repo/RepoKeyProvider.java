package com.torbelix.android.repo;

/** Supplies the key the databases are encrypted with. */
@FunctionalInterface
public interface RepoKeyProvider {
    char[] getDbKey();
}
