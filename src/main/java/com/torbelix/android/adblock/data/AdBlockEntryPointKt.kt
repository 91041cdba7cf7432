/*
 * Fetches the AdBlockManager from the application's Hilt singleton component through
 * AdBlockEntryPoint, for callers that are not injected.
 */
@file:JvmName("AdBlockEntryPointKt")

package com.torbelix.android.adblock.data

import android.content.Context
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The context defaults to App.instance, so callers may call this with no argument.
 */
fun retrieveAdBlockManager(@ApplicationContext appContext: Context = App.instance): AdBlockManager =
	EntryPointAccessors.fromApplication(appContext, AdBlockEntryPoint::class.java).adblockManager()
