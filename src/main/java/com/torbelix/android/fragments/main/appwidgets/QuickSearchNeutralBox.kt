/*
 * Same provider as QuickSearchBox, differing only in the TrackedScreen.QuickSearchBoxNeutral value
 * and the qsearch_box_widget_neutral layout it supplies.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.qsearch.QuickSearchWidgetProvider

class QuickSearchNeutralBox
    : QuickSearchWidgetProvider(TrackedScreen.QuickSearchBoxNeutral)
{
    override val layoutId = R.layout.qsearch_box_widget_neutral
}
