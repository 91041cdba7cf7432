/*
 * Handles a reward message by storing the raw reward JSON as unprocessed on an IO coroutine,
 * counting promoter rewards, then refreshing the rewards manager with the client's access token.
 */
package com.torbelix.android.messaging.handlers

import com.torbelix.android.client.model.retrieveClientManager
import com.torbelix.android.messaging.MessageHandler
import com.torbelix.android.reward.retrieveRewardsManager
import com.torbelix.android.reward.retrieveRewardsRepository
import com.torbelix.android.utils.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RewardHandler(data: JSONObject) : MessageHandler(data) {

  override fun handleMessage() {
    try {
      val scope = CoroutineScope(Dispatchers.IO)
      // A message without a reward object ends here, with nothing stored or refreshed.
      val reward = data.optJSONObject("reward") ?: return
      val app = App.instance
      retrieveRewardsRepository(app).let { repo ->
        scope.launch {
          repo.addUnprocessedReward(reward.toString())
          // optString returns an empty string for a missing role, so only an exact "promoter"
          // raises the count.
          if (reward.optString("role") == "promoter") {
            repo.incNewRewardCount()
          }
        }
      }
      // This runs without waiting for the launched coroutine, so the refresh can start before the
      // reward is stored.
      retrieveRewardsManager(app).refresh(retrieveClientManager().accessToken)
    } catch (e: Exception) {
      // a malformed message is ignored
    }
  }
}
