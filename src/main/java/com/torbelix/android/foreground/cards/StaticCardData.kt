package com.torbelix.android.foreground.cards

import android.content.Context
import android.view.View
import com.torbelix.android.logic.R
import com.torbelix.android.repo.main.entities.ATentaData
import com.torbelix.android.repo.main.models.ACardModel
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.utils.Logger
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A static homescreen card whose progress is kept in the global props.
 */
open class StaticCardData(id : Long) : ACardModel(id, 1, Date(), 0) {
    
    companion object {
        
        val CARD_SD : Int = R.layout.speeddial_item
        val CARD_SD_ADD : Int = R.layout.speeddial_item_add
        const val CARD_SD_USER_OFFSET = 5000
        const val CARD_ID_VERSION = 29998
        const val CARD_ID_LOVETENTA = 29997
        const val CARD_ID_PROMO = 29999
        /** Placeholder id for speed dials. */
        const val SD_PLACEHOLDER_ID = 29000
        const val CARD_SD_PROMO_OFFSET = 2000
    }
    
    /** Compose draws these cards; they have no layout of their own. */
    override fun getLayoutResource(): Int = 0

    /** The speed dial this card was defined for.  */
    var speedDial : SpeedDial? = null
    /** Progress of this card, persisted in the global props.  */
    open var progress = 0
        /**
         * Sets the progress of this card, saves it and updates the state accordingly.
         *
         * @param value new progress.
         */
        set(value) {
            // Saving and the state update happen only on a real change. State 0 means read and 1
            // means unread.
            val old = progress
            if (progress != value) {
                field = value
                save()
                state = if (isRead) 0 else 1
            }
            "$id ${key} progress changed $old --> $value, %${if (isRead) "" else "un"}" +
                " --$state"
        }
    /**
     * Progress writes to the global props run on this IO scope, so save never blocks the caller.
     */
    protected val scope = CoroutineScope(Dispatchers.IO)
    /** Number of pages; the card is read once the progress reaches it.  */
    var pageCount = 0x1
    var title = 0
    var content = 0
    var positiveButton = 0
    var footer = 0
    
    /**
     * Loads its progress from the global props and updates the state.
     *
     * @return this card instance.
     */
    open fun load() : StaticCardData? {
        "homescreen.card.progress.%s".format(Locale.US, key)
            .also { progress = retrieveGlobalPropsRepository().getInt(it, progress)!! }
            .also { state = if (isRead) 0 else 1 }
            .also {
                "loaded card with ${String}.format(Locale.US, GPROP_CARD_PROGRESS_TEMPLATE, key) :: ${this@StaticCardData}"
            }
        // Progress is assigned through its setter above, so a stored value that differs from the
        // current one is saved back again.
        return this
    }
    
    fun save() {
        "homescreen.card.progress.%s".format(Locale.US, key)
            .also { "setting $it :: $progress" }
            .also { scope.launch { retrieveGlobalPropsRepository().set(it, "${progress}") } }
            .also {
                // The write was launched asynchronously, so the value read back here may still be
                // the previous one.
                Logger.trace { "set $it :: ${retrieveGlobalPropsRepository().getInt(it, -99)} ($progress)" }
            }
    }
    
    open fun getTitle(context : Context) : String? {
        // A resource id of 0 means the card has no such text.
        return if (title == 0) null else context.getString(title)
    }
    
    open fun getContent(context : Context) : String? {
        return if (content == 0) null else context.getString(content)
    }
    
    open fun getPositiveButton(context : Context) : String? {
        return if (positiveButton == 0) null else context.getString(positiveButton)
    }
    
    fun getFooter(context : Context) : String? {
        return if (footer == 0) null else context.getString(footer)
    }
    
    open fun setup(container : View) {
    }
    
    /** @return true if this card should not be displayed on the user UI.  */
    open fun shouldHide(context : Context) : Boolean {
        return isRead
    }
    
    override fun compareTo(other : ACardModel) : Int {
        return if (other is StaticCardData) {
            val diff = id - other.id
            // Static cards are ordered by ascending id. The difference is taken as a Long and
            // reduced to its sign.
            if (diff == 0L) 0 else if (diff < 0) -0x1 else 0x1
        } else {
            super.compareTo(other)
        }
    }
    
    override fun equals(other : Any?) : Boolean {
        // Any ATentaData with the same id counts as equal. Null or other types fail the cast and
        // give false.
        return try {
            (other as ATentaData).id == id
        } catch (e : Exception) {
            false
        }
        
    }
    
    open val key : String?
        get() = id.toString()
    
    override fun getPriority() : Long {
        // Static cards rank after any priority up to Integer.MAX_VALUE, e.g. id 29999 gives
        // 2147513646.
        return Integer.MAX_VALUE.toLong() + id
    }
    
    override fun hashCode() : Int {
        return id.hashCode()
    }
    
    override fun isRead() : Boolean {
        // A card is read only when progress equals pageCount exactly, not when it goes past it.
        return pageCount == progress
    }
    
    override fun toString() : String {
        return "StaticCardData : id=$id" +
            ", priority=$priority | $priorityPeriod" +
            ", state=${state}" +
            ", speedDial=$speedDial" +
            ", pageCount=$pageCount" +
            ", progress=$progress" +
            ", title=\'$title\'" +
            ", content=\'$content\'" +
            ", positiveButton=\'$positiveButton\'" +
            ", footer=\'$footer\'" +
            "}"
    }
}
