/*
 * Hilt module that provides StoragePermissionCm as one app-wide instance. Its single method passes
 * the source fragment and the storage permission constant to CM.tryIntercept and returns the
 * resulting live data unchanged.
 */
package com.torbelix.android.components.cm

import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.utils.livedata.SingleFireLiveData
import com.torbelix.android.vault.util.permission.StoragePermissionCm
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CmModule {

    /**
     * Singleton scope means every injection point shares this one object.
     */
    @Provides
    @Singleton
    fun provideStoragePermissionCm(): StoragePermissionCm = object : StoragePermissionCm {
        // The fragment may be null and is passed through as it is.
        override fun tryIntercept(sourceFragment: AMainFragment?): SingleFireLiveData<Boolean> =
            CM.tryIntercept(
                CM.PERM_STORAGE,
                sourceFragment
            )
    }

}
