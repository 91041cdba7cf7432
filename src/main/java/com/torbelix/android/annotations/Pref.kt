package com.torbelix.android.annotations

/**
 * Annotation used for attaching several meta-properties to a preference
 * @property back The type of backing storage for the given preference value.
 * Valid values are one of [Backing]
 * @property note A helpful description of the given preference
 * @property type The type of data the preference is storing. Valid values are one of [Pref.Type]
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Pref(
    val back: Byte,
    val note: String = "",
    val type: Byte = Type.TEXT,
) {
    /**
     * Constants indicating the type of values to be stored
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        /**
         * Byte values to match Pref.type; TEXT (0) is used when a Pref omits its type.
         */
        companion object {
            // plain text
            const val TEXT: Byte = 0
            const val INT: Byte = 1
            const val BOOL: Byte = 2
            const val LIST: Byte = 3
            const val FLOAT: Byte = 4
        }
    }
}
