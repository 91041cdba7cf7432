/*
 * Shows an upsell carousel in a ComposeView and turns its callbacks into purchase, sign-in,
 * disclaimer and close actions. The variant number read when the fragment is built picks the
 * tracked screen and the UpsellUI settings, and createView pushes it into UpsellViewModel before
 * the composable first runs. onViewCreated reads the navigation source argument, then sets up
 * three listeners: a pro-status flow that pops back to main, tier loading that refreshes prices,
 * and a licensing callback that either returns signed-out users to main or opens the account page.
 * Closing and the disclaimer link both clear the view model before navigating.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.fragments.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import com.avast.android.core.account.AccountState
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.mycomm.account.AccountManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.activities.ATentaActivity
import com.torbelix.android.activities.MainActivity
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.components.upsell.UpsellUI
import com.torbelix.android.components.upsell.UpsellVariant
import com.torbelix.android.composables.upsell.UpsellCarousel
import com.torbelix.android.core.R
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.BrandedInitializer
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.Logger

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * Upsell screen offering the pro tiers.
 */
@ExperimentalMaterialApi  @ExperimentalPagerApi
@AndroidEntryPoint
class UpsellFragment : Hilt_UpsellFragment(), UpsellVariant {

   /**
    * Field-injected, so reading them before Hilt injects the fragment throws; both are only passed
    * on to ATentaActivity.purchase.
    */
   @Inject lateinit var accountManager: AccountManager
   @Inject lateinit var billingManager: BillingManager

   /** Navigation source of this page */
   private var navSource: Long = -100L

   /** Current upsell variant */
   private val variant: Int = fetchCurrentVariant()

   override fun getCurrentDestinationId(): Int = navDestinationId
   /**
    * Variants 1 to 7 each map to their own screen; any other value, including 0 or a negative
    * number, is tracked as UpsellV2.
    */
   override fun getScreen(): TrackedScreen =
      when (variant) {
         1 -> TrackedScreen.UpsellV1
         2 -> TrackedScreen.UpsellV2
         3 -> TrackedScreen.UpsellV3
         4 -> TrackedScreen.UpsellV4
         5 -> TrackedScreen.UpsellV5
         6 -> TrackedScreen.UpsellV6
         7 -> TrackedScreen.UpsellV7
         else -> TrackedScreen.UpsellV2
      }

   /** Layout of this page */
   private val layoutId = R.layout.fr_upsell
   override fun getLayoutResource() = layoutId
   private val navDestinationId = R.id.nav_upsell

   /**
    * The viewModels delegate is scoped to this fragment, so upsellVM can only be read once the
    * fragment is attached.
    */
   private val upsellVMLazy = viewModels<UpsellViewModel>()
   val upsellVM get() = upsellVMLazy.value

   private val mainContentVMLazy = lazy { getMainContentViewModel() }
   /**
    * The JvmName annotation gives this getter a fixed JVM method name; the value is resolved on
    * first read and then kept.
    */
   @get:JvmName("mainContentViewModel") val mainContentViewModel get() = mainContentVMLazy.value

   /**
    * Opens the account page in the main activity
    */
   private fun goToMyAccount() {
      // If the fragment is detached, activity is null and nothing happens; errors from building or
      // starting the intent are logged and sent to Crashlytics instead of crashing.
      activity?.apply {
         try {
            Intent(this, MainActivity::class.java).also { intent ->
               intent.data = Uri.parse("${LinkManager.current().deeplinkScheme}://settings/myaccount")
               // The page extra repeats the target already named in the deep link path.
               val page = "myaccount"
               intent.putExtra("page", page)
               Logger.UI.v { "loading $intent" }
               startActivity(intent)
            }
         } catch (e: Exception) {
            Logger.UI.e({ e }, e)
            FirebaseCrashlytics.getInstance().recordException(e)
         }
      }
   }

   /**
    * A trial tier is requested if the view model is in trial mode or the variant is trial-only.
    * For example, isTrial false with a trial-only variant still calls getTier(period, true). A
    * null tier only logs, with no analytics and no purchase.
    */
   private fun onPurchaseClick(period: BillingPeriod) {
      // pick the tier for the billing period
      val isTrial = upsellVM.isTrial
      val upsell = UpsellUI.forVariant(variant)
      val billingPeriod = period
      val tier = upsellVM.getTier(billingPeriod, isTrial || upsell.isTrialOnly)
      Logger.BILLING.d { "starting purchase v$variant of ${if (isTrial) "trial" else "buynow"} / $period --> $tier" }
      tier?.also {
         Logger.BILLING.i { "start purchasing of $it" }
         Logger.UI.v { "nav source is $navSource" }
         // Analytics are recorded before the purchase starts. Any SKU that MONTH does not match is
         // reported as the yearly button, and a null SKU as "N/A". The purchase runs only if the
         // host activity is an ATentaActivity.
         analyticsManager.recordInteraction(
            screen.groupName,
            upsellVM.getScreenId(isTrial),
            action = "cta",
            element = if (BillingPeriod.MONTH.matches(it.sku)) "btn-monthly-tier" else "btn-yearly-tier",
            params = mapOf(
               "tier_sku" to StringUtils.defaultString(it.sku, "N/A"),
               "nav_src" to navSource,
               "event_label" to navSource,
               "variation" to variant.toLong()
            )
         )
         (requireActivity() as? ATentaActivity)?.purchase(billingManager, accountManager, it, null)
      } ?: run {
         Logger.UI.i { "could not fetch tier for ${if (isTrial) "trial" else "buynow"} with null tier for upsell v$variant, billing period $billingPeriod" }
      }
   }

