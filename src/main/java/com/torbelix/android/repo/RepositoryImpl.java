package com.torbelix.android.repo;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Helper class for {@link Repository dbs}, with common DB state behavior like:
 * <ul>
 *     <li>keyProvided</li>
 *     <li>executor</li>
 *     <li>foreign key check</li>
 * </ul>
 */
public abstract class RepositoryImpl<R extends RoomDatabase> implements Repository
{
    protected R database;
    protected final Context application;
    protected final MutableLiveData<Boolean> foreignKeysOn = new MutableLiveData<>();
    protected final RepoKeyProvider keyProvider;
    protected final ExecutorService executor;

    protected RepositoryImpl(Context application, RepoKeyProvider provider)
    {
        // The thread name is the class name's first letter, lowercased, plus "db"; a subclass
        // named MainRepo yields "mdb".
        executor = Executors.newSingleThreadExecutor(new RepoThreadFactory(getClass().getSimpleName().toLowerCase().charAt(0) + "db"));
        this.application = application;
        this.keyProvider = provider;
    }

    public void close() { database.close(); }

    /**
     * Helper method for obtaining the database encryption pass-key
     * @return a <code>char[]</code> representation of the key
     */
    protected char[] getDbKey() { return keyProvider.getDbKey(); }

    @Override
    public final void rename(final File current, final File renamed)
    {
        current.renameTo(renamed);
    }

    @Override
    public void reload(RepoKeyProvider provider) { reload(); }

    @Override
    public void changeEncryptionKey(RepoKeyProvider newKey) {
        // Does nothing when no database has been assigned yet.
        if (database == null) return;
        // The cast holds when the open helper came from SupportFactory, whose databases are
        // SQLCipher's; changePassword then rekeys the open file.
        SupportSQLiteDatabase sqlDB = database.getOpenHelper().getWritableDatabase();
        ((SQLiteDatabase)sqlDB).changePassword(newKey.getDbKey());
    }

    @Override
    public void peek()
    {

    }


    @Override
    public final Future<String> debugDump(final String query)
    {
        // Runs on the repository's single thread, so dumps execute one at a time in submission
        // order.
        return executor.submit(() -> debugDumpBg(database, query));
    }

    private String debugDumpBg(final RoomDatabase db, final String query)
    {
        return null;
    }


    /**
     * Foreign keys operation (ON|OFF). One may listen in for this info. See {@link #foreignKeysOn}.
     */
    @Override
    public void setForeignKeyCheck(final boolean on) {
        SupportSQLiteStatement st = null;
        try {
            st = database.compileStatement(
                    "PRAGMA foreign_keys = " + (on ? "ON" : "OFF") + ";");
            st.execute();
            // postValue lets this run on any thread; observers receive the value later on the main
            // thread.
            foreignKeysOn.postValue(on);
        } catch (Exception e) {
            // On failure the attempt is only logged, and foreignKeysOn keeps its previous value.
            Log.w("RepositoryImpl", "PRAGMA foreign_keys = " + (on ? "ON" : "OFF") + " failed", e);
        } finally {
            if (st != null) {
                try { st.close(); } catch (Exception e) {
                    Log.w("RepositoryImpl", "Closing PRAGMA statement failed", e);
                }
            }
        }
    }

    protected static SupportSQLiteOpenHelper.Factory getFactory(final char[] dbKey)
    {
        // Converts the char key to bytes for SQLCipher's Room open-helper factory.
        return new SupportFactory(SQLiteDatabase.getBytes(dbKey));
    }
}
