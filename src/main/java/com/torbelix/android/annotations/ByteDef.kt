/*
 * Meta-annotation holding a flag and a list of allowed Byte constants.
 */
package com.torbelix.android.annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class ByteDef(val flag: Boolean = false, vararg val value: Byte = [])
