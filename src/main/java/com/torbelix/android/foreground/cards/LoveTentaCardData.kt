/*
 * A home-screen card that sets its title, content and positive-button string resources on
 * construction, and stays hidden until the app has been installed for over three days or started
 * at least six times.
 */
package com.torbelix.android.foreground.cards

import android.content.Context
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import com.torbelix.android.ui.R

class LoveTentaCardData : StaticCardData(29997) {

    init {
        title = R.string.homescreen_card_lovetenta_title
        content = R.string.homescreen_card_lovetenta_content
        positiveButton = R.string.homescreen_card_lovetenta_action_ok
    }

    companion object {}

    fun getNegativeButton(context: Context): String = context.getString(R.string.not_now)

    override fun shouldHide(context: Context): Boolean {
        val parentResult = super.shouldHide(context)
        // The parent's hide decision wins outright, so the props repository is only read when the
        // parent would show the card.
        if(parentResult) return true // (parent) shouldHide=true already screws up showing
        // if app is installed long enough OR the app has been started enough times, will show it
        val propsRepo = retrieveGlobalPropsRepository(context)
        val currentTime = System.currentTimeMillis()
        // A missing install time defaults to now, which gives zero elapsed time, so only the start
        // count can then make the card show.
        val appInstalledAt = propsRepo.getLong(PrefLiterals.APP_INSTALLED, currentTime)!!
        val appStartCount = propsRepo.getLong(PrefLiterals.APP_STARTCOUNT, 0)!!
        // The threshold is 259,200,000 ms and must be strictly exceeded; for example, 5 starts on
        // day 2 still hide the card.
        val timeElapsed = (currentTime - appInstalledAt) > 3 * 24 * 3600 * 1000L // 3 days
        val rateThresholdReached = appStartCount >= 6 // 6 starts
        val okToShow = rateThresholdReached || timeElapsed
        {
            "${this::class.java.simpleName} - start count ${if(rateThresholdReached) "" else "NOT "}, ellapsed time ${if(timeElapsed) "" else "NOT "}! --> should ${if(okToShow) "SHOW" else "HIDE"}"
        } // log spy
        return !okToShow
    }
}
