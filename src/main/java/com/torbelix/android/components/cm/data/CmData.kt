/*
 * Base holder of a CM item's resource IDs, extended by CmCardData and CmPageData.
 */
package com.torbelix.android.components.cm.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class CmData(
    @DrawableRes val headerImage: Int,
    val title: Int,
    @StringRes val body: Int,
    @StringRes val positiveText: Int,
    @StringRes val negativeText: Int,
) {
    /**
     * Prints the class name followed by the raw title ID as a number.
     */
    override fun toString(): String = "${this.javaClass.simpleName} ${this.title}"
}
