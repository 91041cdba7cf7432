package com.torbelix.android.metafs.data;

import com.torbelix.android.repo.IMetaFsHelperImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base Helper for all db management
 * You can implement custom handlers for all db types
 */
public abstract class AMetaFsHelper extends IMetaFsHelperImpl {
    /**
     * Codes from -5000 to -5003 are kept apart from the other codes in the name map so each maps
     * to exactly one name.
     */
    public static int ERR_CANNOT_RETRY = -5001;
    public static int ERR_EXCEPTION = -5002;
    public static int ERR_FAILED_RESULT = -5000;
    public static int ERR_OP_PAUSED = -5003;
    /** Tag used on log messages */
    protected static final String TAG = "mfs";
    /** Map from integer error code to its name */
    private static final Map<Integer, String> ERROR_NAME_MAP = createErrorNameMap();

    /** The database name */
    protected final String dbName;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors and Initialization
    ///////////////////////////////////////////////////////////////////////////

    AMetaFsHelper(String dbName) {
        // The name is used as the key in MetaFsHelpers, so each helper needs a distinct one.
        this.dbName = dbName;
    }

    /**
     * A map of names for each error code used by the metafs service
     */
    private static Map<Integer, String> createErrorNameMap() {
        // Keys must be unique, because a repeated code would silently replace the earlier name.
        final Map<Integer, String> map = new HashMap<>();
        map.put(0, "OK");
        map.put(-1, "ERR_OP_NOT_SUPPORTED");
        map.put(-2, "ERR_INVALID_PARAM");
        map.put(-3, "ERR_INVALID_FILE");
        map.put(-4, "ERR_INVALID_FILE_DATA");
        map.put(-5, "ERR_NULL_POINTER");
        map.put(-6, "ERR_INVALID_POINTER");
        map.put(-10, "ERR_CRYPTO");
        map.put(-11, "ERR_NOT_FOUND");
        map.put(-12, "ERR_GUID_AS_NAME");
        map.put(-13, "ERR_ALREADY_OPENED");
        map.put(-14, "ERR_CLOSING");
        map.put(-15, "ERR_GRINDER_NO_INIT");
        map.put(-16, "ERR_GRINDING_PROGRESS");
        map.put(-20, "ERR_XWALK_INTERNAL");
        map.put(-21, "ERR_DB_INTERNAL");
        map.put(-100, "ERR_DB_INCONSISTENT");
        map.put(-101, "ERR_DB_FILE_EXISTS");
        map.put(-102, "ERR_DB_BLK_SIZE");
        map.put(-200, "ERR_OP_CANCELLED");
        map.put(-1000, "ERR_OUT_MEMORY");
        map.put(ERR_FAILED_RESULT, "ERR_FAILED_RESULT");
        map.put(ERR_CANNOT_RETRY, "ERR_CANNOT_RETRY");
        map.put(ERR_EXCEPTION, "ERR_EXCEPTION");
        map.put(ERR_OP_PAUSED, "ERR_OP_PAUSED");
        return map;
    }

    /**
     * Returns the string name of the error code
     * Used for logging the error
     *
     * @param error the error code
     * @return the error's name as a string
     */
    public static String getErrorName(int error) {
        String name = ERROR_NAME_MAP.get(error);
        if (name == null) {
            // Codes missing from the map still get a usable name, e.g. -7 becomes "unknown (-7)".
            // Locale.US keeps the digits in ASCII.
            name = String.format(Locale.US, "unknown (%d)", error);
        }
        return name;
    }

    /** Helper method for converting timestamps in seconds to dates */
    public static Date timestampToDate(long timestamp) {
        // Converts seconds to milliseconds, e.g. 1500 becomes 1,500,000 ms. The multiplication is
        // done as a long.
        return new Date(timestamp * 1000L);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods needing implementation
    // Method for handling db init, open/close, re-key, and other maintenance operations
    ///////////////////////////////////////////////////////////////////////////

    /** Closes the underlying db */
    public abstract void close();

    ///////////////////////////////////////////////////////////////////////////
    // API and Field Access
    ///////////////////////////////////////////////////////////////////////////

    @Override
    @SuppressWarnings("WeakerAccess")
    public String getDbName() {
        return dbName;
    }
}
