/*
 * Repository operations for rotating the encryption key, reopening with a key provider, resetting
 * and renaming database files.
 */
package com.torbelix.android.repo;

import java.io.File;
import java.io.IOException;

public interface DbManager {
    void changeEncryptionKey(final RepoKeyProvider keyProvider);

    void reload(final RepoKeyProvider keyProvider);
    void reset();

    void rename(final File oldName, final File newName) throws IOException;
}
