/*
 * Room database base class; both runInTransaction overloads only forward to RoomDatabase's
 * versions.
 */
package com.torbelix.android.repo;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public abstract class TentaDatabase extends RoomDatabase
{
    @Override
    public <V> V runInTransaction(Callable<V> body)
    {
        return super.runInTransaction(body);
    }

    @Override
    public void runInTransaction(Runnable body)
    {
        super.runInTransaction(body);
    }

}
