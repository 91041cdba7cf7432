/*
 * Provides the main navigation graph as the start graph and the main nav host fragment as the host
 * id.
 */
package com.torbelix.android.utils

object BrandedInitializer : BrandedInitializerProtocol {
  private val navGraphMainId = com.torbelix.android.core.R.navigation.navigation_graph_main
  override val startNavGraphId: Int
    get() = navGraphMainId

  override val navHostFragmentId = com.torbelix.android.logic.R.id.main_nav_host_fragment
}
