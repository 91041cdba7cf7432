/*
 * Connects to Play Billing once per process and mirrors its subscription data into flows. Each
 * known SKU gets a state flow and a details flow, created together and never removed. A successful
 * setup queries details and then purchases, and the results are routed into those flows by SKU.
 * Purchase callbacks and resume refreshes pass through processPurchaseList, which maps purchase
 * states to SkuState. billingFlowInProcess covers the span from a launched flow to its purchase
 * callback, and refresh adds SKUs and then either reconnects or re-queries at once.
 */
package com.torbelix.android.legacy.api

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.torbelix.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Play Billing data source for subscriptions: keeps one state and one details flow per known SKU,
 * re-queries SKU details at most every four hours and refreshes purchases on resume.
 */
class LegacyBillingApiImpl private constructor(
    context: Context,
    private val scope: CoroutineScope,
    knownSkus: List<String>?
) : LegacyBillingApi, PurchasesUpdatedListener, BillingClientStateListener, LifecycleEventObserver {

    /**
     * setSkuStateFromPurchase maps PENDING to pending and UNSPECIFIED_STATE to unpurchased. It
     * maps PURCHASED to one of the last two states by its acknowledged flag. A known SKU with no
     * purchase in a full refresh becomes unpurchased.
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Property initializers run in declaration order, so this client exists before the init block
     * starts its connection. This instance receives both purchase updates and connection
     * callbacks.
     */
    internal val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Only refresh changes this list, by merging in new SKUs with duplicates removed. The list is
     * both the details query and the set of SKUs that a full purchase refresh resets when they are
     * absent.
     */
    internal var knownSkus: List<String> = knownSkus.orEmpty()
        private set
    /**
     * refresh writes the elapsed-realtime clock here just before it re-queries; the start value is
     * negative.
     */
    internal var lastSkuQueryTime = -14400000L

    /**
     * Its keys always match skuDetailsMap, because addSkuFlows inserts each new SKU into both
     * maps. canPurchase relies on this when it calls getValue.
     */
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    private val billingFlowInProcess = MutableStateFlow(false)
    /**
     * With no replay, a collector only sees purchases emitted after it subscribes. The one-slot
     * buffer lets tryEmit hand one purchase to a slow collector without suspending.
     */
    private val newPurchaseFlow = MutableSharedFlow<Purchase>(extraBufferCapacity = 1)
    /**
     * The setup and disconnect callbacks set this. The requery built in addSkuFlows receives its
     * current value when details gain a collector.
     */
    private val connected = MutableStateFlow(false)
    @Volatile private var activeSubscription: Purchase? = null

    init {
        // The flows are created before startConnection so that details and states arriving after
        // setup find their flows and are not logged as unknown SKUs.
        addSkuFlows(this.knownSkus)
        billingClient.startConnection(this)
        // Lifecycle observers must be added on the main thread. Once added, ON_RESUME events reach
        // onStateChanged.
        scope.launch(Dispatchers.Main) { ProcessLifecycleOwner.get().lifecycle.addObserver(this@LegacyBillingApiImpl) }
    }

    /**
     * A SKU already present is skipped. refresh can therefore pass the whole merged list, and only
     * new SKUs get flows and a collector launched in scope.
     */
    private fun addSkuFlows(skus: List<String>) {
        for (sku in skus) {
            if (skuStateMap.containsKey(sku)) continue
            val state = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            val requery = AddSkuFlowsRequery(this)
            // a new collector of the details triggers a re-query once connected
            AddSkuFlowsMap(details.subscriptionCount)
                .distinctUntilChanged()
                .onEach { active -> if (active) requery(connected.value) }
                .launchIn(scope)
            skuStateMap[sku] = state
            skuDetailsMap[sku] = details
        }
    }

    /**
     * Only an OK setup marks the client connected and loads data; other codes are only logged.
     * Details are queried before purchases, inside one coroutine, so that order holds.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        Logger.BILLING.d(BillingSetupFinished(result.responseCode, result.debugMessage))
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            connected.value = true
            scope.launch {
                querySkuDetailsAsync()
                refreshSubscriptions()
            }
        }
    }

    /**
     * Only clears connected. A later refresh starts a new connection when the client reports it is
     * not ready.
     */
    override fun onBillingServiceDisconnected() {
        connected.value = false
    }

    /**
     * With no known SKUs it returns without querying, and every details flow keeps its last value.
     */
    internal suspend fun querySkuDetailsAsync() {
        if (knownSkus.isEmpty()) {
            Logger.BILLING.w(KnownSkuDetailsEmptyLog())
            return
        }
        // The query asks only for subscription SKUs, so only subscription details can reach
        // skuDetailsMap.
        val result = billingClient.querySkuDetails(
            SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(knownSkus).build()
        )
        Logger.BILLING.v(QuerySkuDetailsResultLog(this, result))
        onSkuDetailsResponse(result.billingResult, result.skuDetailsList)
    }

    /**
     * On OK, each returned SkuDetails goes to the flow keyed by its sku, and a SKU missing from
     * skuDetailsMap is logged and dropped. Every other code is only logged, at a level chosen by
     * the code, so the existing details stay as they were.
     */
    private fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) {
        val code = result.responseCode
        val message = result.debugMessage
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.BILLING.i(SkuDetailsResponseLog1(code, message))
                if (list.isNullOrEmpty()) {
                    Logger.BILLING.e(SkuDetailsEmptyLog(knownSkus))
                } else {
                    for (details in list) {
                        val flow = skuDetailsMap[details.sku]
                        // tryEmit on a MutableStateFlow always succeeds and replaces the value, so
                        // only the latest details per SKU are kept.
                        if (flow == null) Logger.BILLING.e(UnknownSkuLog(details.sku)) else flow.tryEmit(details)
                    }
                }
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> Logger.BILLING.e(SkuDetailsResponseLog4(code, message))
            BillingClient.BillingResponseCode.USER_CANCELED -> Logger.BILLING.i(SkuDetailsResponseLog5(code, message))
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> Logger.BILLING.w(SkuDetailsResponseLog6(code, message))
            else -> Logger.BILLING.w(SkuDetailsResponseLog7(code, message))
        }
    }

    /**
     * knownSkus is passed as skusToUpdate, so any known SKU missing from the returned purchases is
     * reset to unpurchased. When the query fails, no state changes.
     */
    private suspend fun refreshSubscriptions() {
        Logger.BILLING.d(RefreshingSubscriptionsLog())
        val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.BILLING.e(SubscriptionsErrorLog(result.billingResult))
        } else {
            processPurchaseList(result.purchasesList, knownSkus)
        }
        Logger.BILLING.d(RefreshingSubscriptionsDoneLog())
    }

    /**
     * A failed query is logged, and the result's purchase list is returned either way.
     */
    private suspend fun getPurchases(skuType: String): List<Purchase> {
        val result = billingClient.queryPurchasesAsync(skuType)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.BILLING.e(GetPurchasesErrorLog(result.billingResult))
        }
        return result.purchasesList
    }

    /** Sets the state of each known SKU from [purchases]; SKUs without a purchase become unpurchased. */
    private fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?) {
        Logger.BILLING.v(ProcessPurchaseListLog(purchases.orEmpty(), skusToUpdate.orEmpty()))
        // Collects every known SKU that appears in any purchase, whatever that purchase's state.
        // Only SKUs outside this set are reset below.
        val updated = HashSet<String>()
        if (purchases.isNullOrEmpty()) {
            Logger.BILLING.d(EmptyPurchaseListLog())
        } else {
            for (purchase in purchases) {
                for (sku in purchase.skus) {
                    if (skuStateMap[sku] == null) Logger.BILLING.e(UnknownSkuPurchaseLog(sku)) else updated.add(sku)
                }
                // Both branches set the SKU state. PURCHASED purchases also start
                // AcknowledgePurchaseJob in scope, and the loop does not wait for it.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Logger.BILLING.v(PurchasedAckLog(purchase))
                    setSkuStateFromPurchase(purchase)
                    scope.launch { AcknowledgePurchaseJob(purchase, this@LegacyBillingApiImpl)() }
                } else {
                    Logger.BILLING.v(NotEmittingLog(purchase))
                    setSkuStateFromPurchase(purchase)
                }
            }
        }
        // When skusToUpdate is null, as from onPurchasesUpdated, no SKU is reset. For example,
        // with known SKUs a, b and c, an unacknowledged PURCHASED a and a PENDING b, the result is
        // a purchased, b pending and c unpurchased.
        skusToUpdate?.filterNot { it in updated }?.forEach { sku ->
            Logger.BILLING.v(UnpurchasedLog(sku))
            setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
        }
    }

    /**
     * A null purchase changes nothing. A purchase listing several SKUs sets each known one, and
     * unknown SKUs and unrecognised states are only logged.
     */
    private fun setSkuStateFromPurchase(purchase: Purchase?) {
        Logger.BILLING.v(SetSkuStateFromPurchaseLog(purchase))
        purchase ?: return
        for (sku in purchase.skus) {
            val flow = skuStateMap[sku]
            if (flow == null) {
                Logger.BILLING.e(SetSkuStateFromPurchaseUnknownLog(sku))
                continue
            }
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> flow.tryEmit(SkuState.SKU_STATE_PENDING)
                Purchase.PurchaseState.UNSPECIFIED_STATE -> flow.tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                Purchase.PurchaseState.PURCHASED -> flow.tryEmit(
                    if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
                )
                else -> Logger.BILLING.e(UnknownPurchaseStateLog(purchase))
            }
        }
    }

    /**
     * States can only be set for SKUs that addSkuFlows has added; any other SKU is logged and
     * ignored.
     */
    internal fun setSkuState(sku: String, state: SkuState) {
        val flow = skuStateMap[sku]
        if (flow == null) Logger.BILLING.e(SetSkuStateUnknownLog(sku)) else flow.tryEmit(state)
    }

    /**
     * The stored purchase is what getActiveSubscription returns. The emission reaches current
     * collectors of loadNewSubscriptions.
     */
    internal fun setActiveSubscription(purchase: Purchase) {
        activeSubscription = purchase
        newPurchaseFlow.tryEmit(purchase)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Logger.BILLING.d(BillingResultLog(result))
        when (result.responseCode) {
            // The list goes in with no SKUs to reset, so SKUs missing from it keep their current
            // state.
            BillingClient.BillingResponseCode.OK ->
                if (purchases != null) processPurchaseList(purchases, null) else Logger.BILLING.d(NullPurchaseList())
            BillingClient.BillingResponseCode.USER_CANCELED -> Logger.BILLING.i(UserCanceled())
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Logger.BILLING.i(AlreadyOwned())
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Logger.BILLING.e(ConfigError())
            else -> Logger.BILLING.d(BillingResultLog(result))
        }
        // This runs for every response code, so the mark set by launchBillingFlow is cleared even
        // on cancel or error.
        billingFlowInProcess.tryEmit(false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            Logger.BILLING.d(OnResumeLog())
            // A resume refresh is skipped while billingFlowInProcess is true, which leaves that
            // purchase to onPurchasesUpdated. It is also skipped while the client is not ready.
            if (!billingFlowInProcess.value && billingClient.isReady) {
                scope.launch { refreshSubscriptions() }
            }
        }
    }

    override fun getActiveSubscription(): Purchase? = activeSubscription

    override fun getBillingFlowInProcess(): Flow<Boolean> = billingFlowInProcess

    /**
     * Returns null for an unknown SKU or before its details arrive.
     */
    override fun getSkuDetails(sku: String): SkuDetails? = skuDetailsMap[sku]?.value

    /**
     * SKUs without details are dropped, so the list can be shorter than the SKUs asked for.
     */
    override fun getSkuDetails(vararg skus: String): List<SkuDetails> = skus.mapNotNull { getSkuDetails(it) }

    /**
     * An unknown SKU gets a new flow that stays at unpurchased and is not linked to later
     * refreshes.
     */
    override fun isPurchased(sku: String): Flow<Boolean> =
        IsPurchasedMap(skuStateMap[sku] ?: MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED))

    /**
     * An unknown SKU gets a constant false flow. combine re-evaluates CanPurchase whenever either
     * the state or the details change.
     */
    override fun canPurchase(sku: String): Flow<Boolean> {
        val state = skuStateMap[sku] ?: return MutableStateFlow(false)
        val details = skuDetailsMap.getValue(sku)
        val canPurchase = CanPurchase()
        return state.combine(details) { s, d -> canPurchase(s, d) }
    }

    /**
     * Nothing happens until details for sku have been loaded.
     */
    override fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkus: String) {
        val details = getSkuDetails(sku)
        if (details == null) {
            Logger.BILLING.e(LaunchBillingFlowSkuNotFound(sku))
            return
        }
        scope.launch {
            // Keeps the current subscriptions that contain any of upgradeSkus. With no upgradeSkus
            // the list is empty and the launch goes ahead.
            val subscriptions = getPurchases(BillingClient.SkuType.SUBS)
                .filter { p -> upgradeSkus.any { it in p.skus } }
            // Two or more matching subscriptions abort the launch; zero or one proceed.
            if (subscriptions.size > 1) {
                Logger.BILLING.e(LaunchBillingFlowSubscriptions(subscriptions))
                return@launch
            }
            val result = withContext(Dispatchers.Main) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
            }
            // Only an OK launch sets the in-process mark, which onPurchasesUpdated clears later.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                billingFlowInProcess.emit(true)
            } else {
                Logger.BILLING.e(LaunchBillingFlowFailed(result))
            }
        }
    }

    override fun loadNewSubscriptions(): SharedFlow<Purchase> = newPurchaseFlow.asSharedFlow()

    override suspend fun refresh(forSkus: List<String>) {
        Logger.BILLING.d(RefreshingLog(forSkus))
        // For example, known [a, b] and forSkus [b, c] give [a, b, c], and only c gets new flows.
        knownSkus = (knownSkus + forSkus).distinct()
        addSkuFlows(knownSkus)
        // A client that is not ready is only reconnected, and onBillingSetupFinished then queries
        // details and purchases. A ready client runs both queries here before refresh returns.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        } else {
            lastSkuQueryTime = android.os.SystemClock.elapsedRealtime()
            querySkuDetailsAsync()
            refreshSubscriptions()
        }
        Logger.BILLING.d(RefreshedLog(this, forSkus))
    }

    companion object {
        @Volatile private var instance: LegacyBillingApiImpl? = null

        @JvmStatic
        fun getInstance(context: Context, scope: CoroutineScope, knownSkus: List<String>?): LegacyBillingApiImpl =
            instance ?: synchronized(this) {
                // Double-checked locking builds one instance per process. Later calls ignore their
                // arguments, knownSkus included, so SKUs must be added through refresh. The
                // application context is kept rather than the caller's context.
                instance ?: LegacyBillingApiImpl(context.applicationContext, scope, knownSkus).also { instance = it }
            }
    }
}
