/*
 * Hilt module in the singleton component that binds AvailableScans to BrandedAvailableScans and
 * builds SecurityScanManagerImpl from the repository, the available scans and the request manager.
 * Both bindings are singleton-scoped, so one instance of each is shared app-wide, and the manager
 * receives the same AvailableScans instance provided here.
 */
package com.torbelix.android.securityscanner

import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.securityscanner.data.SecurityScanRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object SecurityScanModule {
    @Provides
    @Singleton
    fun provideAvailableScans(): AvailableScans {
        return BrandedAvailableScans
    }

    @Provides
    @Singleton
    fun provideSecurityScanManager(
        securityScanRepository: SecurityScanRepository,
        availableScans: AvailableScans,
        requestManager: RemoteRequestManager,
    ): SecurityScanManager {
        return SecurityScanManagerImpl(
            securityScanRepository,
            availableScans,
            requestManager
        )
    }
}
