/*
 * Gives static access to global properties and provides installation ID helpers. A single instance
 * starts with a DaoStubImpl, whose calls go to a DaoStubDelegate, and swaps to
 * PropsRepository.global() once AppVM reports the repositories ready. Every static read and write
 * goes through instance.dao, so callers do not check which DAO is active. The installation ID is
 * stored under installation_id. preserveInstallationId can copy it to default SharedPreferences,
 * and generateInstallationId(Context) reads it back from there. The ID also feeds a derived
 * tracking ID, which is computed once and then stored.
 */
package com.torbelix.android.repo.props;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.dao.GlobalPropsDao;
import com.torbelix.android.repo.props.entities.APropsEntity;
import com.torbelix.android.utils.HashUtils;

import gotentacrypto.Gotentacrypto;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class Globals extends APropsBridge<GlobalPropsDao> {
    /**
     * This is the same name that PropsDatabaseSetup seeds with the value '1'.
     */
    public static final String GPROP_LAST_ACTIVE_ZONE = "zone.last.active";

    /**
     * Temporary storage for installation ID.
     */
    private static final String KEY_INSTALLATION_ID_TEMP =
            "Tenta.InstallationID.Temp";

    /**
     * Global property that holds the derived tracking ID after it is first computed successfully.
     */
    private static final String KEY_INSTALLATION_ID_TRACKING =
            "Tenta.InstallationID.Tracking";

    private static final Globals instance = new Globals();

    static {
        // Replaces the stub with the repository DAO once AppVM signals the repositories are ready.
        AppVM.onReposReady(() -> instance.swapDao(PropsRepository.global()));
    }

    @CallSuper
    @Override
    protected GlobalPropsDao createStub() {
        // APropsBridge.swapDao recognises this stub through IPropsDaoStub and hands its delegate
        // to the base swap.
        return new DaoStubImpl();
    }

    private Globals() {
    }

    static Globals getInstance() {
        return instance;
    }

    public static String generateInstallationId(final @NonNull Context context) {
        // A preserved ID wins over a new one; only a missing entry, read as null, falls through to
        // a fresh hash.
        String resumeId = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_INSTALLATION_ID_TEMP, null);
        if (resumeId != null)
            return resumeId;
        return generateInstallationId();
    }

    public static String generateInstallationId() {
        // Hashes a random UUID string with HashUtils.SHA256, so each call yields a new value.
        return HashUtils.SHA256(UUID.randomUUID().toString());
    }

    public static void preserveInstallationId(final @NonNull Context context) {
        // Copies the current global ID, or an empty string if none is stored, into default
        // SharedPreferences; apply writes asynchronously.
        String id = getInstallationId();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_INSTALLATION_ID_TEMP, id).apply();
    }

    public static void clearPreservedInstallationId(final @NonNull Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(KEY_INSTALLATION_ID_TEMP).apply();
    }

    public static String getInstallationId() {
        return Globals.getString("installation_id", "");
    }

    public static String getTrackingInstallationId() {
        String idTracking = Globals.getString(KEY_INSTALLATION_ID_TRACKING,"");
        // The ID is computed only when none is stored. Example: a stored value is returned at
        // once, while with no installation ID the result is 'N/A-' plus the current time in
        // milliseconds. That placeholder is not stored, so the next call tries again.
        if (StringUtils.isBlank(idTracking)) {
            if (StringUtils.isBlank(getInstallationId()))
                return "N/A-" + System.currentTimeMillis();
            try {
                // The installation ID bytes are hashed by calculateHash with 512. The murmur hash
                // of that result, in decimal, becomes the tracking ID, which set stores for later
                // calls.
                byte[] base = Gotentacrypto
                        .calculateHash(getInstallationId().getBytes(), 512L);
                idTracking = Long.toString(Gotentacrypto.calculateMurmurHash(base));
                set(KEY_INSTALLATION_ID_TRACKING, idTracking);
            } catch (Exception e) {
                // Any failure while hashing gives the time-based placeholder, which is also left
                // unstored.
                idTracking = "N/A-" + System.currentTimeMillis();
            }
        }
        return idTracking;
    }

    /* API */

    public static List<String> getList(@NonNull final String prefix) {
        // Like the other static API methods, this reads through whatever instance.dao holds;
        // before the swap that is DaoStubImpl, whose getList returns null.
        return instance.dao.getList(prefix);
    }

    public static HashMap<String, String> getMap(@NonNull final String... names) {
        return instance.dao.getMap(names);
    }

    public static int delete(@NonNull final String name) {
        // Before the swap, the stub records the delete and reports 1.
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
        // Before the swap, the stub's delegate records this write instead of storing it.
        instance.dao.set(name, value);
    }

    /**
     * Placeholder GlobalPropsDao used until the repository DAO arrives. It owns one
     * DaoStubDelegate and forwards its overridden property calls to it, while the insert and
     * update hooks do nothing.
     */
    private static final class DaoStubImpl extends GlobalPropsDao
            implements IPropsDaoStub<GlobalPropsDao> {
        private final DaoStubDelegate<GlobalPropsDao> delegate;

        private DaoStubImpl() {
            delegate = new Globals.DaoStubDelegate<>();
        }

        @Override
        public DaoStubDelegate<GlobalPropsDao> getDelegate() {
            return delegate;
        }

        @Override
        protected void insertInternal(final String name, final String value) {
        }

        @Override
        protected int updateInternal(final String name, final String value) {
            // No row is touched, so the update count is 0.
            return 0;
        }

        /* API */

        @Override
        public LiveData<String> loadValue(@NonNull final String name) {
            return delegate.loadValue(name);
        }

        @Override
        public String getValue(@NonNull final String name) {
            return delegate.getValue(name);
        }

        @Override
        public List<APropsEntity> getAll(@NonNull final String... names) {
            return delegate.getAll(names);
        }

        @Override
        public List<String> getList(@NonNull final String prefix) {
            return delegate.getList(prefix);
        }

        @Override
        public void setString(@NonNull final String name,
                              @Nullable final String value) {
            delegate.setString(name, value);
        }

        @Override
        public <T> void set(@NonNull final String name,
                            @NonNull final T value) {
            delegate.set(name, value);
        }

        @Override
        public int delete(@NonNull final String name) {
            return delegate.delete(name);
        }
    }
}
