package com.torbelix.android.repo;

import androidx.room.migration.Migration;

/** The schema migrations a database is opened with. */
public interface IDatabaseSetup {
    Migration[] getMigrations();
}
