package com.torbelix.android.utils

import gotenta.Gotenta

object DomainUtils {


    /** Extract the main domain from url. */
    fun getMainDomain(url: String?): String? {
        // Null, blank and any exception from Gotenta all give null.
        return if (url == null || url.isBlank()) null else try {
            Gotenta.getMainDomain(url)
        } catch (e: Exception) {
            null
        }
    }


    /** Try to extract the main domain from a host. */
    fun getMainDomainFromHost(host: String?): String? {
        return if (host == null || host.isBlank()) null else try {
            Gotenta.getMainDomainFromHost(host)
        } catch (e: Exception) {
            null
        }
    }
}
