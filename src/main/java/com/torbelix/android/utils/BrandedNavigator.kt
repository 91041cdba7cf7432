package com.torbelix.android.utils

import androidx.navigation.NavDirections
import com.torbelix.android.fragments.main.MainFragmentDirections
import com.torbelix.android.reward.repo.UnprocessedRewardEntity

/**
 * A null direction means this branding offers no such screen. Only feedback, for pro users, has
 * one.
 */
object BrandedNavigator {
  /**
   * Directions for the tracker info flow
   *
   * @param url The url to look up the trackers for
   */
  fun getDirectionsForAtSiteTrackers(url: String?): NavDirections? = null

  /**
   * Direction to the feedback form, if one is available
   *
   * @param isPro Whether the current user is pro
   */
  fun getFeedbackDirection(isPro: Boolean): NavDirections? =
      if (isPro) MainFragmentDirections.actionGlobalToFeedback() else null

  /**
   * Direction for handling an unprocessed reward
   *
   * @param unprocessed The unprocessed reward data
   */
  fun getDirectionForUnprocessedReward(unprocessed: UnprocessedRewardEntity): NavDirections? = null

  fun getDirectionsForAtManageSubs(): NavDirections? = null

  val directionsForAtSettings: NavDirections?
    get() = null

  val directionsForAtStats: NavDirections?
    get() = null
}
