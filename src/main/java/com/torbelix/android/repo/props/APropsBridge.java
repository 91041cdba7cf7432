/*
 * Shares the stub handling used by the property bridges. Each concrete bridge's stub DAO
 * implements IPropsDaoStub and forwards its property calls to a DaoStubDelegate. The delegate
 * records writes and async loads in its cache and answers synchronous reads with null or an empty
 * list. swapDao detects such a stub and passes its delegate, along with the new DAO, to the base
 * class.
 */
package com.torbelix.android.repo.props;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.props.dao.APropsDao;
import com.torbelix.android.repo.props.dao.IPropsDao;
import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.ArrayList;
import java.util.List;

abstract class APropsBridge<D extends APropsDao> extends ABridge<D> {
    @Override
    protected void swapDao(final D newDao) {
        // Only a stub exposes a delegate, so any other current DAO goes through the plain
        // one-argument swap.
        if (dao instanceof IPropsDaoStub)
            super.swapDao(((IPropsDaoStub<D>) dao).getDelegate(), newDao);
        else super.swapDao(newDao);
    }

    interface IPropsDaoStub<D extends APropsDao> {
        DaoStubDelegate<D> getDelegate();
    }

    static final class DaoStubDelegate<D extends APropsDao> extends DaoStub<D> implements IPropsDao {
        @Override
        public LiveData<String> loadValue(final String name) {
            // The LiveData is built around a lambda that calls loadValue on the DAO the callback
            // receives, not on this stub.
            return new MediatingFutureCallback<>((D dao) -> dao.loadValue(name))
                    .forCache(cache);
        }

        @Override
        public String getValue(final String name) {
            return null;
        }

        @Override
        public List<APropsEntity> getAll(final String... names) {
            return new ArrayList<>();
        }

        @Override
        public List<String> getList(final String prefix) {
            return null;
        }

        @Override
        public <T> LiveData<T> get(final String name, final T defaultValue, final byte type) {
            return new MediatingFutureCallback<>
                    ((D dao) -> dao.get(name, defaultValue, type)).forCache(cache);
        }

        @Override
        public void setString(final String name, final String value) {
            cache.add(new CachedFuture<>(dao -> dao.setString(name, value)));
        }

        @Override
        public <T> void set(final String name, final T value) {
            cache.add(new CachedFuture<>(dao -> dao.set(name, value)));
        }

        @Override
        public int delete(final String name) {
            cache.add(new CachedFuture<>(dao -> dao.delete(name)));
            // The delete is only recorded here, so the row count is fixed at 1.
            return 1;
        }

        @Override
        public <T> T getSync(final String name, final T defaultValue, final byte type) {
            return null;
        }
    }
}
