/*
 * Gives property types byte codes and turns stored strings back into those types, falling back to
 * defaultValue when the value is null or parsing throws. STRING and any unknown code return the
 * string unchanged.
 */
package com.torbelix.android.repo.props.utils

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PropType {
    companion object {
        const val INT: Byte = 0
        const val LONG: Byte = 1
        const val FLOAT: Byte = 2
        const val BOOL: Byte = 3
        const val STRING: Byte = 4
    }

    interface Helper {
        companion object {
            @Suppress("UNCHECKED_CAST")
            fun <T> parse(propType: Byte, value: String?, defaultValue: T?): T? {
                return (value?.let {
                    try {
                        when (propType) {
                            INT -> value.toInt()
                            LONG -> value.toLong()
                            FLOAT -> value.toFloat()
                            // toBoolean never throws: only "true", in any case, gives true, so
                            // "yes" yields false rather than defaultValue.
                            BOOL -> value.toBoolean()
                            else -> value
                        }
                    } catch (ignored: Throwable) {
                        return defaultValue
                    }
                } ?: defaultValue) as T?
            }
        }
    }
}
