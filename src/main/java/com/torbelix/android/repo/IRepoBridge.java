package com.torbelix.android.repo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

public interface IRepoBridge
{
    /**
     * @return The least known information on DB. Useful for further processing. See {@link RepoStatus}.
     */
    RepoStatus prepare(Context context);

    /**
     * Transfers the DB if it isn't migrated yet and marks it as transferred.
     * See {@link DBSwitcher#transferDB(Context, String, int, RepoKeyProvider, DbSwitchGenerator)}
     */
    default void ensureTransfer(final Context context, final RepoStatus status, final RepoKeyProvider keyProvider, final DbSwitchGenerator generator) throws Exception
    {
        // The transferred flag is skipped only for a DB that is migrated but not clean; a fresh
        // transfer and a clean migrated DB both write it.
        boolean flagNeeded = status.migrated && !status.clean ? false : true;
        if(!status.migrated)
        {
            // Only an unmigrated DB is transferred; an already migrated one goes straight to the
            // flag and the signal.
            DBSwitcher.transferDB(context, status.name, status.version, keyProvider, generator);
        }

        if(flagNeeded) PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(status.name + ".transferred", true).apply();

        // Posted on every path, so observers hear about migration even when no transfer ran.
        migrated().postValue(Boolean.TRUE);
    }

    /**
     * Repository bridge initial setup entry method.
     *
     * @return an initiated repository to be used by the bridge wrapper, or an exception if some setup conditions weren't met.
     */
    Repository init(final Context context, final RepoKeyProvider keyProvider) throws Exception;

    void peekIn();

    /**
     * DB selection mechanism.
     */
    DbSwitchGenerator getSwitchGenerator();

    MutableLiveData<Boolean> ready();

    MutableLiveData<Boolean> migrated();
}
