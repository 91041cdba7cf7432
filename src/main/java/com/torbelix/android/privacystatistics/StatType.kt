package com.torbelix.android.privacystatistics

/**
 * The privacy statistics tiles. [order] is the tile's default position (0 = disabled); the
 * position the user chose is stored under [statName].
 */
enum class StatType(var order: Int, val available: Boolean = true) {
    PRIVATE_DATA(1),
    MALWARE_BLOCKED(2),
    ADS_BLOCKED(3),
    REAL_IP(4);

    /** Preference key of this tile's position. */
    fun statName(): String = PREFIX + name

    companion object {
        private const val PREFIX = "STAT_ORDER_"

        /** The type whose [statName] is [fullName]. */
        fun getFromFullName(fullName: String): StatType = valueOf(fullName.removePrefix(PREFIX))
    }
}
