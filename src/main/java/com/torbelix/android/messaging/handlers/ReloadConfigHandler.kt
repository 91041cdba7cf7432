/*
 * Handles a push message by forcing a remote config fetch through the application instance,
 * ignoring the message data.
 */
package com.torbelix.android.messaging.handlers

import com.torbelix.android.logic.firebase.RemoteConfigManager
import com.torbelix.android.messaging.MessageHandler
import com.torbelix.android.utils.App
import org.json.JSONObject

class ReloadConfigHandler(data: JSONObject) : MessageHandler(data) {

  override fun handleMessage() {
    RemoteConfigManager.forceFetchConfig(App.instance)
  }
}
