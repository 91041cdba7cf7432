/*
 * Builds a promotional card from a JSON config and rejects configs with a blank key, no parseable
 * splits, or a card already expired or read. One split becomes the active split, and most display
 * getters forward to it, returning null when none is set. setup posts visibility to a LiveData
 * and, when the context yields an activity, keeps replacing the active split from a flow while
 * that activity is started. Expiry comes from the configured time or a global boolean prop that
 * expire() sets.
 */
package com.torbelix.android.foreground.cards

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.client.model.retrieveClientManager
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import com.torbelix.android.utils.App
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.TentaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import java.util.Date

class PromoCard(cardJson: JSONObject) : StaticCardData(PROMO_CARD_PROGRESS) {
  override val key: String = cardJson.getString("card_key")
  val expirationTime = Date(cardJson.getLong("expiration_time"))
  /**
   * Global prop name read by isExpired and set by expire(). With card_key "spring" and no
   * expiry_condition, it is "spring.expired".
   */
  val expiryCondition = cardJson.optString("expiry_condition", "$key.expired")

  private val splitType: SplitType = SplitType.forName(cardJson.getString("split_type"))
  /**
   * Splits that fail to parse are skipped, so an array of three with one bad entry yields two. An
   * empty result makes init throw.
   */
  val splits: ArrayList<Split> = cardJson.getJSONArray("splits").run {
    ArrayList<Split>(length()).also { eligibleSplits ->
      for (i in 0 until length()) { try { eligibleSplits.add(Split(getJSONObject(i))) } catch (e: Exception) { { e }() } }
    }
  }

  init {
    // Runs after key and splits are initialised because it is declared after them. activeSplit is
    // not yet assigned here.
    if (StringUtils.isBlank(key) || splits.isEmpty() || isExpired() || isRead())
      throw CardConfigException("Can't build a promo card with the provided config: $this")
  }

  var activeSplit: Split? = null
  suspend fun expire() {
    retrieveGlobalPropsRepository().set(expiryCondition, true)
  }

  val primaryAction: String? get() = activeSplit?.run {
    // A split without a primary action reports "default". With no active split, the result is
    // null.
    if (primaryAction == null) "default" else primaryAction.toString()
  }
  override fun getTitle(context: Context) = activeSplit?.title
  override fun getContent(context: Context) = activeSplit?.content
  val imageUrl get() = activeSplit?.headerImageUrl
  val infoUrl get() = activeSplit?.infoUrl
  override fun getPositiveButton(context: Context) = activeSplit?.primaryButton
  val negativeButton get() = activeSplit?.secondaryButton
  val visibleContent get() = activeSplit?.visibleContent
  val closeTint get() = activeSplit?.closeTint
  val price get() = activeSplit?.price ?: 0f
  val tier get() = activeSplit?.tier
  override var progress: Int
    get() = super.progress
    set(value) {
      // Captured before the write so the discard event fires only on the unread-to-read
      // transition, and only when a split is active, not on later progress updates.
      val wasRead = isRead()
      super.progress = value
      if (!wasRead && isRead()) activeSplit?.also { split ->
        val tier = split.tier
        // A missing tier or blank SKU is reported as "N/A". A missing tier also gives currency
        // "N/A".
        retrieveAnalyticsManager().record(
          IT.PROMOCARD_DISCARDED,
          params = mapOf(
            "card_key" to key,
            "tier_sku" to (if (tier == null || StringUtils.isBlank(tier.sku)) "N/A" else tier.sku),
            "price" to price.toDouble(),
            "currency" to (tier?.storeCurrencyCode ?: "N/A")
          )
        )
      }
    }

  override fun shouldHide(context: Context): Boolean {
    return super.shouldHide(context) || isExpired()
  }

  val visibility = MutableLiveData<Boolean>()
  override fun load() = super.load()
  fun loadVisibilityCardLD(): LiveData<Boolean> = visibility
  /**
   * True once the expiration time has passed or the expiry prop is set. The !! throws if the
   * repository returns null.
   */
  fun isExpired() = expirationTime.before(Date())
    || retrieveGlobalPropsRepository().getBool(expiryCondition, false)!!

  /* Notification */
  fun notifyIfNeeded() {
    // Only the first emission is used, and its value is not inspected. The split is then resolved
    // against the application context on the network IO dispatcher, and if a split is found, this
    // card is passed to its notify.
    retrieveClientManager().isConfirmedPro()
      .take(1)
      .onEach { try {
        splitType.getActiveSplit(App.instance, splits)
          .also { activeSplit -> { "active split is $activeSplit" }() }
          ?.run { notify(this@PromoCard) }
      } catch (e: Exception) { { e }() } }
      .launchIn(CoroutineScope(AppExecutor.networkIODispatcher()))
  }

  /* Setup */
  suspend fun setup(context: Context?) {
    if (context == null) {
      { "can't set up promo card for invalid context" }()
      return
    }

    // Only splits tied to a tier SKU are checked against the client's purchase state.
    if (activeSplit?.run { StringUtils.isNotBlank(tierSku) }?:false) {
      if (retrieveClientManager().client.isProWithPurchase) {
        expire().run { visibility.postValue(false) }
      }
    }

    // Posts visibility from whichever split is active at this point, before the flow below
    // supplies later splits.
    activeSplit?.run {
      visibility.postValue(true)
      setup(context, this@PromoCard)
    }?:run { visibility.postValue(false) }

    val activity = TentaUtils.getActivityFromContext(context)
    if (activity != null) {
      // The flow is created once. repeatOnLifecycle collects it each time the activity reaches
      // STARTED and cancels collection below that state. A null emission hides the card, while a
      // split replaces activeSplit and is set up with this card.
      val splitsFLow = splitType.loadActiveSplit(context, splits)
      activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
          splitsFLow.cancellable().collect { nextSplit ->
            if (nextSplit == null) visibility.postValue(false) else {
              visibility.postValue(true)
              activeSplit = nextSplit
              nextSplit.setup(context, this@PromoCard)
            }
          }
        }
      }
    }
  }

  /* Handling user interaction */
  fun triggerPrimary(view: View): Boolean {
    { "triggering main action for %s".format(this) }()
    // Returns true only when the active split has a primary action, which is performed with the
    // view and this card.
    activeSplit?.primaryAction?.run {
      perform(view, this@PromoCard)
      return true
    }
    return false
  }

  override fun toString(): String {
    return ("PromoCard [\n" +
      "key: %s, split type '%s', %sread, %s\n" +
      "expirationTime: %s, expiryCondition: %s\n" +
      "active split: [%s]" +
    "]").format(
      key, splitType, if (isRead()) "" else "un", if (isExpired()) "expired" else "active",
      TentaUtils.DF_API_TIMESTAMP.format(expirationTime), expiryCondition,
      activeSplit
    )
  }

  companion object {
    const val PROMO_CARD_PROGRESS = 29999L
  }
}
