/*
 * Lets a bridge hand out a DAO before the real one exists. Each subclass supplies a stub that
 * records calls as queued callbacks. swapDao later installs the real DAO and replays that queue
 * against it in insertion order. A stub read that returns LiveData gets a MediatorLiveData
 * placeholder, which is wired to the real DAO's LiveData on replay. A call queued from a thread
 * other than the main thread is replayed on the sync executor rather than on the thread doing the
 * swap.
 */
package com.torbelix.android.repo.bridge;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;

public abstract class ABridge<D extends IDao> implements IBridge {
    protected D dao;

    /**
     * createStub runs from the base constructor, before subclass field initializers have run, so a
     * stub must not depend on subclass instance fields.
     */
    protected ABridge() {
        dao = createStub();
    }

    protected void swapDao(DaoStub<D> delegate, D realDao) {
        if (delegate == null && dao instanceof DaoStub) {
            delegate = (DaoStub<D>) dao;
        }
        // The field is set before replay, so calls that read dao from here on reach the real DAO
        // rather than the stub.
        dao = realDao;
        if (delegate != null) {
            delegate.transfer(realDao);
        }
    }

    protected void swapDao(D realDao) { swapDao(null, realDao); }

    protected abstract D createStub();

    @FunctionalInterface
    public interface FutureCallback<D extends IDao> {
        void apply(D dao);
    }

    @FunctionalInterface
    public interface DaoFetcher<D extends IDao,T> {
        LiveData<T> load(D dao);
    }

    private interface FutureBackgroundCallback<D extends IDao> extends FutureCallback<D> {
        @Override
        default void apply(D dao) {
            AppExecutor.syncThread().execute(()->applyBackground(dao));
        }

        void applyBackground(D dao);
    }

    public static class CachedFuture<D extends IDao,T> {
        protected final FutureCallback<D> future;
        protected final MediatorLiveData<T> liveData;

        public CachedFuture(FutureCallback<D> future) { this(future, null); }

        public CachedFuture(FutureCallback<D> future, MediatorLiveData<T> liveData) {
            this.liveData = liveData;
            // The cast turns the method reference into applyBackground, so the inherited default
            // apply posts the original callback to the sync thread.
            this.future = !TentaUtils.isMainThread() ? (FutureBackgroundCallback<D>) future::apply : future;
        }
    }

    public static final class MediatingFutureCallback<D extends IDao,T> implements FutureCallback<D> {
        private final MediatorLiveData<T> liveData = new MediatorLiveData<>();
        final DaoFetcher<D,T> fetcher;

        public MediatingFutureCallback(DaoFetcher<D,T> fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public void apply(D dao) {
            // The placeholder handed out earlier now mirrors every value the real DAO's LiveData
            // emits.
            liveData.addSource(fetcher.load(dao), liveData::setValue);
        }

        public LiveData<T> forCache(ArrayList<CachedFuture<D,?>> cache) {
            cache.add(new CachedFuture<>(this));
            return liveData;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static abstract class DaoStub<D extends IDao> {
        public final ArrayList<CachedFuture<D, ?>> cache = new ArrayList<>();

        protected DaoStub() { }

        private void transfer(D dao) {
            // remove(0) keeps first-in, first-out order. The emptiness check is repeated on each
            // pass, so entries added while draining are replayed too.
            while (!cache.isEmpty())
                try { cache.remove(0).future.apply(dao); } catch (Exception e) { Log.e("ABridge", "Cached DAO call failed during replay", e); /* a failing cached call does not stop the remaining ones */ }
        }
    }
}
