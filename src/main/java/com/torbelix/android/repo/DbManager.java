package com.torbelix.android.repo;

import java.io.File;
import java.io.IOException;

public interface DbManager {
    void changeEncryptionKey(final char [] oldKey, final char[] newKey);

    void reload();
    void reset();

    void rename(final File oldName, final File newName) throws IOException;
}
