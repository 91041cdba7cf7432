/*
 * Builds one promotional split from a JSON object: localized texts, button labels, a close-button
 * tint, a header image, primary and secondary actions and an optional notification. The
 * constructor rejects configs that have no keys, or whose title, content and primary button are
 * all blank. setup resolves the billing offer for tierSku on a background thread once, then
 * switches back to the main looper to store it and run applyTier. If the offer is already
 * resolved, or there is no sku, setup calls applyTier directly. applyTier fills the stored content
 * pattern with the formatted price and sets visibleContent, so content and visibleContent are only
 * final after setup has run.
 */
package com.torbelix.android.foreground.cards

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.TentaImageUtils
import com.torbelix.android.utils.TentaUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.JvmField
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONObject

/**
 * A promotional split, shown on a [PromoCard].
 */
class Split(splitJson : JSONObject) : LocalizedContent {
    
    /** keys of this split */
    @JvmField val splitKeys : Array<String> =
        with(splitJson.getJSONArray("split_keys")) { Array(length()) { getString(it) } }
    /** The billing sku of the associated tier */
    val tierSku : String? = splitJson.optString("split_tier")
    /** The offer resolved for the above sku */
    var tier : ProOffer? = null
    
    var title : String? = null
    var content : String? = null
    /**
     * Keeps the raw localized content so that each applyTier call formats from the template, not
     * from text that was already formatted.
     */
    private var contentPattern : String? = null
    val primaryButton : String?
    val secondaryButton : String?
    val closeTint : Int
    val headerImageUrl : String?
    internal val primaryAction : KeyedCardAction<PromoCard>?
    private val secondaryAction : KeyedCardAction<PromoCard>?
    val infoUrl : String?
    private val notification : PromoNotification?
    var visibleContent : Boolean? = null
    
    /**
     * Each localized lookup gets both the full language tag (for example "pt-BR") and the bare
     * language ("pt").
     */
    init {
        val locale = Locale.getDefault()
        val languageTag = locale.toLanguageTag()
        val language = locale.language
        getLocalizedString(splitJson, "title", languageTag, language).also { title = it }
        getLocalizedString(splitJson, "content", languageTag, language).also { content = it; contentPattern = it }
        primaryButton = getLocalizedString(splitJson, "button_primary", languageTag, language)
        secondaryButton = getLocalizedString(splitJson, "button_secondary", languageTag, language)
        // With no configured tint, "#00000000" parses to a fully transparent color. A malformed
        // string makes Color.parseColor throw during construction.
        closeTint = Color.parseColor(splitJson.optString("button_close_tint", "#00000000"))
        headerImageUrl = getLocalizedString(splitJson, "header_image", languageTag, language)
        // optString returns "" for a missing "split_tier", which counts as blank. So a split
        // without a tier defaults its primary action to "expire". A split with a tier but no
        // "action_primary" gets a null fallback, and createAction then yields no primary action.
        val primaryAction =
            splitJson.optString("action_primary", if (StringUtils.isBlank(tierSku)) "expire" else null)
        this.primaryAction = createAction(primaryAction)
        val secondaryAction = splitJson.optString("action_secondary", "expire")
        this.secondaryAction = createAction(secondaryAction)
        infoUrl = getLocalizedString(splitJson, "info_url", languageTag, language)
        notification = PromoNotification.load(splitJson)
        // One non-blank value among title, content and primary button is enough to pass this
        // check.
        if (splitKeys.isEmpty() || StringUtils.isAllBlank(title, content, primaryButton)) {
            throw CardConfigException(
                """
                    Can't build a split with the provided config: $this
                    JSON: $splitJson
                    """.trimIndent(),
            )
        }
    }
    
    fun applyTier(context : Context?) {
        if (context == null) {
            return
        }
        val t = tier
        // The tier is applied only when an offer is resolved, its sku still matches tierSku, and
        // there is content to format. Otherwise visibleContent only records whether content has
        // text.
        if (t == null || tierSku != t.sku || StringUtils.isBlank(content)) {
            "not applying tier $tierSku :: $tier"
            visibleContent = StringUtils.isNotBlank(content)
            return
        }
        // The price comes from the introductory micros when they are positive, otherwise from the
        // store micros. For example, 0 and 4_990_000 give 4.99, which a US locale with USD formats
        // as "$4.99", turning "Only %s" into "Only $4.99". An unknown currency code makes
        // Currency.getInstance throw.
        NumberFormat.getCurrencyInstance(TentaUtils.getApplicationLocale(context)).apply {
            maximumFractionDigits = 2
            currency = Currency.getInstance(t.storeCurrencyCode)
        }.also {
            visibleContent = true
            // Content is overwritten with the formatted text; the original pattern is kept in
            // contentPattern.
            content = contentPattern!!.format(it.format(price.toDouble()))
        }
    }
    
