/*
 * Hilt module that gives the MetaFs code app-wide singletons: a DownloadTaskFactoryImpl and a
 * MetaFsInjectionHelper that forwards each call to other app components.
 */
package com.torbelix.android.utils

import com.torbelix.android.logic.system.CloseDetectorService
import com.torbelix.android.metafs.data.MetaFsInjectionHelper
import com.torbelix.android.metafs.util.DownloadTaskFactory
import com.torbelix.android.pincode.PinManager
import com.torbelix.android.repo.logic.AppManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MetaFsPresetsModule {

    @Provides
    @Singleton
    fun provideDownloadTaskFactory(): DownloadTaskFactory = DownloadTaskFactoryImpl()

    @Provides
    @Singleton
    fun provideMetaFsInjectionHelper(
        pinManager: PinManager
    ): MetaFsInjectionHelper = object : MetaFsInjectionHelper {
        override fun getMetaFsKey(dbName: String): String = pinManager.getMetaFsKey(dbName)

        override fun isMetaFsReady(): Boolean = AppManager.isMetaFsReady()

        override fun onMetaFsReady(callback: () -> Unit) = AppManager.onMetaFsReady(callback)

        override fun onReposReady(callback: () -> Unit) = AppManager.onReposReady(callback)

        override fun stopCloseDetectorService() = CloseDetectorService.stopService()

    }
}
