package com.torbelix.android.utils

/**
 * The brands the app is built for; the running one is the build's brand flavor.
 */
enum class Brand(val id: String, val browserBrand: String) {
    TENTA("tenta", "Tenta Browser"),
    AVG("avg", "AVG Secure Browser"),
    AVAST("avast", "Avast Secure Browser"),
    SEEKR("seekr", "Seekr Browser");

    companion object {
        private val current: Brand = entries.firstOrNull { it.id == BuildConfig.FLAVOR_brand } ?: TENTA

        operator fun invoke(): Brand = current

        /** True when the running brand is one of [brands]. */
        fun get(vararg brands: Brand): Boolean = current in brands
    }
}

/** Whether the realtime messaging channel runs for this brand. */
const val MESSAGING_ENABLED = true
