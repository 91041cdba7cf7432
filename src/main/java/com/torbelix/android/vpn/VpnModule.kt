/*
 * Hilt module, installed in the singleton component, that binds the VPN interfaces to their
 * implementations. Dagger builds each object after the ones it depends on. BrowserVpnState and
 * DeviceWideState feed the two VPN managers, and both managers feed VpnFeatureManager. The
 * repositories, the pro flag flow and the IO dispatcher feed FastestManager, which VpnSync then
 * receives. Each @Singleton provider runs at most once per component, so every consumer shares the
 * same instance.
 */
package com.torbelix.android.vpn

import android.content.Context

import com.torbelix.android.mimic.ZoneMimicManager
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.ProFlow
import com.torbelix.android.repo.main.RepoTransaction
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import com.torbelix.android.vpn.vpncenter.VpnSync
import com.torbelix.android.vpn.vpncenter.VpnSyncImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

@Module
@InstallIn(SingletonComponent::class)
object VpnModule {

    /**
     * The JvmName pins the JVM name of this internal provider to the module-suffixed form, so the
     * name other compiled code refers to stays fixed.
     */
    @Provides
    @Singleton
    @JvmName("provideBrowserVpnManager\$vpn_impl_gaAvgRelease")
    internal fun provideBrowserVpnManager(state: BrowserVpnState) : BrowserVpnManager =
        BrowserVpnManagerImpl(
            state)

    /**
     * Same pattern as the browser manager: one instance built from the injected DeviceWideState.
     */
    @Provides
    @Singleton
    @JvmName("provideDeviceWideVpnManager\$vpn_impl_gaAvgRelease")
    internal fun provideDeviceWideVpnManager(state: DeviceWideState) : DeviceWideVpnManager =
        DeviceWideVpnManagerImpl(
            state)

    /** The process-wide manager that TentaApplication starts with ZoneMimicManager.init. */
    @Provides
    fun provideZoneMimicManager(): ZoneMimicManager = ZoneMimicManager.getInstance()

    @Provides
    @Singleton
    fun provideFastestManager(
        vpnCenterRepository: VpnCenterRepository,
        fastestVpnRepository: FastestVpnRepository,
        @ProFlow proFlow: StateFlow<Boolean>,
        dwRepository: DeviceWideRepository,
        @IoDispatcher ioDispatcher: CoroutineDispatcher) : FastestManager =
        FastestManagerImpl(
            vpnCenterRepository,
            fastestVpnRepository,
            proFlow,
            dwRepository,
            ioDispatcher)

    /**
     * Gets the two singleton managers above, so it holds the same instances every other consumer
     * receives.
     */
    @Provides
    @Singleton
    fun provideVpnFeatureManager(
        browserVpnManager: BrowserVpnManager,
        deviceWideVpnManager: DeviceWideVpnManager) : VpnFeatureManager =
        VpnFeatureManagerImpl(
            browserVpnManager,
            deviceWideVpnManager)

    /**
     * Takes the application context rather than an activity context. Because it needs
     * FastestManager, building VpnSync first creates that singleton.
     */
    @Provides
    @Singleton
    fun provideVpnSync(
        @ApplicationContext context: Context,
        vpnCenterRepository: VpnCenterRepository,
        fastestManager: FastestManager,
        repoTransaction: RepoTransaction,
        @IoDispatcher ioDispatcher: CoroutineDispatcher): VpnSync =
        VpnSyncImpl(
            context,
            vpnCenterRepository,
            fastestManager,
            repoTransaction,
            ioDispatcher)
}
