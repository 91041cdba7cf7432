/*
 * Combines a reward flag and a sync profile into one drawable resource id, published as this
 * LiveData's value. The setup overloads wire both sources once, from LiveData or from Flows
 * converted with asLiveData. Each source's observer stores its flag and then recomputes the value
 * through getBadge. Reward wins over sync, and 0 stands for no badge.
 */
package com.torbelix.android.fragments.main

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.ui.R
import kotlinx.coroutines.flow.Flow

class AccountBadgeMediator : MediatorLiveData<Int>() {
    private var rewardBadgeActive = false
    private var syncBadgeActive = false
    /**
     * Shared by both setup overloads, so a second call of either kind adds no further sources.
     */
    private var setupDone = false

    fun setup(rewardLiveData: LiveData<Boolean>, syncLiveData: LiveData<SyncProfile>) {
        if (!setupDone) {
            addRewardLiveData(rewardLiveData)
            addSyncLiveData(syncLiveData)
            setupDone = true
        }
    }

    fun setup(rewardLiveData: Flow<Boolean>, syncLiveData: Flow<SyncProfile>) {
        if (!setupDone) {
            addRewardLiveData(rewardLiveData.asLiveData())
            addSyncLiveData(syncLiveData.asLiveData())
            setupDone = true
        }
    }

    fun addRewardLiveData(data: LiveData<Boolean>) {
        try {
            addSource(data) {
                rewardBadgeActive = it
                value = getBadge()
            }
        } catch (e: Exception) {
            // a source that cannot be added leaves the badge unchanged
        }
    }

    fun addSyncLiveData(data: LiveData<SyncProfile>) {
        try {
            addSource(data) {
                // A null profile counts the same as a disabled one, so sync is off.
                syncBadgeActive = it != null && it.isEnabled
                value = getBadge()
            }
        } catch (e: Exception) {
            // a source that cannot be added leaves the badge unchanged
        }
    }

    /**
     * @return what is the badge state depending on the state of other input data
     */
    @DrawableRes
    fun getBadge(): Int {
        // Example: reward true with sync enabled yields ic_giftbox_badge, reward false with sync
        // enabled yields ic_sync, and both false yields 0.
        return when {
            rewardBadgeActive -> R.drawable.ic_giftbox_badge
            syncBadgeActive -> R.drawable.ic_sync
            else -> 0
        }
    }

}
