/*
 * Exposes the vpn key-value props through static methods, each forwarding to whichever VpnPropsDao
 * the singleton holds at that moment. createStub supplies a DaoStubImpl placeholder for the
 * bridge. The static initializer registers with AppVM so that, once the repositories are ready,
 * the DAO is swapped for the database-backed one from PropsRepository. Callers keep using the same
 * static API before and after the database opens.
 */
package com.torbelix.android.repo.props;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.dao.VpnPropsDao;
import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.HashMap;
import java.util.List;

/** A wrapper class that delegates calls over to the {@link VpnPropsDao}. */
public class Vpns extends APropsBridge<VpnPropsDao> {

    private static final Vpns instance = new Vpns();

    static {
        // Runs when the class loads. The callback takes PropsRepository.vpn(), which needs
        // PropsRepository.init to have built the database.
        AppVM.onReposReady(() -> instance.swapDao(PropsRepository.vpn()));
    }

    private Vpns() {
        // Disable Instantiation
    }

    static Vpns getInstance() {
        return instance;
    }

    @Override
    protected VpnPropsDao createStub() {
        return new DaoStubImpl();
    }

    /**
     * Reads instance.dao on every call, so results come from the stub or the real DAO depending on
     * whether the swap has happened.
     */
    public static List<String> getList(final String prefix) {
        return instance.dao.getList(prefix);
    }

    public static HashMap<String, String> getMap(final String... forKeys) {
        return instance.dao.getMap(forKeys);
    }

    public static int delete(final String name) {
        return instance.dao.delete(name);
    }

    public static String getString(final String key, final String defaultValue) {
        return instance.dao.getString(key, defaultValue);
    }

    public static LiveData<String> loadString(final String key, final String defaultValue) {
        return instance.dao.loadString(key, defaultValue);
    }

    /**
     * The one-argument loaders pass null as the default value.
     */
    public static LiveData<String> loadString(final String key) {
        return loadString(key, null);
    }

    public static Integer getInt(final String key, final Integer defaultValue) {
        return instance.dao.getInt(key, defaultValue);
    }

    public static LiveData<Integer> loadInt(final String key, final Integer defaultValue) {
        return instance.dao.loadInt(key, defaultValue);
    }

    public static LiveData<Integer> loadInt(final String key) {
        return loadInt(key, null);
    }

    public static Long getLong(final String key, final Long defaultValue) {
        return instance.dao.getLong(key, defaultValue);
    }

    public static LiveData<Long> loadLong(final String key, final Long defaultValue) {
        return instance.dao.loadLong(key, defaultValue);
    }

    public static LiveData<Long> loadLong(final String key) {
        return loadLong(key, null);
    }

    public static Float getFloat(final String key, final Float defaultValue) {
        return instance.dao.getFloat(key, defaultValue);
    }

    public static LiveData<Float> loadFloat(final String key, final Float defaultValue) {
        return instance.dao.loadFloat(key, defaultValue);
    }

    public static LiveData<Float> loadFloat(final String key) {
        return loadFloat(key, null);
    }

    public static Boolean getBool(final String key, final Boolean defaultValue) {
        return instance.dao.getBool(key, defaultValue);
    }

    public static LiveData<Boolean> loadBool(final String key, final Boolean defaultValue) {
        return instance.dao.loadBool(key, defaultValue);
    }

    public static LiveData<Boolean> loadBool(final String key) {
        return loadBool(key, null);
    }

    public static <T> void set(final String key, final T value) {
        instance.dao.set(key, value);
    }

    /**
     * Placeholder DAO: reads and writes go to a DaoStubDelegate that each stub owns, so nothing
     * here touches a table.
     */
    private static final class DaoStubImpl extends VpnPropsDao implements IPropsDaoStub<VpnPropsDao> {

        private final DaoStubDelegate<VpnPropsDao> delegate = new DaoStubDelegate<>();

        @Override
        public DaoStubDelegate<VpnPropsDao> getDelegate() {
            return delegate;
        }

        @Override
        public LiveData<String> loadValue(final String key) {
            return getDelegate().loadValue(key);
        }

        @Override
        public String getValue(final String key) {
            return getDelegate().getValue(key);
        }

        @Override
        public List<APropsEntity> getAll(final String... forKeys) {
            return getDelegate().getAll(forKeys);
        }

        @Override
        public List<String> getList(final String prefix) {
            return getDelegate().getList(prefix);
        }

        @Override
        public void setString(final String key, final String value) {
            getDelegate().setString(key, value);
        }

        @Override
        public <T> void set(final String key, final T value) {
            getDelegate().set(key, value);
        }

        @Override
        public int delete(final String name) {
            return getDelegate().delete(name);
        }

        /**
         * No-op: the stub stores nothing itself, and updateInternal below reports 0 rows changed.
         */
        @Override
        protected void insertInternal(final String key, final String value) {
        }

        @Override
        protected int updateInternal(final String key, final String value) {
            return 0;
        }
    }
}
