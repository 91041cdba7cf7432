/*
 * Every factory method ignores its arguments and returns the one event created with the factory.
 */
package com.torbelix.android.analytics

class TEventFactoryEmpty : TEventFactory<TEventEmpty> {
    /**
     * Shared by all callers; TEventEmpty holds no fields, so no call can leave data in it for
     * another.
     */
    private val emptyEvent = TEventEmpty()

    override fun impression(screenGroup: String, screenId: Int, params: StringKeyMap?): TEventEmpty {
        return emptyEvent
    }

    override fun create(name: String, params: StringKeyMap?): TEventEmpty {
        return emptyEvent
    }

    override fun create(action: EventType, suffix: String?, params: StringKeyMap?): TEventEmpty {
        return emptyEvent
    }

    override fun interaction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String?,
        params: StringKeyMap?
    ): TEventEmpty {
        return emptyEvent
    }
}
