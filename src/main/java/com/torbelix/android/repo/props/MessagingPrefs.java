/*
 * Gives static access to the messenger setup held in the props repository. The single instance
 * starts with a DaoStubImpl and swaps to PropsRepository.messaging() once AppVM reports the
 * repositories ready. Until then, the stub's keyed synchronous read returns null. Its keyed load
 * returns a LiveData whose source is attached only when a cached callback receives a DAO. Plain
 * property calls go to a DaoStubDelegate.
 */
package com.torbelix.android.repo.props;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.props.dao.MessagingDao;
import com.torbelix.android.repo.props.entities.APropsEntity;
import com.torbelix.android.repo.props.entities.MessengerSetup;

import java.util.List;

public class MessagingPrefs extends APropsBridge<MessagingDao> {
    private static final MessagingPrefs instance = new MessagingPrefs();

    static {
        // Replaces the stub with the repository DAO; APropsBridge.swapDao passes the stub's
        // delegate along.
        AppVM.onReposReady(() -> instance.swapDao(PropsRepository.messaging()));
    }

    @CallSuper
    @Override
    protected MessagingDao createStub() {
        return new DaoStubImpl();
    }

    private MessagingPrefs() {
    }

    static MessagingPrefs getInstance() {
        return instance;
    }

    @Nullable
    public static MessengerSetup getMessengerSetup() {
        return instance.dao.getMessengerSetup();
    }

    @NonNull
    public static LiveData<MessengerSetup> loadMessengerSetup() {
        return instance.dao.loadMessengerSetup();
    }

    public static void saveMessengerSetup(
            @NonNull final MessengerSetup messengerSetup) {
        instance.dao.saveMessengerSetup(messengerSetup);
    }

    /**
     * Placeholder MessagingDao. Its property calls forward to its DaoStubDelegate, and its setup
     * load is deferred through the delegate's cache.
     */
    private static final class DaoStubImpl extends MessagingDao
            implements IPropsDaoStub<MessagingDao> {
        private final DaoStubDelegate<MessagingDao> delegate;

        private DaoStubImpl() {
            delegate = new DaoStubDelegate<>();
        }

        @Override
        public DaoStubDelegate<MessagingDao> getDelegate() {
            return delegate;
        }

        @Nullable
        @Override
        protected MessengerSetup getMessengerSetup(@NonNull final String certIdKey,
                                                   @NonNull final String certTastyKey,
                                                   @NonNull final String encKeyKey,
                                                   @NonNull final String pubUserCertKey,
                                                   @NonNull final String privRegCertKey) {
            // The stub has no data for synchronous reads.
            return null;
        }

        @NonNull
        @Override
        protected LiveData<MessengerSetup>
        loadMessengerSetup(@NonNull final String certIdKey,
                           @NonNull final String certTastyKey,
                           @NonNull final String encKeyKey,
                           @NonNull final String pubUserCertKey,
                           @NonNull final String privRegCertKey) {
            // The mediator is returned at once and stays empty until the cached callback runs with
            // a DAO.
            MediatorLiveData<MessengerSetup> res = new MediatorLiveData<>();
            ABridge.FutureCallback<MessagingDao> callback =
                    dao -> res.addSource(dao.loadMessengerSetup(), res::postValue);
            // Unlike the plain writes in DaoStubDelegate, this CachedFuture is given res as well
            // as the callback.
            delegate.cache.add(new ABridge.CachedFuture<>(callback, res));
            return res;
        }

        @Override
        protected void insertInternal(final String name, final String value) {
        }

        @Override
        protected int updateInternal(final String name, final String value) {
            // Nothing is written, so 0 rows are reported.
            return 0;
        }

        /* APropsDao */
        @Override
        public LiveData<String> loadValue(@NonNull final String name) {
            // Property calls go through getDelegate(), which returns the same delegate field.
            return getDelegate().loadValue(name);
        }

        @Override
        public String getValue(@NonNull final String name) {
            return getDelegate().getValue(name);
        }

        @Override
        public List<APropsEntity> getAll(@NonNull final String... names) {
            return getDelegate().getAll(names);
        }

        @Override
        public List<String> getList(@NonNull final String prefix) {
            return getDelegate().getList(prefix);
        }

        @Override
        public void setString(@NonNull final String name,
                              @Nullable final String value) {
            getDelegate().setString(name, value);
        }

        @Override
        public <T> void set(@NonNull final String name,
                            @NonNull final T value) {
            getDelegate().set(name, value);
        }

        @Override
        public int delete(@NonNull final String name) {
            // The delegate records the delete and reports 1.
            return getDelegate().delete(name);
        }
    }
}
