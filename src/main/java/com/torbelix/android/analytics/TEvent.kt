/*
 * Defines an analytics event with a name, typed add methods returning a TEvent for chaining, and a
 * conversion to a StringKeyMap.
 */
package com.torbelix.android.analytics

import java.util.Date

abstract class TEvent {
    /**
     * @return Event name
     */
    abstract val name: String

    abstract fun add(param: String, value: String): TEvent

    abstract fun add(param: String, value: Long): TEvent

    abstract fun add(param: String, value: Double): TEvent

    abstract fun add(param: String, value: Boolean): TEvent

    abstract fun add(param: String, value: Date): TEvent

    abstract fun toAppsFlyerEvent(): StringKeyMap

    /**
     * Printing an event shows only its name, not its parameters.
     */
    override fun toString(): String {
        return name
    }

}
