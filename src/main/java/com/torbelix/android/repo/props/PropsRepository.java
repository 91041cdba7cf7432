/*
 * Owns the single PropsDatabase instance and the readiness signals around it. prepare can run
 * before init: it reports whether the database file exists and whether its data is marked as
 * transferred. init creates or reuses the singleton, then reopens the database through reload,
 * which rebuilds the Room instance with the key from getDbKey and posts ready. The static DAO
 * accessors reach into the current database, so init must have run and the build must have
 * succeeded.
 */
package com.torbelix.android.repo.props;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torbelix.android.repo.RepoKeyProvider;
import com.torbelix.android.repo.RepoStatus;
import com.torbelix.android.repo.RepositoryImpl;
import com.torbelix.android.repo.props.dao.GlobalPropsDao;
import com.torbelix.android.repo.props.dao.MessagingDao;
import com.torbelix.android.repo.props.dao.PrefPropsDao;
import com.torbelix.android.repo.props.dao.VpnPropsDao;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

class PropsRepository extends RepositoryImpl<PropsDatabase> {

    static final String DATABASE_NAME = "tprefs.db";
    /**
     * Kept equal to the version declared by the open helper delegate in PropsDatabase_Impl.
     */
    private static final int DATABASE_VERSION = 4;

    private static PropsRepository instance;

    /**
     * ready becomes true only after reload builds a database. It becomes false while a database is
     * being replaced, or after reset deletes the file. migrated carries the transferred flag from
     * prepare.
     */
    public static final SingleFireLiveData<Boolean> ready = new SingleFireLiveData<>();
    public static final SingleFireLiveData<Boolean> migrated = new SingleFireLiveData<>();

    private final static PropsDatabaseSetup setup = new PropsDatabaseSetup();

    private PropsRepository(final Context application, final RepoKeyProvider keyProvider) {
        super(application, keyProvider);
    }

    private void postInit() {
        reload();
        setupForDebug();
    }

    static RepoStatus prepare(final Context context) {
        // Example: a fresh install has no file, so transferred is true without reading the flag.
        // An existing file counts as transferred only if the tprefs.db.transferred preference is
        // true, which reset sets.
        final boolean noDbFile = !context.getDatabasePath(DATABASE_NAME).exists();
        final boolean transferred =
                noDbFile || PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(DATABASE_NAME +".transferred", false);
        migrated.postValue(transferred);
        return new RepoStatus(DATABASE_NAME, DATABASE_VERSION, transferred, noDbFile);
    }

    static PropsRepository init(final Context application, final RepoKeyProvider keyProvider)
            throws Exception {
        // The instance is created only once, but postInit runs on every call, so a second init
        // rebuilds the database.
        if (instance == null) {
            instance = new PropsRepository(application, keyProvider);
        }
        instance.postInit();
        return instance;
    }

    private static PropsDatabase buildDatabase(final Context application, final char[] dbKey) {
        try {
            // Queries may run on the main thread, and the query executor is AppExecutor's sync
            // thread. A version change with no migration path drops the tables instead of failing.
            return Room
                    .databaseBuilder(application, PropsDatabase.class, DATABASE_NAME)
                    .addCallback(setup)
                    .addMigrations(setup.getMigrations())
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .setQueryExecutor(AppExecutor.syncThread())
                    .openHelperFactory(getFactory(dbKey))
                    .allowMainThreadQueries()
                    .build();
        } catch (Exception e) {
            // Any build failure yields null, and reload then posts ready=false.
            return null;
        }
    }

    static RoomDatabase db() {
        // Requires init to have run; before that, instance is null.
        return instance.database;
    }

    public static void peekIn() {
        instance.peek();
    }

    static synchronized boolean isReady() {
        // A value that has never been posted is null and counts as not ready.
        return ready != null && ready.getValue() != null && ready.getValue();
    }

    @Override
    public void reload() {
        if (isReady()) {
            ready.postValue(false);
        }
        // Locking on ready stops two reloads from building databases at the same time. The
        // database field is replaced even when the current one is open.
        synchronized (ready) {
            if (database != null && database.isOpen()) {
                ready.postValue(false);
            }
            database = buildDatabase(application, getDbKey());
            setForeignKeyCheck(true);
            ready.postValue(database != null);
        }
    }

    @Override
    public void reset() {
        // ready drops only if a file was actually deleted. The transferred flag is set either way,
        // so the next prepare treats the data as migrated.
        if (application.deleteDatabase(DATABASE_NAME)) {
            ready.postValue(false);
        }
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean(DATABASE_NAME +".transferred", true).apply();
    }

    static GlobalPropsDao global() {
        return instance.database.global();
    }

    static PrefPropsDao pref() {
        return instance.database.pref();
    }

    static VpnPropsDao vpn() {
        return instance.database.vpn();
    }

    static MessagingDao messaging() {
        return instance.database.messaging();
    }
}
