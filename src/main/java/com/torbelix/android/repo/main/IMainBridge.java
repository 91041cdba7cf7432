/*
 * Routes repository lifecycle calls to MainRepository through default methods, and adds a helper
 * that runs work in a database transaction, optionally with foreign keys switched off for its
 * duration.
 */
package com.torbelix.android.repo.main;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torbelix.android.repo.DbSwitchGenerator;
import com.torbelix.android.repo.IRepoBridge;
import com.torbelix.android.repo.MainSwitchGenerator;
import com.torbelix.android.repo.RepoKeyProvider;
import com.torbelix.android.repo.RepoStatus;
import com.torbelix.android.repo.Repository;

public interface IMainBridge extends IRepoBridge {
    @Override default RepoStatus prepare(Context context) { return MainRepository.prepare(context); }

    @Override default Repository init(Context app, RepoKeyProvider keyProvider) throws Exception { return MainRepository.init(app, keyProvider); }

    @Override default MutableLiveData<Boolean> migrated() { return MainRepository.migrated; }

    @Override default MutableLiveData<Boolean> ready() { return MainRepository.ready; }

    @Override default void peekIn() { MainRepository.peekIn(); }

    @Override default DbSwitchGenerator getSwitchGenerator() { return new MainSwitchGenerator(); }

    default void inTransaction(boolean switchFK, Runnable operation) {
        // If the repository is not ready, the operation is skipped silently rather than queued.
        if (!MainRepository.isReady()) return;
        try {
            if (switchFK) {
                // The shared lock keeps callers that toggle foreign keys from interleaving, so one
                // cannot switch them back on while another's transaction still needs them off.
                synchronized (MainRepository.ForeignKeyToggleLock) {
                    MainRepository.setForeignKeys(false);
                    try {
                        MainRepository.runInTransaction(operation);
                    }
                    finally {
                        // finally switches foreign keys back on even if the transaction throws.
                        MainRepository.setForeignKeys(true);
                    }
                }
            } else {
                MainRepository.runInTransaction(operation);
            }
        } catch (Throwable ex) {
            // Unchecked exceptions and errors propagate unchanged; any other throwable is wrapped
            // in a RuntimeException.
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            if (ex instanceof Error) throw (Error) ex;
            throw new RuntimeException(ex);
        }
    }
}
