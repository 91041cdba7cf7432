/*
 * Bit flags that name the vpn-center data sets (certs, DNS servers, locations), with Helper tests
 * for each single flag.
 */
package com.torbelix.android.vpn.vpncenter

@Retention(AnnotationRetention.SOURCE)
annotation class VpnCenterAPI {
    companion object {
        const val certs = 1 shl 8
        const val dnses = 1 shl 0
        const val locations = 1 shl 4
        /**
         * 0x1111 contains bits 0x1, 0x10 and 0x100, so all three Helper checks return true for it.
         */
        const val everything = 0x1111
    }

    interface Helper {
        companion object {
            @JvmStatic fun isCerts(api: Int): Boolean {
                // The infix and binds tighter than ==, e.g. 0x110 and 0x100 gives 0x100, so the
                // result is true.
                return api and certs == certs
            }
            @JvmStatic fun isDnses(api: Int): Boolean {
                return api and dnses == dnses
            }
            @JvmStatic fun isLocations(api: Int): Boolean {
                return api and locations == locations
            }
        }
    }
}
