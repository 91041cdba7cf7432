/*
 * ViewModel for an account settings screen. It exposes account, sync-confirmation, reward and
 * referral data as StateFlows that stay active while collected and for five seconds after. It also
 * wraps user actions: copying text, sharing a referral link, clearing browsing data per zone and
 * signing out. Most state comes from ClientVM, RewardsRepository and BrowserSyncManager; only the
 * wallet key is kept in SavedStateHandle, written as a side effect of updateProFeature.
 */
package com.torbelix.android.fragments.main.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.mycomm.account.AccountManager
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.components.MyAccountUtils
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.reward.RewardManager
import com.torbelix.android.reward.repo.RewardsRepository
import com.torbelix.android.sync.BrowserSyncManager
import com.torbelix.android.ui.R
import com.torbelix.android.utils.App
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.BrandedInitializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

@HiltViewModel
class MyAccountViewModel @Inject constructor(
		private val savedStateHandle: SavedStateHandle,
		private val rewardsRepository: RewardsRepository,
		private val zoneRepository: ZoneRepository,
		private val clientVM: ClientVM,
		private val analyticsManager: AnalyticsManager,
		private val metaFsManager: MetaFsManager,
		private val browserSyncManager: BrowserSyncManager,
		private val accountManager: AccountManager,
		private val billingManager: BillingManager,
		private val rewardManager: RewardManager
) : ViewModel() {
	val syncConfirmationState: StateFlow<Int> = browserSyncManager.syncState.syncConfirmationState

	val hasNewRewardsStateFlow = rewardsRepository.loadHasNewReward()
			.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

	/**
	 * Pairs the latest account with the sync confirmation state; combine emits only after both
	 * sources have produced a value, so collectors first see (null, 0).
	 */
	val accountDetailsStateFlow = clientVM.account
			.combine(syncConfirmationState, ::Pair)
			.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Pair(null, 0))

	// Loading the history marks the new rewards as seen.
	val rewardsHistoryStateFlow = rewardsRepository.loadRewardsHistory().also {
		// The clearing is launched when the ViewModel constructs this property, not when the flow
		// is first collected, so it happens even if nothing ever collects the history.
		viewModelScope.launch {
			rewardsRepository.clearNewRewardCount()
			rewardsRepository.clearUnprocessed()
		}
	}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

	val referralLinkStateFlow = rewardsRepository.loadReferralLink()
			.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

	val accountManagerAvailable: Boolean
		get() = accountManager.available

	val accountState
		get() = clientVM.state

	val proFeature get() = clientVM.proFeature

	val proFlow get() = clientVM.proFlow

	val rewardsAvailable
		get() = rewardManager.available

	/**
	 * Reads a one-off snapshot of the current account instead of observing it; null when ClientVM
	 * holds no account value.
	 */
	val storedAccountState: AccountState?
		get() = clientVM.account.value?.state

	/**
	 * Stored in SavedStateHandle so the value survives process recreation; updateProFeature
	 * overwrites it with the third resource string, which may be null.
	 */
	var walletKey: String?
		get() = savedStateHandle[KEY_WALLET_KEY]
		set(value) {
			savedStateHandle[KEY_WALLET_KEY] = value
		}

	fun cancelSubscription(context: Context) {
		context.startActivity(
				Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
	}

	/**
	 * Returns immediately; the work runs on the sync thread, and for each zone it closes tabs,
	 * then clears history and cookies. An empty zone list does nothing.
	 */
	fun clearAllData() {
		AppExecutor.launchOnSyncThread {
			val zoneIds = zoneRepository.zoneIds
			for (zone in zoneIds) {
				zoneRepository.closeTabs(zone)
				metaFsManager.historyHelper.clearForZone(zone)
				metaFsManager.cookieHelper.nukeZone(zone)
			}
		}
	}

	fun copyToClipboard(
			context: Context,
			@StringRes clipboardLabel: Int,
			copiedText: String?,
			screen: TrackedScreen,
			analyticsAction: String
	) {
		val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		// The label is resolved from the string resource; copiedText may be null and is passed as
		// it is.
		val clip = ClipData.newPlainText(context.getString(clipboardLabel), copiedText)
		clipboard.setPrimaryClip(clip)

		analyticsManager.recordInteraction(screen, analyticsAction)
	}

	fun shareReferralLink(
			context: Context,
			referralLink: String?,
			screen: TrackedScreen
	) {
		// Recorded before the chooser opens, so the share counts even if the user then cancels it.
		analyticsManager.recordInteraction(screen, "share_promo")
		val shareIntent = Intent()
		shareIntent.action = Intent.ACTION_SEND
		shareIntent.type = "text/plain"
		shareIntent.putExtra(
				Intent.EXTRA_SUBJECT,
				context.getString(R.string.share_subject, referralLink)
		)
		shareIntent.putExtra(Intent.EXTRA_TEXT, referralLink)
		context.startActivity(
				Intent.createChooser(
						shareIntent,
						context.getString(R.string.myaccount_rewards_refer_friend_share_btn)
				)
		)
	}


	fun signOutAsync(
			screen: TrackedScreen,
			callback: () -> Unit = {}
	)  {
		// Cleared synchronously, before any of the sign-out work below starts.
		BrandedInitializer.clearOnboardingSignInRequiredFlag(App.getInstance())
		viewModelScope.launch {
			// join makes the ClientVM reset, the analytics event and the callback wait until
			// sign-out and license unwiring finish on IO; the license ticket is read only after
			// sign-out returns.
			launch(Dispatchers.IO) {
				accountManager.signOutAsync()
				val licenseTicket = billingManager.license.licenseTicket
				billingManager.license.unwireAccount(licenseTicket)
			}.join()
			clientVM.reset()

			analyticsManager.recordInteraction(screen, "log_out")
			callback.invoke()
		}
	}

	/**
	 * Forwards the caller's values together with this ViewModel's accountManagerAvailable; the
	 * sync and screen flags default to false.
	 */
	fun updateAccountHeader(
			context: Context,
			account: BrowserAccount?,
			syncConfirmationState: Int,
			isSyncOn: Boolean = false,
			isSyncAvailable: Boolean = false,
			isUsedOnSettingsScreen: Boolean = false,
	) = MyAccountUtils.getAccountHeaderResources(
			context,
			isUsedOnSettingsScreen,
			account,
			syncConfirmationState,
			isSyncOn,
			isSyncAvailable,
			accountManagerAvailable
	)

	/**
	 * A null argument falls back to the stored ProFeature. For example, an invalid feature yields
	 * a null sku, so no offer is looked up. Null first and third strings are returned as empty
	 * strings, while walletKey keeps the raw third value.
	 */
	fun updateProFeature(context: Context, clientProFeature: ProFeature?)
			: Triple<String, String, String> {

		var proFeature = clientProFeature
		if (proFeature == null) {
			proFeature = clientVM.storedProFeature
		}
		val sku = if (proFeature?.valid == true) proFeature.sku else null
		// isNotBlank is false for a null sku, so getOffer runs only with a non-blank value.
		val offer = if (StringUtils.isNotBlank(sku)) billingManager.offer.getOffer(sku!!)
		else null

		val features = MyAccountUtils.getProFeatureResources(context, proFeature, offer).also {
			walletKey = it.third
		}

		return Triple(features.first.orEmpty(), features.second, features.third.orEmpty())
	}

	companion object {
		/**
		 * Key under which walletKey is kept in SavedStateHandle.
		 */
		const val KEY_WALLET_KEY = "Key.MyAccountViewModel.WalletKey"
	}
}
