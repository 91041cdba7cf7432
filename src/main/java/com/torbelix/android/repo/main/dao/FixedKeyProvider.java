package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.RepoKeyProvider;

/**
 * Supplies a key known up front as the database key. The kind tells the key's use; 1 is the
 * main database.
 */
final class FixedKeyProvider implements RepoKeyProvider {
    private final char[] key;
    private final int kind;

    FixedKeyProvider(char[] key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public char[] getDbKey() {
        return key;
    }
}
