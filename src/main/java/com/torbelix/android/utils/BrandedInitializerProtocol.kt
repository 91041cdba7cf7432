/*
 * Supplies default sign-in, help-center and navigation hooks, so an implementing object only has
 * to give the start graph and nav host fragment ids. initNavigation registers a destination
 * listener, restores any saved controller state, then sets the start graph. After that, each
 * destination change runs logNavigation, which writes the leaving and entering destination names
 * to Crashlytics custom keys and its log. restoreNavState reads the bundle stored under
 * "nav-state" and logs the current destination before and after restoring it.
 */
package com.torbelix.android.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.activities.ATentaActivity
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.fragments.main.AMainFragment

interface BrandedInitializerProtocol {
  val startNavGraphId: Int

  @get:IdRes
  val navHostFragmentId: Int

  fun checkSignInFlowResponse(
      sourceFragment: AMainFragment,
      requestCode: Int,
      resultCode: Int,
      data: Intent?,
  ) {}

  fun getHelpCenterUrl(context: Context): String =
      context.getString(com.torbelix.android.ui.R.string.help_center_url)

  fun isOnboardingSignInRequired(context: Context): Boolean = false

  fun clearOnboardingSignInRequiredFlag(context: Context) {}

  @MainThread
  fun initApp(context: Context) {}

  /**
   * Opens the login screen. [sourceFragment] is the fragment that starts the navigation for a
   * result.
   */
  fun startSignInFlow(sourceFragment: AMainFragment) {
    sourceFragment.startNavigationForResult(
        MainNavigationDirections.actionGlobalToLogin("rc.a.main.fragment.login")
    )
  }

  @MainThread
  fun initNavigation(activity: ATentaActivity, savedInstanceState: Bundle?, navController: NavController) {
    // The listener is added before setGraph, so the destination opened when the graph is set is
    // logged too.
    navController.addOnDestinationChangedListener { _, destination, arguments ->
      logNavigation(activity, navController, destination, arguments)
    }
    // Restoring before setGraph lets the controller rebuild the saved back stack when the graph is
    // set, instead of starting fresh at the graph's start destination.
    restoreNavState(activity, savedInstanceState, navController)
    navController.setGraph(startNavGraphId)
  }

  fun logNavigation(activity: ATentaActivity, controller: NavController?, destination: NavDestination, arguments: Bundle?) {
    val crashlytics = FirebaseCrashlytics.getInstance()
    try {
      val destinationName = "${TentaUtils.getName(activity, destination.id)} ($arguments)"
      // A leaving name exists only when there is a previous back stack entry, otherwise "(clean
      // start)" is used. The top fragment's own current destination is preferred over the entry,
      // and the entry fallback is prefixed with "[backstack]" and includes its arguments.
      val navLeaving = controller?.previousBackStackEntry?.destination?.let { previousDestination ->
        ((try {
          (activity.supportFragmentManager.findFragmentById(navHostFragmentId)
           as? NavHostFragment)?.childFragmentManager?.fragments?.let { navigableFragments ->
            if (navigableFragments.isNotEmpty()) {
              // Only the first child fragment is checked, and only an AMainFragment is kept. Any
              // other type, or an empty list, falls through to the back stack name.
              return@let navigableFragments[0].takeIf { it is AMainFragment }
            }
            return@let null
          }
        } catch (e: Exception) {
          // the top fragment could not be retrieved; fall back to the back stack entry
          null
        })?.let {
          // This cast cannot fail, because the lookup above keeps only AMainFragment instances.
          TentaUtils.getName(activity, (it as AMainFragment).currentDestinationId)
        } ?: "[backstack]${TentaUtils.getName(activity, previousDestination.id)} (${previousDestination.arguments})")
            .also { crashlytics.setCustomKey("nav_leaving", it) }
      } ?: "(clean start)"
      crashlytics.setCustomKey("nav_entering", destinationName)
      crashlytics.log("navigating $navLeaving --> $destinationName")
    } catch (e: Throwable) {
      // A failure while building names or writing keys is recorded as a non-fatal exception
      // instead of propagating out of the destination listener.
      crashlytics.recordException(e)
    }
  }

  fun restoreNavState(activity: ATentaActivity, savedInstanceState: Bundle?, navController: NavController) {
    // A null savedInstanceState or a missing key gives a null navState, which is passed to
    // restoreState unchanged.
    val navState = savedInstanceState?.getBundle("nav-state")
    Logger.NAV.d { "restoring nav state: $navState" }
    Logger.NAV.d {
      "current destination started:  ${TentaUtils.getName(activity, navController.currentDestination?.id ?: 0)}"
    }
    navController.restoreState(navState)
    Logger.NAV.d {
      "current destination restored: ${TentaUtils.getName(activity, navController.currentDestination?.id ?: 0)}"
    }
    // Here $this is the initializer object, not the activity.
    Logger.NAV.d { "created new activity:$this for ${activity.intent}" }
  }
}
