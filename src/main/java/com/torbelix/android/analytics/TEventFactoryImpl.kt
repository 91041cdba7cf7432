/*
 * Builds TEventImpl events: impression and interaction start from the page event types and add
 * screen group and id, while the create methods pass a name, or an EventType with suffix, to the
 * constructor; all then apply the caller's params.
 */
package com.torbelix.android.analytics

internal class TEventFactoryImpl : TEventFactory<TEventImpl> {
    override fun impression(screenGroup: String, screenId: Int, params: StringKeyMap?): TEventImpl {
        // The screen id goes through the Long overload, since TEvent has no Int add; params are
        // applied after the fixed keys.
        return TEventImpl(EventType.PAGE_IMPRESSION)
            .add("screen_group", screenGroup)
            .add("screen_id", screenId.toLong())
            .applyParams(params)
    }

    override fun interaction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String?,
        params: StringKeyMap?
    ): TEventImpl {
        val ev = TEventImpl(EventType.PAGE_INTERACTION)
            .add("screen_group", screenGroup)
            .add("screen_id", screenId.toLong())
            .add("event_action", action)
            .applyParams(params)
        // Added after applyParams; a null element adds no key.
        if (element != null) {
            ev.add("element_name", element)
        }
        return ev
    }

    override fun create(name: String, params: StringKeyMap?): TEventImpl {
        return TEventImpl(name).applyParams(params)
    }

    override fun create(action: EventType, suffix: String?, params: StringKeyMap?): TEventImpl {
        return TEventImpl(action, suffix).applyParams(params)
    }
}
