package com.torbelix.android.metafs.data;

import com.torbelix.android.repo.IMetaFsHelper;
import com.torbelix.fs.MetaFsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * We create the helpers and we also provide `All` convenience helpers that have access to all other helpers
 * The methods are needed for manual maintenance - reset, re-key...
 */
public final class MetaFsHelpers {
    /** Declared before the helpers, so it exists when they are added */
    private static final Map<String, AMetaFsHelper> HELPERS = new LinkedHashMap<>();
    /**
     * Insertion order decides the order used by getHelpers, closeAll and allHelpers, so the
     * grinder comes first.
     */
    public static final MetaFsGrinderHelper GRINDER = addHelper(new MetaFsGrinderHelper());
    public static final MetaFsCacheHelper CACHE = addHelper(new MetaFsCacheHelper());
    public static final MetaFsCookieHelper COOKIE_HELPER = addHelper(new MetaFsCookieHelper());
    public static final MetaFsHistoryHelper HISTORY_HELPER = addHelper(new MetaFsHistoryHelper());
    public static final MetaFsHelper FAVICONS = addHelper(new MetaFsHelper("favicons", MetaFsManager.FS_BLOCK_SIZE_1K));
    public static final MetaFsHelper TABSHOTS = addHelper(new MetaFsHelper("tabshots", MetaFsManager.FS_BLOCK_SIZE_32K));
    public static final MetaFsHelper VAULT = addHelper(new MetaFsHelper("vault", MetaFsManager.FS_BLOCK_SIZE_64K));
    public static final MetaFsHelper VAULT_THUMBS = addHelper(new MetaFsHelper("vault_thumbs", MetaFsManager.FS_BLOCK_SIZE_4K));

    /** Adds the helper to the map, keyed by its db name */
    private static <H extends AMetaFsHelper> H addHelper(H helper) {
        // A helper with the same db name would replace the earlier entry in the map.
        HELPERS.put(helper.getDbName(), helper);
        return helper;
    }

    /** Close all metafs databases */
    public static void closeAll() {
        for (AMetaFsHelper helper : MetaFsHelpers.getHelpers()) {
            helper.close();
        }
    }

    /** Returns all helpers */
    public static Collection<AMetaFsHelper> getHelpers() {
        // This is a live view of the map, not a copy.
        return HELPERS.values();
    }

    @SuppressWarnings("unchecked")
    public static <H extends AMetaFsHelper> H getHelper(String name) {
        // Returns null for an unknown name. A wrong type H fails with ClassCastException at the
        // caller's assignment.
        return (H) HELPERS.get(name);
    }

    /** Return all helpers of type {@link IMetaFsHelper} to be used for batch processing */
    public static IMetaFsHelper.All allHelpers() {
        // Each call returns a new list, so callers can change it without touching HELPERS.
        return () -> new ArrayList<>(HELPERS.values());
    }
}
