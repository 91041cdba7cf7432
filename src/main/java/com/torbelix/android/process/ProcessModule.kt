/*
 * Hilt module that supplies the current process name and the result of
 * ProcessUtils.isBrowserProcess(), once per app.
 */
package com.torbelix.android.process

import com.avast.android.utils.app.IsAppProcess
import com.avast.android.utils.app.ProcessName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ProcessModule {

    @Provides
    @Singleton
    @ProcessName
    fun provideAppProcessName(): String = ProcessUtils.processName

    @Provides
    @Singleton
    @IsAppProcess
    fun provideIsAppProcess(): Boolean = ProcessUtils.isBrowserProcess()
}
