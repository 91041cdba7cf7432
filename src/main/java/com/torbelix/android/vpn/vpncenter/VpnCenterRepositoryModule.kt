/*
 * Hilt module in the singleton component. It builds one VpnCenterRepositoryImpl from the context,
 * both DAOs, the preference props, the feature manager, the default DNS id and the IO dispatcher.
 * It then hands out that same instance again as DeviceWideRepository and BrowserVpnRepository.
 * FastestVpnRepository is built separately from VpnPropsRepository.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.DefaultDnsId
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.repo.props.repository.VpnPropsRepository
import com.torbelix.android.vpn.BrowserVpnRepository
import com.torbelix.android.vpn.DeviceWideRepository
import com.torbelix.android.vpn.FastestVpnRepository
import com.torbelix.android.vpn.FastestVpnRepositoryImpl
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.data.VpnCenterRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object VpnCenterRepositoryModule {
    @Singleton
    @Provides
    fun provideVpnCenterRepository(@ApplicationContext context: Context,
                                   dao: VpnCenterDao,
                                   dnsDao: DnsDao,
                                   prefPropsRepository: PrefPropsRepository,
                                   vpnFeatureManager: VpnFeatureManager,
                                   @DefaultDnsId defaultDnsId: Long,
                                   @IoDispatcher dispatcher: CoroutineDispatcher
    ): VpnCenterRepository =
        VpnCenterRepositoryImpl(context, dao, dnsDao, prefPropsRepository, vpnFeatureManager, defaultDnsId, dispatcher)

    /**
     * Returns the argument unchanged instead of creating a new object, so device-wide callers and
     * VpnCenterRepository callers share one instance.
     */
    @Singleton
    @Provides
    fun provideDeviceWideRepository(vpnCenterRepository: VpnCenterRepository): DeviceWideRepository =
        vpnCenterRepository


    @Singleton
    @Provides
    fun provideBrowserVpnRepository(vpnCenterRepository: VpnCenterRepository): BrowserVpnRepository =
        vpnCenterRepository

    /**
     * Does not depend on VpnCenterRepository, and it is the only other provider here that
     * constructs a new object.
     */
    @Singleton
    @Provides
    fun provideFastestVpnRepository(vpnPropsRepository: VpnPropsRepository): FastestVpnRepository =
        FastestVpnRepositoryImpl(vpnPropsRepository)
}
