/*
 * Declares the legacy account and billing operations behind one interface: suspend calls for the
 * login steps, the summary refresh and logout, plain getters for current values, and LiveData or
 * SharedFlow streams for observing them. The pending email, plan, profile, reward summary and
 * confirmed purchase each have a set method beside a load method of the same name.
 */
package com.torbelix.android.legacy.repo

import android.app.Activity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.torbelix.android.legacy.data.ConfirmedPurchase
import com.torbelix.android.legacy.data.LegacySession
import com.torbelix.android.legacy.data.Plan
import com.torbelix.android.legacy.data.Profile
import com.torbelix.android.legacy.data.RewardSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/** The legacy account (e-mail login, profile, plan, rewards) and its Play Billing purchases. */
interface LegacyRepository {
    suspend fun confirmLogin(code: String): LegacySession?
    fun getActiveSubscription(): Purchase?
    fun getBillingFlowInProcess(): Flow<Boolean>
    fun getConfirmedPurchase(): ConfirmedPurchase?
    fun getSkuDetails(sku: String): SkuDetails?
    fun getSkuDetails(vararg skus: String): List<SkuDetails>
    fun isPurchased(sku: String): Flow<Boolean>
    fun canPurchase(sku: String): Flow<Boolean>
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkus: String)
    fun loadConfirmedPurchase(): SharedFlow<ConfirmedPurchase?>
    fun loadNewSubscriptions(): SharedFlow<Purchase>
    fun loadPendingEmail(): LiveData<String?>
    fun loadPlan(): LiveData<Plan?>
    fun loadProfile(): LiveData<Profile?>
    /**
     * The profile is offered both as LiveData through loadProfile and as a SharedFlow here.
     */
    fun loadProfileFlow(): SharedFlow<Profile?>
    fun loadRewardSummary(): LiveData<RewardSummary?>
    suspend fun logout()
    suspend fun refreshBillingSetup(forSkus: List<String>)
    suspend fun refreshSummary(): Profile?
    fun refreshToken()
    fun registerSubscription(): Purchase?
    suspend fun requestLogin(email: String): Boolean
    fun setConfirmedPurchase(purchase: ConfirmedPurchase?)
    fun setPendingEmail(email: String?)
    fun setPlan(plan: Plan?)
    fun setProfile(profile: Profile?)
    fun setRewardSummary(summary: RewardSummary?)
}
