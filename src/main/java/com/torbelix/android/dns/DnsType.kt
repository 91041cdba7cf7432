package com.torbelix.android.dns

/** The known DNS providers, by the ids the server and the dnses table use. */
enum class DnsType(val id: Long) {
    TENTA_DNS(1L),
    GOOGLE_DNS(2L),
    OPENNIC_DNS(3L),
    LEVEL3_DNS(4L),
    OPENDNS_DNS(5L),
    CLOUDFLARE_DNS(6L),
    QUAD9_DNS(7L)
}
