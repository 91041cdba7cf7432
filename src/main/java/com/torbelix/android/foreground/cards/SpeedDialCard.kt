/*
 * A static card whose priority falls as its sort value rises, so sort 0 ranks highest.
 */
package com.torbelix.android.foreground.cards

import androidx.annotation.LayoutRes

class SpeedDialCard(

    id: Long,
    @LayoutRes layoutResource: Int,
    sort: Int) : StaticCardData(id) {

    init {
        priorityPeriod = sort
    }

    override fun getPriority(): Long {
        return (Long.MAX_VALUE - priorityPeriod)
    }
}
