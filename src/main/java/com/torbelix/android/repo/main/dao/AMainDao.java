/*
 * Base class for a data-access object whose writes run off the caller's thread: each public write
 * returns a SingleFireLiveData at once, then runs the matching abstract *Sync method on the
 * executor from AppExecutor.syncThread() and posts the outcome into it. E is the type that is
 * written and M is the type that is read back; both extend ATentaData. Subclasses supply the
 * synchronous insert, update, delete and query bodies. The loadX queries return LiveData, and the
 * getX queries return their result directly on the calling thread.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.entities.ATentaData;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

abstract public class AMainDao<E extends ATentaData, M extends ATentaData> {

    /*------------------
     * INSERT
     -----------------*/

    public SingleFireLiveData<M> insert(final E entity) {
        SingleFireLiveData<M> slf = new SingleFireLiveData<>();
        // The long returned by insertSync is used as the id for getSingle, so the caller gets the
        // stored model rather than the entity it passed in.
        AppExecutor.syncThread().execute(() -> slf.postValue(getSingle(insertSync(entity))));
        return slf;
    }

    abstract protected long insertSync(E entity);

    abstract protected long[] insertSync(List<E> entities);

    /*------------------
     * UPDATE
     -----------------*/

    public SingleFireLiveData<M> update(final E entity) {
        SingleFireLiveData<M> slf = new SingleFireLiveData<>();
        // updateSync's row count is discarded, and the model is reloaded by the entity's own id.
        // The update has to run before getSingle, or the posted value would be the old row.
        AppExecutor.syncThread().execute(() -> {
            updateSync(entity);
            // If no row has this id, whatever getSingle returns for a missing id is posted.
            M updated = getSingle(entity.getId());
            slf.postValue(updated);
        });
        return slf;
    }

    abstract protected int updateSync(E entity);

    public SingleFireLiveData<Integer> update(final E[] entities) {
        SingleFireLiveData<Integer> slf = new SingleFireLiveData<>();
        // Only the int from updateSync is posted, not the updated models.
        AppExecutor.syncThread().execute(() -> slf.postValue(updateSync(entities)));
        return slf;
    }

    abstract protected int updateSync(E[] entities);

    /*------------------
     * DELETE
     -----------------*/

    public SingleFireLiveData<Integer> delete(final E entity) {
        SingleFireLiveData<Integer> slf = new SingleFireLiveData<>();
        // The posted Integer is whatever deleteSync returns; the model is not re-read.
        AppExecutor.syncThread().execute(() -> slf.postValue(deleteSync(entity)));
        return slf;
    }

    abstract public int deleteSync(E entity);

    /*------------------
     * QUERIES
     -----------------*/

    abstract LiveData<M> loadSingle(long id);

    abstract LiveData<List<M>> loadAll();

    /**
     * Runs on the calling thread. The write methods above call it only from inside the executor
     * task.
     */
    abstract M getSingle(long id);

    abstract List<M> getAll();

    /*------------------
     * MISC
     -----------------*/

    abstract void setUrl(long id, String url);
}
