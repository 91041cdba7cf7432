package com.torbelix.android.client.model

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.preference.PreferenceManager
import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.mycomm.account.AccountManager
import com.torbelix.android.client.AuthViewModel
import com.torbelix.android.messaging.MessageCenter
import com.torbelix.android.repo.DefaultDispatcher
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.props.Globals
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.retrievePrefPropsRepository
import com.torbelix.android.reward.RewardManager
import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData
import com.torbelix.android.utils.livedata.SingleFireLiveData
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the account state of the client: the legacy Globals-backed LiveData (auth state, session,
 * profile, plan, deals, tiers) merged into [client], the browser account of the [AccountManager]
 * and the Pro state. One instance per app (Hilt singleton); the static members of the companion
 * serve the legacy Java callers.
 */
@Singleton
class ClientVM @Inject constructor(
    application: Application,
    private val globalPropsRepository: GlobalPropsRepository,
    private val syncRepository: SyncRepository,
    messageCenter: MessageCenter,
    private val accountManager: AccountManager,
    rewardManager: RewardManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : AndroidViewModel(application) {

    // Own scope: the instance outlives any ViewModelStore it is handed to.
    private val scope = CoroutineScope(SupervisorJob() + defaultDispatcher)

    @JvmField val client = Client()
    private var deals: List<Deal> = ArrayList()
    private var defaultProductTiers: List<ProductTier> = ArrayList()
    private var shareableContents: List<ShareableContent> = ArrayList()

    @JvmField val clientLiveData: LiveData<Client> = MediatorLiveData()

    /** Emits only when the inited flag actually changes. */
    @JvmField val clientInitedLiveData: LiveData<Boolean> = ChangesOnlyLiveData(clientLiveData.map { it.isInited })

    /** Mirrors isPro and persists it under [KEY_PRO], which seeds the next start. */
    @JvmField val proLiveData: LiveData<Boolean> = ChangesOnlyLiveData(clientLiveData.map { c ->
        c.isPro.also { PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean(KEY_PRO, it).apply() }
    }, false)

    /** Legacy auth state ([AuthState]). */
    @JvmField val stateLiveData: LiveData<Int> = ChangesOnlyLiveData(Globals.loadInt("account.auth_state", -1), false)
    private val sessionLiveData: LiveData<Session?> = ChangesOnlyLiveData(Globals.loadString("account.auth_session", null).map { Session.load(it) }, true)
    @JvmField val profile: LiveData<Profile?> = ChangesOnlyLiveData(Globals.loadString("profile.summary", null).map { Profile.load(it) }, true)
    @JvmField val plan: LiveData<Plan?> = ChangesOnlyLiveData(Globals.loadString("account.subscription", null).map { Plan.load(it) }, true)

    /** Also caches the list for [getActiveDeals] and [getDealByName]. */
    @JvmField val activeDeals: LiveData<List<Deal>> = Globals.loadString("product.deals", null).map { json ->
        Deal.loadActiveDeals(json).also { deals = it }
    }

    /** Filled asynchronously once the billing callback delivers the list. */
    @JvmField val productTiers: LiveData<List<ProductTier>> = Globals.loadString("product.tiers", null).switchMap { json ->
        val tiersLiveData = MutableLiveData<List<ProductTier>>()
        defaultProductTiers = ProductTier.loadDefaultList(json)
        ProductTier.loadList(application.applicationContext, defaultProductTiers) { pTiers ->
            val mostExpensive = ProductTier.getDefaultPrice(pTiers)
            val theCheapest = ProductTier.getMinPrice(pTiers)
            for (tier in pTiers) tier.setDefaults(mostExpensive, theCheapest)
            AppExecutor.mainThread().execute { tiersLiveData.setValue(pTiers) }
        }
        tiersLiveData
    }

    @JvmField val shareables: LiveData<List<ShareableContent>> = Globals.loadString("profile.shareablecontent", null).map { json ->
        ShareableContent.load(json).also { shareableContents = it }
    }

    private val clientMutableFlow = MutableSharedFlow<Client>(replay = 1, extraBufferCapacity = 1)
    /** Emits the client on each update once it is inited. */
    val clientFlow: SharedFlow<Client> = clientMutableFlow

    /** The stored session (legacy auth). */
    val session: Flow<Session?> = sessionLiveData.asFlow()

    val accessToken: String?
        get() = client.session?.accessToken

    /** The browser account of the [AccountManager]. */
    val account: StateFlow<BrowserAccount?> = accountManager.account

    /** The account last stored (restored into the [AccountManager] at start). */
    @Volatile var storedAccount: BrowserAccount? = null
        private set

    val state = MutableSharedFlow<AccountState>(replay = 1)

    val clientState: AccountState
        get() = account.value?.state ?: AccountState.SIGNED_OUT

    /** The licence stored by the billing code ([PrefLiterals.BILLING_PRO_FEATURE]). */
    val proFeature: StateFlow<ProFeature?> = flow {
        retrievePrefPropsRepository(application).loadString(PrefLiterals.BILLING_PRO_FEATURE).collect { emit(parseProFeature(it)) }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    val storedProFeature: ProFeature?
        get() = proFeature.value
            ?: parseProFeature(retrievePrefPropsRepository(getApplication<Application>()).getString(PrefLiterals.BILLING_PRO_FEATURE))

    private val proMutableFlow = MutableStateFlow(
        PreferenceManager.getDefaultSharedPreferences(application).getBoolean(KEY_PRO, false))
    /** Pro when the client's plan/profile says so or the stored licence is valid. */
    val proFlow: StateFlow<Boolean> = proMutableFlow.asStateFlow()

    init {
        instance = this
        // start from the last stored pro state
        (proLiveData as ChangesOnlyLiveData<Boolean>).run {
            if (Looper.myLooper() == Looper.getMainLooper()) value = proMutableFlow.value else postValue(proMutableFlow.value)
        }
        val liveData = clientLiveData as MediatorLiveData<Client>
        // Each source updates the client; it is published only once inited.
        liveData.addSource(plan) { client.setPlan(it); if (client.isInited) liveData.value = client }
        liveData.addSource(profile) { client.setProfile(it); if (client.isInited) liveData.value = client }
        liveData.addSource(sessionLiveData) { client.setSession(it); if (client.isInited) liveData.value = client }
        liveData.addSource(stateLiveData) { client.setState(it); if (client.isInited) liveData.value = client }
        // Keep the client and Pro state current for the whole process.
        AppExecutor.mainThread().execute {
            clientLiveData.observeForever { clientMutableFlow.tryEmit(it) }
            proLiveData.observeForever { updatePro() }
        }
        scope.launch { proFeature.collect { updatePro() } }
        scope.launch { accountManager.accountState.collect { state.emit(it) } }
        scope.launch(ioDispatcher) {
            val json = globalPropsRepository.loadString(PrefLiterals.BROWSER_ACCOUNT).first()
            if (accountManager.account.value == null) storedAccount = accountManager.restoreAccount(json)
        }
    }

    private fun updatePro() {
        proMutableFlow.value = proLiveData.value == true || proFeature.value?.valid == true
    }

    /** Stores the account JSON (null clears it) and publishes it through the [AccountManager]. */
    fun setAccount(json: String?) {
        storedAccount = accountManager.restoreAccount(json)
        scope.launch(ioDispatcher) {
            if (json == null) globalPropsRepository.delete(PrefLiterals.BROWSER_ACCOUNT)
            else globalPropsRepository.set(PrefLiterals.BROWSER_ACCOUNT, json)
        }
    }

    fun clearSyncedBrowsingData() {
        scope.launch(ioDispatcher) { syncRepository.clearSyncedBrowsingData() }
    }

    /**
     * Clears the stored auth, profile and account data. The subscription and product tiers are
     * left as stored.
     */
    @JvmName("resetClient")
    fun reset() {
        AuthViewModel.reset()
        setProfile(null)
        updateDeals(null)
        updateShareables(null)
        setState(-1)
        setSession(null)
        setAccount(null)
    }

    /** Emits the Pro state once the client is inited. */
    @JvmName("confirmedProFlow")
    fun isConfirmedPro(): Flow<Boolean> = clientFlow.filter { it.isInited }.map { it.isPro }

    /** A purchase is merged with the current subscription. Null clears the stored subscription. */
    fun updatePlan(purchase: IPurchase?) {
        if (purchase != null) setSubscription(Subscription(purchase, client.subscription))
        else setSubscription(null as String?)
    }

    fun getActiveDeals(): List<Deal> = deals

    /** Deals with a future expiry that the client has not claimed. */
    fun getEligibleDeals(): LiveData<List<Deal>> = activeDeals.map { list ->
        val now = Date()
        list.filter { it.expiresAt != null && it.expiresAt.after(now) && !client.hasClaimed(it.name) }
    }

    fun getDealByName(dealName: String?): Deal? =
        if (dealName == null) null else deals.firstOrNull { dealName == it.name }

    fun isUserEligible(dealName: String): Boolean {
        val deal = getDealByName(dealName)
        return deal != null && !client.hasClaimed(deal.name)
    }

    /** Hands the app's single instance to a ViewModelProvider. */
    class ClientVMFactory(context: Context) : ViewModelProvider.Factory {
        private val context = context.applicationContext

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = retrieveClientManager(context) as T
    }

    companion object {
        private const val KEY_PRO = "tenta.client.pro"

        private var instance: ClientVM? = null

        private fun parseProFeature(json: String?): ProFeature? =
            try { ProFeature.fromJson(json) } catch (e: Exception) { null }

        /** Builds the app's instance early (legacy start). */
        @JvmStatic fun init(application: Application) { retrieveClientManager(application) }

        @JvmStatic fun getInstance(): ClientVM = instance ?: retrieveClientManager()

        @JvmStatic fun getClient(): Client = getInstance().client

        @JvmStatic fun reset() = getInstance().reset()

        /** A null value clears the key. */
        private fun store(key: String, value: String?) {
            if (value == null) Globals.delete(key) else Globals.set(key, value)
        }

        @JvmStatic fun setState(state: Int) = Globals.set("account.auth_state", state)

        @JvmStatic fun getStoredSession(): Session? = Session.load(Globals.getString("account.auth_session", null))

        /** Null until the instance exists. */
        @JvmStatic fun getClientSession(): Session? = instance?.client?.session

        @JvmStatic fun setSession(sessionJson: String?) = store("account.auth_session", sessionJson)

        @JvmStatic fun setProfile(profileJson: String?) = store("profile.summary", profileJson)

        @JvmStatic fun updateDeals(dealsJson: String?) = store("product.deals", dealsJson)

        @JvmStatic fun updateProductTiers(productTiersJson: String?) = store("product.tiers", productTiersJson)

        @JvmStatic fun updateShareables(shareablesJson: String?) = store("profile.shareablecontent", shareablesJson)

        @JvmStatic fun setSubscription(subscription: String?) = store("account.subscription", subscription)

        @JvmStatic fun setSubscription(subscription: Subscription) = setSubscription(subscription.toJSON())

        /** Unlike proLiveData, emits nothing until the client is inited. */
        @JvmStatic fun isConfirmedPro(): SingleFireLiveData<Boolean> =
            SingleFireLiveData(ChangesOnlyLiveData(getInstance().clientLiveData.switchMap { c ->
                MutableLiveData<Boolean>().apply { if (c.isInited) value = c.isPro }
            }, false))

        /** Null when the tiers have not loaded yet. */
        @JvmStatic fun getTierById(productTierId: Int): ProductTier? =
            instance?.productTiers?.value?.firstOrNull { it.id == productTierId }
    }
}
