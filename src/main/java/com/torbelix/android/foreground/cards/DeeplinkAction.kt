package com.torbelix.android.foreground.cards

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * card action that opens an url
 */
class DeeplinkAction<C: StaticCardData>(deepLink: String) : KeyedCardAction<C>(deepLink) {
    private val uri = Uri.parse(deepLink)
    override fun perform(container: View, card: C) {
        uri?.let {
            { "performing action on " + card } // log spy

            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The container's context need not be an Activity, and starting an activity from any
            // other context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // create new task for the intent
            container.context.startActivity(intent)
        }
    }

}
