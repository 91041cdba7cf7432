/*
 * Static card data passing 29998L to its parent, with two pages.
 */
package com.torbelix.android.foreground.cards

class VersionCardData : StaticCardData(29998L) {

    init {
        pageCount = 2
    }

}
