package com.torbelix.android.composables.commons.bottombar

import com.torbelix.android.ui.R

/**
 * The five slots of [BottomBar] on each screen, left to right: forward, share, home, bookmark,
 * tabs. A screen disables the slots it gives no callback.
 */
enum class BottomBarItems(
    val firstBtnRes: BottomBarItemRes,
    val secondBtnRes: BottomBarItemRes,
    val thirdBtnRes: BottomBarItemRes,
    val fourthBtnRes: BottomBarItemRes,
    val fifthBtnRes: BottomBarItemRes
) {
    HOME, BROWSER, ZONE_SWITCHER;

    constructor() : this(
        BottomBarItemRes(R.drawable.ic_navigation_forward, R.string.bm_forward),
        BottomBarItemRes(R.drawable.ic_share, R.string.bm_share),
        BottomBarItemRes(R.drawable.ic_home, R.string.bm_home),
        BottomBarItemRes(R.drawable.ic_reader_bookmark_off, R.string.bm_bookmarks),
        BottomBarItemRes(R.drawable.ic_tab_box, R.string.bm_tabs)
    )
}
