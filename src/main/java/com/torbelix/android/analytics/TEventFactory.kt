package com.torbelix.android.analytics

/**
 * Defaults for the optional parameters live here. Kotlin overrides cannot redeclare them, so
 * implementations inherit these. The bound on E allows nullable event types.
 */
interface TEventFactory<E : TEvent?> {
    /**
     * Creates page impression event.
     *
     * @param screenGroup - screen type.
     * @param screenId - screen id (same screen group can have different instances).
     * @param params - event parameters, optional.
     *
     * @return Event.
     */
    fun impression(screenGroup: String, screenId: Int, params: StringKeyMap? = null): E

    /**
     * Creates page interaction event.
     *
     * @param screenGroup - screen type.
     * @param screenId - screen id (same screen group can have different instances).
     * @param action - interaction action name.
     * @param params - event parameters, optional.
     *
     * @return Event.
     */
    fun interaction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String? = null,
        params: StringKeyMap? = null
    ): E

    /**
     * Creates custom event.
     *
     * @param name - event name.
     * @param params - event parameters, optional.
     *
     * @return Event.
     */
    fun create(name: String, params: StringKeyMap? = null): E

    /**
     * Creates predefined event.
     *
     * @param action - predefined event type.
     * @param params - event parameters, optional.
     *
     * @return Event.
     */
    fun create(action: EventType, suffix: String? = null, params: StringKeyMap? = null): E
}
