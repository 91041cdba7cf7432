/*
 * Hilt module in the singleton component that supplies one app-wide billing API and one legacy
 * repository. The repository is built from the DAO, the app setup, that same billing API and the
 * remote request manager.
 */
package com.torbelix.android.legacy

import android.content.Context
import com.avast.android.core.app.AppSetup
import com.torbelix.android.legacy.api.LegacyBillingApi
import com.torbelix.android.legacy.api.LegacyBillingApiImpl
import com.torbelix.android.legacy.repo.LegacyDao
import com.torbelix.android.legacy.repo.LegacyRepository
import com.torbelix.android.legacy.repo.LegacyRepositoryImpl
import com.torbelix.android.request.RemoteRequestManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class LegacyModule {

	@Provides
	@Singleton
	@JvmName("provideBillingApi\$legacy_repo_gaAvgRelease")
	internal fun provideBillingApi(@ApplicationContext context: Context): LegacyBillingApi {
		// Because the provider is a singleton, this IO-dispatcher scope is created once and handed
		// to the billing API, with null as the third argument.
		return LegacyBillingApiImpl.getInstance(
			context,
			CoroutineScope(Dispatchers.IO),
			null
		)
	}

	@Provides
	@Singleton
	fun provideLegacyRepository(
		dao: LegacyDao,
		appSetup: AppSetup,
		billingApi: LegacyBillingApi,
		requestManager: RemoteRequestManager
	): LegacyRepository {
		// Receives the singleton billing API from the provider above, so the repository and other
		// injectees share one instance.
		return LegacyRepositoryImpl(dao, appSetup, billingApi, requestManager)
	}
}
