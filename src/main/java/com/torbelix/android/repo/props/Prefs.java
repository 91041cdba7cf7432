/*
 * Gives static access to preference properties, with the same typed get, load and set API as
 * Globals plus a delete by prefix. A single instance begins with a DaoStubImpl and swaps to
 * PropsRepository.pref() once AppVM reports the repositories ready. Every static method goes
 * through instance.dao. Before the swap, calls therefore reach the stub, which records writes and
 * deletes in its DaoStubDelegate's cache. Its direct reads, such as getValue and getList, return
 * null.
 */
package com.torbelix.android.repo.props;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.props.dao.PrefPropsDao;
import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.HashMap;
import java.util.List;

public class Prefs extends APropsBridge<PrefPropsDao> {
    private static final Prefs instance = new Prefs();

    static {
        // Replaces the stub once the repositories are ready; APropsBridge.swapDao hands the stub's
        // delegate to the base swap.
        AppVM.onReposReady(() -> instance.swapDao(PropsRepository.pref()));
    }

    @CallSuper
    @Override
    protected PrefPropsDao createStub() {
        return new DaoStubImpl();
    }

    private Prefs() {
    }

    static Prefs getInstance() {
        return instance;
    }

    /* API */

    public static List<String> getList(@NonNull final String prefix) {
        // Before the swap, the stub answers with null rather than a list.
        return instance.dao.getList(prefix);
    }

    public static HashMap<String, String> getMap(@NonNull final String... names) {
        return instance.dao.getMap(names);
    }

    public static int delete(@NonNull final String name) {
        // Before the swap, the delete is only recorded and the count is 1.
        return instance.dao.delete(name);
    }

    public static String getString(@NonNull final String name,
                                   @Nullable final String defaultValue) {
        return instance.dao.getString(name, defaultValue);
    }

    @NonNull
    public static LiveData<String> loadString(@NonNull final String name,
                                              @Nullable final String defaultValue) {
        return instance.dao.loadString(name, defaultValue);
    }

    @NonNull
    public static LiveData<String> loadString(@NonNull final String name) {
        // The one-argument load overloads pass null as the default.
        return loadString(name, null);
    }

    public static Integer getInt(@NonNull final String name,
                                 final Integer defaultValue) {
        return instance.dao.getInt(name, defaultValue);
    }

    @NonNull
    public static LiveData<Integer> loadInt(@NonNull final String name,
                                            @Nullable final Integer defaultValue) {
        return instance.dao.loadInt(name, defaultValue);
    }

    @NonNull
    public static LiveData<Integer> loadInt(@NonNull final String name) {
        return loadInt(name, null);
    }

    public static Long getLong(@NonNull final String name,
                               final Long defaultValue) {
        return instance.dao.getLong(name, defaultValue);
    }

    @NonNull
    public static LiveData<Long> loadLong(@NonNull final String name,
                                          @Nullable final Long defaultValue) {
        return instance.dao.loadLong(name, defaultValue);
    }

    @NonNull
    public static LiveData<Long> loadLong(@NonNull final String name) {
        return loadLong(name, null);
    }

    public static Float getFloat(@NonNull final String name,
                                 final Float defaultValue) {
        return instance.dao.getFloat(name, defaultValue);
    }

    @NonNull
    public static LiveData<Float> loadFloat(@NonNull final String name,
                                            @Nullable final Float defaultValue) {
        return instance.dao.loadFloat(name, defaultValue);
    }

    @NonNull
    public static LiveData<Float> loadFloat(@NonNull final String name) {
        return loadFloat(name, null);
    }

    public static Boolean getBool(@NonNull final String name,
                                  final Boolean defaultValue) {
        return instance.dao.getBool(name, defaultValue);
    }

    @NonNull
    public static LiveData<Boolean> loadBool(@NonNull final String name,
                                             @Nullable final Boolean defaultValue) {
        return instance.dao.loadBool(name, defaultValue);
    }

    @NonNull
    public static LiveData<Boolean> loadBool(@NonNull final String name) {
        return loadBool(name, null);
    }

    public static <T> void set(@NonNull final String name,
                               @NonNull final T value) {
        // Before the swap, the stub records the write in its delegate's cache.
        instance.dao.set(name, value);
    }

    /* Extra additions */

    public static int deleteListSync(@NonNull final String prefix) {
        // Runs the DAO's deleteListSync; on the stub the call is only recorded, and 1 is returned
        // whatever the prefix.
        return instance.dao.deleteListSync(prefix);
    }

    /**
     * Placeholder PrefPropsDao. Besides forwarding property calls to its delegate, it records the
     * two list deletes itself in the delegate's cache.
     */
    private static final class DaoStubImpl extends PrefPropsDao
            implements IPropsDaoStub<PrefPropsDao> {
        private final DaoStubDelegate<PrefPropsDao> delegate;

        private DaoStubImpl() {
            delegate = new DaoStubDelegate<>();
        }

        @Override
        public DaoStubDelegate<PrefPropsDao> getDelegate() {
            return delegate;
        }

        /**
         * The stub writes nothing on insert.
         */
        @Override
        protected void insertInternal(final String name, final String value) {
        }

        @Override
        protected int updateInternal(final String name, final String value) {
            // No row is updated here, so 0 is returned.
            return 0;
        }

        @Override
        public int deleteListSync(@NonNull final String prefix) {
            // The lambda captures prefix for whichever DAO it is called with. No rows are removed
            // here, so the returned 1 is a fixed value, not a count.
            delegate.cache.add(new ABridge.CachedFuture<>(
                    dao -> dao.deleteListSync(prefix)));
            return 1;
        }

        @Override
        public int deleteList(@NonNull final List<String> names) {
            // The names list is captured by reference, so changes the caller makes to it before
            // the callback runs reach the delete.
            delegate.cache.add(new ABridge.CachedFuture<>(
                    dao -> dao.deleteList(names)));
            return 1;
        }

        /* API */

        @Override
        public LiveData<String> loadValue(@NonNull final String name) {
            // The API overrides below forward through getDelegate() to the single DaoStubDelegate.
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
        public <T> void set(@NonNull final String name, @NonNull final T value) {
            getDelegate().set(name, value);
        }

        @Override
        public int delete(@NonNull final String name) {
            return getDelegate().delete(name);
        }
    }
}
