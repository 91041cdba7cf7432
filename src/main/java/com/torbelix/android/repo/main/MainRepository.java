/*
 * Keeps the single Room MainDatabase stored in tenta.db and hands out its DAOs through static
 * accessors. prepare checks the file and a preference flag before opening. init creates the
 * singleton and, through postInit, calls reload, which rebuilds the database with getDbKey() while
 * ready reports whether it opened. reset deletes the file and sets the transferred flag that the
 * next prepare reads.
 */
package com.torbelix.android.repo.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torbelix.android.repo.RepoKeyProvider;
import com.torbelix.android.repo.RepoStatus;
import com.torbelix.android.repo.RepositoryImpl;
import com.torbelix.android.repo.main.dao.BookmarkDao;
import com.torbelix.android.repo.main.dao.ICardsDao;
import com.torbelix.android.repo.main.dao.CardsDao_Impl;
import com.torbelix.android.repo.main.dao.MetaFsDao;
import com.torbelix.android.repo.main.dao.MetaFsDao_Impl;
import com.torbelix.android.repo.main.dao.NotificationSiteDao;
import com.torbelix.android.repo.main.dao.NotificationSiteDao_Impl;
import com.torbelix.android.repo.main.dao.VpnCenterDao;
import com.torbelix.android.repo.main.dao.VpnCenterDao_Impl;
import com.torbelix.android.repo.main.dao.ZoneDao;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

/**
 * The Main Repository
 */
class MainRepository extends RepositoryImpl<MainDatabase> {

    final static String DATABASE_NAME = "tenta.db";

    /**
     * Posted false while the database is rebuilt or after it is deleted, then true only if the
     * rebuilt database is open; isReady reads it.
     */
    final static SingleFireLiveData<Boolean> ready = new SingleFireLiveData<>();
    final static SingleFireLiveData<Boolean> migrated = new SingleFireLiveData<>();

    private static final MainDatabaseSetup setup = new MainDatabaseSetup();

    /**
     * Created once by init; the static accessors below dereference it without a check, so calling
     * them before init throws NullPointerException.
     */
    private static MainRepository instance;

    private MainRepository(@NonNull final Context application,
                           @NonNull final RepoKeyProvider keyProvider)
    {
        super(application, keyProvider);
    }

    private void postInit() {
        reload();
        setupForDebug();
    }

    /**
     * A missing file or a set transferred flag marks the database as substituted; right after
     * reset the file is gone and the flag is true, so subst and isNew both come out true.
     */
    static RepoStatus prepare(final Context context) {
        boolean isNew = !context.getDatabasePath(DATABASE_NAME).exists();
        boolean subst = isNew || PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(DATABASE_NAME + ".transferred", false);
        migrated.postValue(subst);
        return new RepoStatus(DATABASE_NAME, 45, subst, isNew);
    }

    /**
     * Only the first call builds the repository, so a later keyProvider is ignored, but every call
     * runs postInit and therefore rebuilds the database.
     */
    static MainRepository init(@NonNull final Context application,
                               @NonNull final RepoKeyProvider keyProvider) throws Exception {
        if (instance == null) instance = new MainRepository(application, keyProvider);
        instance.postInit();
        return instance;
    }

    private static MainDatabase buildDatabase(@NonNull final Context application,
                                              @NonNull final char[] dbKey)
    {
        // Any failure returns null, which reload turns into a false ready value; with no matching
        // migration Room drops and recreates the tables.
        try {
            return Room
                    .databaseBuilder(application, MainDatabase.class, DATABASE_NAME)
                    .addCallback(setup.addAppSetup(application))
                    .addMigrations(setup.getMigrations())
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .setQueryExecutor(AppExecutor.syncThread())
                    .openHelperFactory(getFactory(dbKey))
                    .allowMainThreadQueries()
                    .build();
        }
        catch (Exception ex) {
            return null;
        }
    }

    static RoomDatabase db() { return instance.database; }

    public static void peekIn() {
        instance.peek();
    }

    static void runInTransaction(@NonNull final Runnable body) {
        instance.database.runInTransaction(body);
    }

    /**
     * False until a value is posted; postValue delivers later on the main thread, so a value just
     * posted by reload may not be visible yet.
     */
    static synchronized boolean isReady() {
        return ready != null && ready.getValue() != null && ready.getValue();
    }

    static final Object ForeignKeyToggleLock = new Object();

    static void setForeignKeys(boolean check) {
        if (instance == null) return;
        instance.setForeignKeyCheck(check);
    }

    @Override
    public void reload() {
        if (isReady()) ready.postValue(false);
        // Concurrent reload calls wait for each other here, so database is replaced by one thread
        // at a time.
        synchronized (ready) {
            if (database != null && database.isOpen()) ready.postValue(false);
            database = buildDatabase(application, getDbKey());
            setForeignKeyCheck(true);
            ready.postValue(database != null && database.isOpen());
        }
    }

    @Override
    public void reset() {
        // ready turns false only if a file was actually deleted, but the transferred flag is set
        // either way, so the next prepare reports a substituted database.
        if (application.deleteDatabase(DATABASE_NAME)) ready.postValue(false);
        PreferenceManager.getDefaultSharedPreferences(application)
                .edit().putBoolean(DATABASE_NAME + ".transferred", true).apply();
    }

    /**
     * The _Impl-based accessors build a new DAO object on each call, while zoneDao and bookmarkDao
     * come from the database itself and cardsDao wraps both kinds in a LegacyCardsDao.
     */
    static VpnCenterDao vpnCenterDao()                    { return new VpnCenterDao_Impl(instance.database); }
    static ZoneDao zoneDao()                              { return instance.database.zoneDao(); }
    static BookmarkDao bookmarkDao()                      { return instance.database.bookmarkDao(); }
    static ICardsDao cardsDao()                           { return new com.torbelix.android.speeddial.main.data.dao.LegacyCardsDao(instance.database.cardsDao(), new CardsDao_Impl(instance.database)); }
    static MetaFsDao metaFsDao()                          { return new MetaFsDao_Impl(instance.database); }
    static NotificationSiteDao notificationSiteDao()      { return new NotificationSiteDao_Impl(instance.database); }

}
