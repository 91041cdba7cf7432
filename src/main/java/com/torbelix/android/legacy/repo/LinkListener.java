/*
 * Supplies the SQL of reusable write statements on the legacydata table, chosen by the kind fixed
 * at construction.
 */
package com.torbelix.android.legacy.repo;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The reusable write statements of {@link LegacyDao_Impl}: 0 insert, 1 update, 2 delete. */
final class LinkListener extends SharedSQLiteStatement {
    private final int kind;

    LinkListener(@NonNull RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    @NonNull
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO legacydata(name, value) VALUES(?, ?)";
            case 1:
                // Binding order differs from the insert: value is parameter 1 and name is
                // parameter 2.
                return "UPDATE legacydata SET value = ? WHERE name = ?";
            // Any kind other than 0 or 1 falls through to the delete.
            default:
                return "DELETE from legacydata where name = ?";
        }
    }
}
