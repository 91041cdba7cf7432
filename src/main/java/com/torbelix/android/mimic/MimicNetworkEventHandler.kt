package com.torbelix.android.mimic

/** MimicNetworkEvent handler implementations. */
interface MimicNetworkEventHandler {
  /**
   * Event handler callback.
   *
   * @param event that has been triggered.
   */
  fun onNetworkEvent(event: MimicNetworkEvent)
}