    /**
     * Compares the same field set as hashCode. notification, contentPattern and visibleContent are
     * ignored. Because applyTier rewrites content, a split's equality and hash change once a tier
     * is applied.
     */
    override fun equals(other : Any?) : Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> {
                val split = other as Split
                EqualsBuilder()
                    .append(closeTint, split.closeTint)
                    .append(splitKeys, split.splitKeys)
                    .append(tierSku, split.tierSku)
                    .append(tier, split.tier)
                    .append(title, split.title)
                    .append(content, split.content)
                    .append(primaryButton, split.primaryButton)
                    .append(secondaryButton, split.secondaryButton)
                    .append(headerImageUrl, split.headerImageUrl)
                    .append(infoUrl, split.infoUrl)
                    .append(primaryAction, split.primaryAction)
                    .append(secondaryAction, split.secondaryAction)
                    .isEquals
            }
        }
    }
    
    /** The introductory price if there is one, else the store price, in currency units. */
    val price : Float
        get() = tier?.run { introductoryPriceAmountMicros.takeUnless { it <= 0 } ?: storePriceMicros }?.div(1000_000f)
            ?: 0f
    
    /**
     * Must list the same fields as equals, so that equal splits hash alike.
     */
    override fun hashCode() : Int {
        return HashCodeBuilder(17, 37)
            .append(splitKeys)
            .append(tierSku)
            .append(tier)
            .append(title)
            .append(content)
            .append(primaryButton)
            .append(secondaryButton)
            .append(headerImageUrl)
            .append(closeTint)
            .append(infoUrl)
            .append(primaryAction)
            .append(secondaryAction)
            .toHashCode()
    }
    
    @WorkerThread
    suspend fun notify(card : PromoCard) {
        "notifying $notification on ${card}.key"
        // Does nothing when the split config had no notification.
        notification?.notify(card, this)
    }
    
    fun setup(context : Context?, card : PromoCard) {
        if (context == null) {
            "can't set up split for invalid context"
            return
        }
        // Expired or read cards are left untouched, so visibleContent stays null for them.
        if (card.isExpired() || card.isRead) {
            return
        }
        "setting up card for split\n ${this@Split}"
        // The offer is fetched only while tier is unset and a sku exists. Later calls reuse the
        // stored tier.
        if (tier == null && StringUtils.isNotBlank(tierSku)) {
            "loading tier $tierSku"
            AppExecutor.launchOnAsyncThread {
                // The BillingManager comes from the application's singleton Hilt graph through the
                // entry point declared below. proOffer may return no offer.
                val offer = EntryPointAccessors
                    .fromApplication(context, BillingManagerInjectorEntryPoint::class.java)
                    .billingManager.proOffer(tierSku)
                val mainLooper = Looper.getMainLooper()
                if (mainLooper == null) {
                    "main looper is null, can't update split for $tier"
                    return@launchOnAsyncThread
                }
                // Tier is written and applied on the main thread. The card is checked again
                // because it may have expired or been read while the offer was loading.
                Handler(mainLooper).post {
                    if (card.isExpired() || card.isRead) return@post
                    // A null offer leaves tier as it was, so applyTier then only sets
                    // visibleContent.
                    offer?.also { tier = it }
                    applyTier(context)
                }
            }
        } else {
            applyTier(context)
        }
    }
    
    /**
     * Unlike equals, this includes the notification and renders closeTint as a hex string.
     */
    override fun toString() : String {
        return """
        Split [
          keys: %s,
          tier: %s --> %s
          title: %s
          content: %s
          primary: %s --> %s
          secondary: %s --> %s
          closeTint: %s
          headerImageUrl: %s
          infoUrl: %s,
          notif: %s]
        """.trimIndent().format(
            splitKeys.contentToString(),
            tierSku,
            tier,
            title,
            content,
            primaryButton,
            primaryAction,
            secondaryButton,
            secondaryAction,
            TentaImageUtils.getColorHex(closeTint, true),
            headerImageUrl,
            infoUrl,
            notification,
        )
    }
    
    /**
     * Lets this non-injected class pull the BillingManager from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BillingManagerInjectorEntryPoint {
        
        val billingManager : BillingManager
    }
    
    companion object {
        
        /**
         * A blank action gives null, the literal "expire" gives an ExpireAction, and any other
         * string is passed unchanged to a DeeplinkAction.
         */
        private fun createAction(action : String?) : KeyedCardAction<PromoCard>? {
            if (StringUtils.isBlank(action)) {
                return null
            }
            return if (StringUtils.equals(action, "expire")) ExpireAction() else DeeplinkAction(action!!)
        }
    }
}
