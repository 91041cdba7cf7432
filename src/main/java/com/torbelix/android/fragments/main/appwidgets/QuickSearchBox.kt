/*
 * Constructs the quick search widget provider with TrackedScreen.QuickSearchBoxGreen and gives it
 * the qsearch_box_widget layout, inheriting all other behavior.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.qsearch.QuickSearchWidgetProvider

class QuickSearchBox : QuickSearchWidgetProvider(TrackedScreen.QuickSearchBoxGreen) {

    override val layoutId = R.layout.qsearch_box_widget

}
