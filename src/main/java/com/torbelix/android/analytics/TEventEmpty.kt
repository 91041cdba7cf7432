/*
 * Implements TEvent with an empty name and add methods that drop their values.
 */
package com.torbelix.android.analytics

import java.util.Date

class TEventEmpty : TEvent() {
    override val name: String
        get() = ""

    /**
     * Narrowing the return type to TEventEmpty keeps chained calls on this same instance and its
     * subtype.
     */
    override fun add(param: String, value: String): TEventEmpty {
        return this
    }

    override fun add(param: String, value: Long): TEventEmpty {
        return this
    }

    override fun add(param: String, value: Double): TEventEmpty {
        return this
    }

    override fun add(param: String, value: Boolean): TEventEmpty {
        return this
    }

    override fun add(param: String, value: Date): TEventEmpty {
        return this
    }

    /**
     * Always empty, since no added value is kept.
     */
    override fun toAppsFlyerEvent(): StringKeyMap {
        return emptyMap()
    }

    override fun toString(): String {
        return name
    }
}
