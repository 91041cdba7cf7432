/*
 * Pairs each widget action with the intent action string it uses, and maps a received string back
 * to its entry.
 */
package com.torbelix.android.widgets

enum class WidgetAction(val action: String) {

    ACTION_DEVICEWIDE("com.torbelix.android.Widget.DEVICE_WIDE"),
    ACTION_DEVICEWIDE_SETTINGS("com.torbelix.android.Widget.DEVICE_WIDE_SETTINGS"),
    ACTION_OPEN_FAVORITE("com.torbelix.android.Widget.OPEN_FAVORITE"),
    ACTION_ADD_FAVORITE("com.torbelix.android.Widget.ADD_FAVORITE"),
    ACTION_QUICKSEARCH("com.torbelix.android.Widget.QUICK_SEARCH"),
    ACTION_VOICESEARCH("com.torbelix.android.Widget.VOICE_SEARCH"),
    ACTION_OPEN_BLOGNEWS("com.torbelix.android.Widget.OPEN_BLOGNEWS"),
    ACTION_AVAST_BLOG("com.torbelix.android.Widget.ACTION_AVAST_BLOG"),
    ACTION_HOME("com.torbelix.android.Widget.HOME");

    companion object {
        /**
         * Scans entries in declaration order with exact, case-sensitive matching, so
         * "com.torbelix.android.Widget.HOME" yields ACTION_HOME, while a null or unknown string
         * returns null.
         */
        fun getWidgetAction(action: String?): WidgetAction? {
            values().forEach {
                if (it.action == action) {
                    return it
                }
            }
            return null
        }
    }

}
