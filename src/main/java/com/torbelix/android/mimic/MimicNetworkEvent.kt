package com.torbelix.android.mimic

/** Mimic network-related events that can propagate to UI. */
sealed interface MimicNetworkEvent {
  /**
   * Event signaling that active network state has changed.
   *
   * @param hasActiveNetwork indicating current network state.
   */
  data class OnChange(val hasActiveNetwork: Boolean) : MimicNetworkEvent

  /** Event signaling that the network has been lost. */
  object OnLoose : MimicNetworkEvent
}
