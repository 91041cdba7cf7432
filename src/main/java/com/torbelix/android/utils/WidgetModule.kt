/*
 * Provides the widget layer with a single WidgetInjectionHelper through Hilt. The helper is an
 * anonymous object whose members each forward to an injected repository or manager, or to a shared
 * object such as AppManager, MimicVpnService, NetworkCenter or ClientVM. The application context
 * captured here is what the favicon, VPN-service and onboarding calls receive.
 */
package com.torbelix.android.utils

import android.content.Context
import android.graphics.Bitmap
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.feature.CustomModeManager
import com.torbelix.android.logic.OnboardinManager
import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.mimic.MimicVpnRepository
import com.torbelix.android.mimic.MimicVpnService
import com.torbelix.android.mimic.SimpleVPNState
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.logic.AppManager
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import com.torbelix.android.utils.bitmap.FaviconUtils
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import com.torbelix.android.widgets.utils.WidgetInjectionHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@InstallIn(SingletonComponent::class)
@Module
class WidgetModule {

    @Singleton
    @Provides
    fun provideWidgetInjectionUtils(
        @ApplicationContext context: Context,
        cardsRepository: CardsRepository,
        mimicVpnRepository: MimicVpnRepository,
        vpnCenterRepository: VpnCenterRepository,
        zoneRepository: ZoneRepository,
        vpnFeatureManager: VpnFeatureManager
    ) : WidgetInjectionHelper = object : WidgetInjectionHelper {

        override fun onReposReady(callback: () -> Unit) {
            // Only forwards the callback; when and on which thread it runs is decided by
            // AppManager.onReposReady.
            AppManager.onReposReady(callback)
        }

        // Database utilities:
        override fun cardsRepoGetSpeedDials(): List<SpeedDial> = cardsRepository.getSpeedDials()
        override fun getZoneModel(id: Long): ZoneModel? = zoneRepository.getZoneModel(id)
        // Nothing is loaded until the caller collects this Flow, and it may emit null.
        override fun loadDWLocation(): Flow<Location?> = vpnCenterRepository.loadDWLocation()

        // VPN, location and state:
        override fun getGeneratedFavicon(iconChar: String, inverted: Boolean, size: Int): Bitmap =
            FaviconUtils.getGenerated(context, iconChar, inverted, size)
        // Inside with, both getLocation and browserVpnLocationId resolve on vpnCenterRepository,
        // so the browser VPN's stored id is looked up in the same repository.
        override fun getBrowserVpnLocation(): Location? = with(vpnCenterRepository) {
            getLocation(browserVpnLocationId)
        }
        override fun getVpnPermission(): Boolean = mimicVpnRepository.getVpnPermission()
        override fun isVpnOn(): Boolean = mimicVpnRepository.isVpnOn()
        // The state value can be null, for example before any state is published, and the Elvis
        // fallback then reports not connected.
        override fun isVpnStateConnected(): Boolean = MimicVpnService.getState().value?.isConnected ?: false
        override fun refreshVpn(source: String?) = MimicVpnService.refreshVpn(context, source)
        override fun setVpn(state: Boolean): Boolean = MimicVpnService.setVpnOn(context, state)
        // Reads the current, possibly null, service state on each call, maps it to a
        // SimpleVPNState, and returns that state's description string resource.
        override fun getDescriptionRes(): Int = SimpleVPNState.Companion
            .forState(SimpleVPNState.Companion.fromVpnState(MimicVpnService.getState().value)).descriptionRes

        // Device and status:
        override fun isConnected(): Boolean = NetworkCenter.isConnected()
        override fun isPro(): Boolean = ClientVM.getClient().isPro

        // Feature Availability:
        override fun browserVpnFeatureAvailable(): Boolean = vpnFeatureManager.browserVpnManager.available
        override fun isBrowserVpnOn(): Boolean = vpnFeatureManager.browserVpnManager.state.isOn

        override fun customModeManagerAvailable(): Boolean = CustomModeManager.available
        override fun shouldShowOnboarding(): Boolean = OnboardinManager.shouldShow(context)
    }
}