   /** start the sign-in flow */
   private fun startLoginFlow() {
      // The event is logged first, then this fragment is handed to BrandedInitializer to start the
      // sign-in flow.
      analyticsManager.recordInteraction(
         screen.groupName, upsellVM.getScreenId(upsellVM.isTrial),
         action = "closed",
         element = "btn-restore-purchase",
         params = mapOf(
            "event_label" to navSource,
            "variation" to variant.toLong()
         )
      )
      BrandedInitializer.startSignInFlow(this)
   }

   /**
    * Opens the EULA/privacy policy link in the main content
    */
   fun setupDisclaimerLink(url: String) {
      // A blank or empty URL is ignored entirely, with no analytics and no navigation.
      if (StringUtils.isNotBlank(url)) {
         // Any URL that does not contain "privacy" is recorded as the EULA.
         analyticsManager.recordInteraction(screen,
            if (url.contains("privacy")) "privacy_policy" else "eula")
         // The URL is sent to the main content with id 0. The view model is then cleared and the
         // stack popped to nav_main, which stays on the stack.
         mainContentViewModel.proposeContent(0L, url)
         upsellVM.clear()
         popBackStack(R.id.nav_main, false)
      }
   }

   /**
    * Variant and screen are set before setContent, so UpsellCarousel sees them on its first
    * composition.
    */
   override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
      return super.createView(inflater, container).also {
         // keep the variant
         upsellVM.upsellVariant = variant
         upsellVM.screen = screen
         val composeView = it.findViewById<ComposeView>(R.id.compose_view_upsell)
         composeView.setContent {
            ASBTheme {
               // The carousel is only composed while the fragment has a root view; navSource is
               // passed as the carousel's price argument.
               if (view != null) {
                  UpsellCarousel(model = upsellVM,
                     price = navSource,
                     immediateClose = { close() },
                     setupDisclaimerLink = { setupDisclaimerLink(it) },
                     onBtnLoginClick = { startLoginFlow() },
                     onPurchaseBtn = { period -> onPurchaseClick(period) })
               }
            }
         }
      }
   }

   /** close the fragment */
   fun close() {
      // The close event is always recorded and the view model cleared, whichever navigation
      // follows.
      analyticsManager.record(IT.UPSELL_CLOSE)
      upsellVM.clear()
      navController?.also { if (it.previousBackStackEntry?.destination?.id == R.id.nav_onboarding) {
         // from onboarding, close only this one & go back to main
         popBackStack(R.id.nav_main, false)
         // Because also is inline, this return leaves close() itself and skips navigateUp. If
         // navController is null or the previous entry is not onboarding, navigateUp runs.
         return
      } }
      navigateUp()
   }

   /**
    * Back press uses the same path as the close button, so it also records analytics and clears
    * the view model.
    */
   override fun onBackPressed() { close() }


   /******************************************************************************************************************
    ** CYCLE
    *****************************************************************************************************************/

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState).also {
         // fetch the navigation origin
         navSource = navArgs<UpsellFragmentArgs>().value.navSrc.toLong()
         // A navSrc of 0 is treated as missing and reset to the -100 default; for example, 0
         // becomes -100 and 5 stays 5.
         if (navSource == 0L) navSource = -100L

         // set up the pro flow
         val proFlow = upsellVM.proFlow
         // Collection is tied to the view lifecycle: it runs while STARTED, is cancelled on stop
         // and restarts on the next start.
         viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
               proFlow.collect { proSubscription ->
                  if (proSubscription) {
                     // popBackStack returns false when nav_main is not on the back stack; in that
                     // case only the top entry is popped.
                     if (!popBackStack(R.id.nav_main, false))
                        popBackStack()
                  }
               }
            }
         }

         // and fetch prices for tiers
         lifecycleScope.launch {
            // This runs on the fragment's scope, not the view's, but initTiers gets the view
            // lifecycle owner and a callback that reprices using navSource.
            upsellVM.initTiers(viewLifecycleOwner) { upsellVM.updatePrices(requireContext(), navSource) }
         }

         // and get ready to retrieve the pro status
         requireActivity().apply {
            // Only a feature whose valid flag is true acts; a null or invalid feature is just
            // logged.
            upsellVM.initLicensing(this) { feature ->
               Logger.BILLING.v { "$feature" }
               if (feature?.valid == true) {
                  // This scope is not bound to the fragment, so the body checks context and
                  // isAdded before touching navigation.
                  CoroutineScope(Dispatchers.Main).launch {
                     // Signed-out users get action 13 proposed and return to main; any other
                     // account state opens the account page.
                     if (upsellVM.clientState === AccountState.SIGNED_OUT) {
                        context?.let { if (isAdded) {
                           mainContentViewModel.proposeAction(13.toByte())
                           upsellVM.clear()
                           popBackStack(R.id.nav_main, false)
                        } }
                     } else
                        goToMyAccount()
                  }
               }
            }
         }
         // The variant is logged once the view setup is done.
         Logger.UI.d { "current upsell is $variant" }
      }
   }


}
