package com.torbelix.android.sync.entities

import android.util.Base64
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import java.util.Date

/**
 * Stores a synced "nigori" key record: its passphrase type, passphrase and salt.
 */
@Entity(
        tableName = "sync_nigori",
        primaryKeys = ["entity_id", "key_name"],
        foreignKeys = [ForeignKey(entity = SyncEncryptedEntity::class, childColumns = ["entity_id"],
                parentColumns = ["_id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("entity_id")]
)
/**
 * Rows are keyed by entity_id plus key_name, so one encrypted entity can hold several named keys.
 * Deleting the parent SyncEncryptedEntity row cascades to its nigori rows.
 */
class SyncNigoriEntity(

        @ColumnInfo(name = "entity_id")
        var entityId: Long = 0,

        @ColumnInfo(name = "key_name")
        var keyName: String,

        @ColumnInfo(name = "passphrase_type", defaultValue = "${PASSPHRASE_TYPE_DEFAULT}")
        var passphraseType: Int,

        @ColumnInfo(name = "passphrase", typeAffinity = ColumnInfo.BLOB)
        var passphrase: ByteArray?,

        @ColumnInfo(name = "salt", typeAffinity = ColumnInfo.BLOB)
        var salt: ByteArray?,

        @ColumnInfo(name = "id_string")
        override var idString: String?,

        @ColumnInfo(name = "client_id_string")
        override var clientIdString: String?,

        @ColumnInfo(name = "synced", defaultValue = "0")
        override var isSynced: Boolean,

        @ColumnInfo(name = "migration_time")
        val migrationTime: Date

) : ISyncy {

    /**
     * Room does not use this constructor. entityId starts at 0, and a null migrationTime becomes
     * Date(0) because the column is non-null.
     */
    @Ignore
    constructor(keyName: String, passphraseType: Int, passphrase: ByteArray?,
                salt: ByteArray?, migrationTime: Date?, idString: String?, clientIdString: String?, synced: Boolean)
            : this(0, keyName, passphraseType, passphrase, salt, idString, clientIdString, synced, migrationTime
            ?: Date(0))

    /**
     * Constructor to create a simple passphrase nigori model.
     *
     * @param idString the id string, also used as the client id string.
     * @param passphrase the passphrase of this nigori.
     * @param passphraseType the type of the passphrase.
     */
    @Ignore
    constructor(idString: String, passphrase: ByteArray, passphraseType: Int)
            : this("", passphraseType, passphrase, null, Date(0), idString, idString, false)

    fun isForCustomPassphrase(): Boolean = passphraseType == PASSPHRASE_TYPE_CUSTOM

    /**
     * Determines whether the passphrase type is custom and needs the password as the passphrase
     */
    fun needsPassword(): Boolean {
        // If this is nigori of custom password
        if (isForCustomPassphrase()) {
            // If the password is null or length is zero
            if (passphrase?.isNotEmpty() != true) {
                // If password is not available
                return true
            }
        }
        // Non-custom passphrase types never need a password, even when passphrase is null or
        // empty.
        return false
    }

    override fun toString(): String {
        // Precision limits truncate fields. entityId 12345 prints as "12", and keyName and the
        // passphrase text print at most 8 characters. A null passphrase or salt prints "null".
        return String.format("SyncNigori [%1\$2.2s|%2\$s %3\$8.8s passphrase: %4\$8.8s, b64salt: %5\$s]",
                entityId, passphraseType, keyName,
                passphrase?.run { String(this) }, salt?.run { Base64.encodeToString(this, Base64.NO_WRAP) })
    }

    /**
     * PASSPHRASE_TYPE_DEFAULT is also templated into the passphrase_type column default, so
     * changing it changes the schema default.
     */
    companion object {

        /**
         * Passphrase type of a custom passphrase.
         */
        const val PASSPHRASE_TYPE_CUSTOM = 4

        /**
         * Default passphrase type.
         */
        const val PASSPHRASE_TYPE_DEFAULT = 2
    }
}
