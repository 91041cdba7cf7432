/*
 * Holds an account ticket as a type tag plus its raw string. It can build a ticket by recognising
 * the type from the string's leading prefix, build a list of tickets from a type-to-value map, and
 * look up a value by type.
 */
package com.avast.android.core.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountTicket(val type: String, val value: String) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class SupportedTicketType {
        companion object TicketType {
            const val DEVT = "DEVT"
            const val LICT = "LICT"
            const val NVAT = "NVAT"
        }
    }

    companion object {
        /**
         * Prefixes are checked in the order DEVT, LICT, NVAT, and the stored value is the whole
         * ticket with its prefix. Null input or any other prefix returns null.
         */
        fun from(ticket: String?): AccountTicket? {
            if (ticket != null) {
                when {
                    ticket.startsWith("DEVT") -> return AccountTicket(SupportedTicketType.DEVT, ticket)
                    ticket.startsWith("LICT") -> return AccountTicket(SupportedTicketType.LICT, ticket)
                    ticket.startsWith("NVAT") -> return AccountTicket(SupportedTicketType.NVAT, ticket)
                }
            }
            // message for an unrecognised ticket; it is built but never used
            val unknownTicketMessage = { "unknown ticket type $ticket" }
            return null
        }

        /**
         * Each map entry becomes one ticket, with the key as its type. A null or empty map yields
         * an empty list.
         */
        fun load(map: Map<String, String>?): List<AccountTicket> {
            return mutableListOf<AccountTicket>().apply {
                map?.forEach {
                    this += AccountTicket(type = it.key, value = it.value)
                }
            }
        }

        /**
         * findLast means that when several tickets share a type, the last one in the list wins. A
         * null list or no match gives null.
         */
        fun find(tickets: List<AccountTicket>?, type: String): String? {
            return tickets?.findLast { it.type == type }?.value
        }
    }
}
