/*
 * Keeps the legacy account state (login tokens, profile, plan, reward summary, pending email and
 * confirmed purchase) as JSON strings under "Legacy.*" keys in the dao, and passes billing calls
 * through to billingApi. Network calls go through a lazily built restApi. Successful responses are
 * written to the dao, and readers observe those keys either as LiveData parsed through switchMap
 * or as shared flows fed by two collectors started in init. When isSeekrBrand is true, every
 * network method returns early without sending a request. The set* methods, refreshToken and
 * registerSubscription write on an IO scope and return before the write completes.
 */
package com.torbelix.android.legacy.repo

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.avast.android.core.app.AppSetup
import com.torbelix.android.legacy.api.LegacyBillingApi
import com.torbelix.android.legacy.api.RestApiFactory
import com.torbelix.android.legacy.data.ConfirmedPurchase
import com.torbelix.android.legacy.data.LegacySession
import com.torbelix.android.legacy.data.Plan
import com.torbelix.android.legacy.data.Profile
import com.torbelix.android.legacy.data.RewardSummary
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.utils.Brand
import com.torbelix.android.utils.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class LegacyRepositoryImpl @Inject constructor(
    val dao: LegacyDao,
    val appSetup: AppSetup,
    val billingApi: LegacyBillingApi,
    requestManager: RemoteRequestManager
) : LegacyRepository {

    /**
     * Read once at construction, so a brand change later does not affect this instance.
     */
    private val isSeekrBrand = Brand.get(Brand.SEEKR)

    /**
     * Owns every background write and both init collectors. It is never cancelled here, so its
     * jobs live as long as the repository.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on first network call; the factory receives this repository along with requestManager.
     */
    private val restApi by lazy { RestApiFactory.restApi(this, requestManager) }

    /**
     * Has no replay, so a collector sees only values emitted after it subscribes, never the last
     * stored profile.
     */
    private val profileFlow = MutableSharedFlow<Profile?>()

    private val confirmedPurchaseFlow = MutableSharedFlow<ConfirmedPurchase?>()

    init {
        // mirror the stored values into the shared flows
        scope.launch {
            // Each value stored under this key, including writes from registerSubscription and
            // setConfirmedPurchase, is parsed and re-emitted to loadConfirmedPurchase collectors.
            dao.loadValueIntoFlow("Legacy.confirmed_purchase")
                .collect { confirmedPurchaseFlow.emit(ConfirmedPurchase.fromJson(it)) }
        }
        scope.launch {
            dao.loadValueIntoFlow("Legacy.profile")
                .collect { profileFlow.emit(Profile.fromJson(it)) }
        }
    }

    /**
     * Suspends on the network request; returns null for the brand case, a failed response or a
     * body without a profile.
     */
    override suspend fun confirmLogin(code: String): LegacySession? {
        if (isSeekrBrand) return null

        return restApi.confirmLogin(appSetup.deviceId, code).let { response ->
            if (response.success && response.body?.profile != null) {
                val profile = response.body?.profile
                // Both tokens and the profile are stored before the pending email is cleared, so a
                // completed login leaves no unconfirmed address behind.
                dao.set("Legacy.access_token", response.body?.accessToken)
                dao.set("Legacy.refresh_token", response.body?.refreshToken)
                dao.set("Legacy.profile", profile?.toJson())
                dao.set("Legacy.unconfirmed_email", null)
                response.body?.legacySession
            } else {
                null
            }
        }
    }

    /** get the stored access token */
    internal suspend fun getAccessToken(): String? = dao.getString("Legacy.access_token", null)

    /**
     * Each billing wrapper below catches any Throwable, logs it and returns a neutral fallback
     * instead of rethrowing.
     */
    override fun getActiveSubscription(): Purchase? = try {
        billingApi.getActiveSubscription()
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error loading new subscriptions" }
        null
    }

    override fun getBillingFlowInProcess(): Flow<Boolean> = try {
        billingApi.getBillingFlowInProcess()
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error loading billing flow in process" }
        // A fresh flow that nothing updates, so collectors only ever see false.
        MutableStateFlow(false)
    }

    /**
     * A parse or read failure yields null without logging, unlike the billing wrappers.
     */
    override fun getConfirmedPurchase(): ConfirmedPurchase? = try {
        ConfirmedPurchase.fromJson(dao.getString("Legacy.confirmed_purchase", null))
    } catch (t: Throwable) {
        null
    }

    internal suspend fun getRefreshToken(): String? = dao.getString("Legacy.refresh_token", null)

    override fun getSkuDetails(sku: String): SkuDetails? = try {
        billingApi.getSkuDetails(sku)
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error getting sku details" }
        null
    }

    override fun getSkuDetails(vararg skus: String): List<SkuDetails> = try {
        billingApi.getSkuDetails(*skus)
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error getting sku details" }
        emptyList()
    }

    override fun isPurchased(sku: String): Flow<Boolean> = try {
        billingApi.isPurchased(sku)
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error loading is-purchase flow" }
        MutableStateFlow(false)
    }

    override fun canPurchase(sku: String): Flow<Boolean> = try {
        billingApi.canPurchase(sku)
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error loading can-purchase flow" }
        MutableStateFlow(false)
    }

    override fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkus: String) {
        try {
            billingApi.launchBillingFlow(activity, sku, *upgradeSkus)
        } catch (t: Throwable) {
            Logger.BILLING.et(t) { "error launching purchase flow" }
        }
    }

    override fun loadConfirmedPurchase(): SharedFlow<ConfirmedPurchase?> =
        confirmedPurchaseFlow.asSharedFlow()

    /**
     * The fallback flow has no emitter, so collectors wait without receiving purchases.
     */
    override fun loadNewSubscriptions(): SharedFlow<Purchase> = try {
        billingApi.loadNewSubscriptions()
    } catch (t: Throwable) {
        Logger.BILLING.et(t) { "error loading new subscriptions" }
        MutableSharedFlow()
    }

    override fun loadPendingEmail(): LiveData<String?> = dao.loadValue("Legacy.unconfirmed_email")

    override fun loadPlan(): LiveData<Plan?> {
        // Each change of the stored string produces a new LiveData holding the parsed Plan; the
        // profile and reward-summary loaders below work the same way.
        return dao.loadValue("Legacy.plan").switchMap {
            MutableLiveData<Plan?>().apply { value = Plan.fromJson(it) }
        }
    }

    override fun loadProfile(): LiveData<Profile?> {
        return dao.loadValue("Legacy.profile").switchMap {
            MutableLiveData<Profile?>().apply { value = Profile.fromJson(it) }
        }
    }

    override fun loadProfileFlow(): SharedFlow<Profile?> = profileFlow.asSharedFlow()

    override fun loadRewardSummary(): LiveData<RewardSummary?> {
        return dao.loadValue("Legacy.reward_summary").switchMap {
            MutableLiveData<RewardSummary?>().apply { value = RewardSummary.fromJson(it) }
        }
    }

    /**
     * Clears tokens, profile and pending email, but leaves plan, reward summary and confirmed
     * purchase stored.
     */
    override suspend fun logout() {
        dao.set("Legacy.access_token", null)
        dao.set("Legacy.refresh_token", null)
        dao.set("Legacy.profile", null)
        dao.set("Legacy.unconfirmed_email", null)
    }

    override suspend fun refreshBillingSetup(forSkus: List<String>) {
        try {
            billingApi.refresh(forSkus)
        } catch (t: Throwable) {
            Logger.BILLING.et(t) { "error loading new subscriptions" }
        }
    }

    override suspend fun refreshSummary(): Profile? {
        if (isSeekrBrand) return null

        return restApi.refreshSummary(appSetup.deviceId).let { response ->
            val body = response.body
            if (response.success && body != null) {
                // All three keys are written from one body; a part missing from the response is
                // written as null.
                dao.set("Legacy.plan", body.plan?.toJson())
                dao.set("Legacy.profile", body.user?.toJson())
                dao.set("Legacy.reward_summary", body.rewardSummary?.toJson())
                body.user
            } else {
                null
            }
        }
    }

    /**
     * Returns at once; the new tokens land asynchronously, so a caller reading getAccessToken
     * right after may still get the old one.
     */
    override fun refreshToken() {
        if (isSeekrBrand) return

        scope.launch {
            val response = restApi.refreshToken(appSetup.deviceId)
            val body = response.body
            // The tokens are written only when both tokens are present in the body.
            if (response.success && body?.accessToken != null && body.refreshToken != null) {
                dao.set("Legacy.access_token", body.accessToken)
                dao.set("Legacy.refresh_token", body.refreshToken)
            }
        }
    }

    /**
     * The current subscription is returned immediately while registration runs in the background,
     * even when that subscription is null.
     */
    override fun registerSubscription(): Purchase? = getActiveSubscription().also { purchase ->
        if (isSeekrBrand) return@also

        scope.launch {
            restApi.registerSubscription(appSetup.deviceId, purchase).let { response ->
                val body = response.body
                if (response.success && body != null) {
                    // Storing under this key lets the init collector push the confirmed purchase
                    // to loadConfirmedPurchase subscribers.
                    dao.set("Legacy.confirmed_purchase", body.confirmedPurchase?.toJson())
                }
            }
        }
    }

    /**
     * On success the email is kept as pending until confirmLogin or logout clears it.
     */
    override suspend fun requestLogin(email: String): Boolean {
        if (isSeekrBrand) return false

        return restApi.requestLogin(appSetup.deviceId, email).let { response ->
            if (response.success) {
                dao.set("Legacy.unconfirmed_email", email)
                true
            } else {
                false
            }
        }
    }

    /**
     * launch returns a Job; run { Unit } discards it so these setters return Unit and cannot be
     * awaited.
     */
    override fun setConfirmedPurchase(purchase: ConfirmedPurchase?) = scope.launch {
        dao.set("Legacy.confirmed_purchase", purchase?.toJson())
    }.run { Unit }

    override fun setPendingEmail(email: String?) = scope.launch {
        dao.set("Legacy.unconfirmed_email", email)
    }.run { Unit }

    override fun setPlan(plan: Plan?) = scope.launch {
        dao.set("Legacy.plan", plan?.toJson())
    }.run { Unit }

    override fun setProfile(profile: Profile?) = scope.launch {
        dao.set("Legacy.profile", profile?.toJson())
    }.run { Unit }

    override fun setRewardSummary(summary: RewardSummary?) = scope.launch {
        dao.set("Legacy.reward_summary", summary?.toJson())
    }.run { Unit }
}
