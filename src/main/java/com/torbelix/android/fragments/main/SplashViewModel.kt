/*
 * Tracks whether the splash screen may move on, keeping each startup condition as a Boolean in the
 * SavedStateHandle so it survives process recreation. Each property reads its key and defaults to
 * false, and a StateFlow watches the same key. The terms and config setters also write to the
 * default SharedPreferences, which the init block reads back on later launches.
 * navigationConditions turns true only when six of the flags are all true, while mayContinue and
 * connected are exposed as separate flows.
 */
package com.torbelix.android.fragments.main

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.avast.android.core.account.BrowserAccount
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.repo.logic.AppManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
public class SplashViewModel @Inject constructor(

	private val savedStateHandle: SavedStateHandle,

	private val clientVM: ClientVM,

	@ApplicationContext app: Context

) : ViewModel() {

	public companion object {

		@VisibleForTesting
		public const val KEY_INITIAL_CONFIG_FETCHED: String = "Key.ASB.Init.RCFetched"

	}

	/**
	 * Only the repos-ready callback in init sets this flag, which is why it can stay private.
	 */
	private var reposReady: Boolean
		get() = savedStateHandle["splash-reposready"] ?: false
		set(value) {
			savedStateHandle["splash-reposready"] = value
		}

	public var appInited: Boolean
		get() = savedStateHandle["splash-appinited"] ?: false
		set(value) {
			savedStateHandle["splash-appinited"] = value
		}

	public var termsAccepted: Boolean
		get() = savedStateHandle["splash-termsaccepted"] ?: false
		set(value) {
			savedStateHandle["splash-termsaccepted"] = value
			// This preference key is the one init reads back, so acceptance carries over to the
			// next launch.
			preferences.edit().putBoolean("Key.Splash.Init.TermsAccepted", value).apply()
		}

	public var configFetched: Boolean
		get() = savedStateHandle["splash-configfetched"] ?: false
		set(value) {
			savedStateHandle["splash-configfetched"] = value
			// Uses the same constant that init reads, so a stored true skips the fetch condition
			// on later launches.
			preferences.edit()
				.putBoolean(KEY_INITIAL_CONFIG_FETCHED, value)
				.apply()
		}

	public var viewCreated: Boolean
		get() = savedStateHandle["splash-viewcreated"] ?: false
		set(value) {
			savedStateHandle["splash-viewcreated"] = value
		}

	public var animationFinished: Boolean
		get() = savedStateHandle["splash-animationfinished"] ?: false
		set(value) {
			savedStateHandle["splash-animationfinished"] = value
		}

	public var mayContinue: Boolean
		get() = savedStateHandle["splash-maycontinue"] ?: false
		set(value) {
			savedStateHandle["splash-maycontinue"] = value
		}

	public var connected: Boolean
		get() = savedStateHandle["splash-connected"] ?: false
		set(value) {
			savedStateHandle["splash-connected"] = value
		}

	/**
	 * Assigned first in init because the termsAccepted and configFetched setters called later in
	 * init write through it.
	 */
	private val preferences: SharedPreferences
	private val reposReadyFlow: StateFlow<Boolean>
	private val viewCreatedFlow: StateFlow<Boolean>
	private val termsAcceptedFlow: StateFlow<Boolean>
	private val configFetchedFlow: StateFlow<Boolean>
	private val appInitedFlow: StateFlow<Boolean>
	private val animationFinishedFlow: StateFlow<Boolean>
	private val mayContinueFlow: StateFlow<Boolean>
	private val connectedFlow: StateFlow<Boolean>

	public val navigationConditions: StateFlow<Boolean>
	public val termsAcceptedStateFlow: StateFlow<Boolean> get() = termsAcceptedFlow
	public val mayContinueStateFlow: StateFlow<Boolean> get() = mayContinueFlow
	public val connectedStateFlow: StateFlow<Boolean> get() = connectedFlow
	public val animationFinishedStateFlow: StateFlow<Boolean> get() = animationFinishedFlow

	init {
		preferences = PreferenceManager.getDefaultSharedPreferences(app)
		reposReadyFlow = savedStateHandle.getStateFlow("splash-reposready", false)
		viewCreatedFlow = savedStateHandle.getStateFlow("splash-viewcreated", false)
		termsAcceptedFlow = savedStateHandle.getStateFlow("splash-termsaccepted", false)
		configFetchedFlow = savedStateHandle.getStateFlow("splash-configfetched", false)
		appInitedFlow = savedStateHandle.getStateFlow("splash-appinited", false)
		animationFinishedFlow = savedStateHandle.getStateFlow("splash-animationfinished", false)
		mayContinueFlow = savedStateHandle.getStateFlow("splash-maycontinue", false)
		connectedFlow = savedStateHandle.getStateFlow("splash-connected", false)
		// The six-flow combine passes the values as an array, and all() needs every one to be
		// true. For example, terms, config, repos, appInited and viewCreated true but animation
		// false gives false.
		navigationConditions = combine(
			termsAcceptedFlow,
			configFetchedFlow,
			reposReadyFlow,
			appInitedFlow,
			viewCreatedFlow,
			animationFinishedFlow
		) {
			it.all { bool -> bool }
		}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
		// Sets reposReady from the callback. The connectivity snapshot is taken only while the
		// terms are still unaccepted.
		AppManager.onReposReady {
			val startMessage = { "repos ready, start ${javaClass.simpleName}!" }

			FirebaseCrashlytics.getInstance()
				.log("TNT-3712 onAppAndReposReady in $this@SplashViewModel")
			reposReady = true
			if (!termsAccepted) connected = NetworkCenter.isConnected()
		}

		// Init from prefs
		termsAccepted = PreferenceManager
			.getDefaultSharedPreferences(app).getBoolean("Key.Splash.Init.TermsAccepted", false)
		// Falls back to the restored termsAccepted. A user who accepted the terms but has no
		// stored config flag counts as fetched, so true plus a missing key gives true.
		configFetched = PreferenceManager.getDefaultSharedPreferences(app)
			.getBoolean(KEY_INITIAL_CONFIG_FETCHED, termsAccepted)

		// Skip the splash animation once the terms were accepted
		animationFinished = termsAccepted
	}

	/**
	 * Returns whatever account clientVM currently holds, or null if it holds none.
	 */
	public fun getAccount(): BrowserAccount? {
		return clientVM.storedAccount
	}

	/**
	 * Reads the raw handle values, so a key never set prints null. mayContinue and connected are
	 * left out.
	 */
	public fun state(): String =
		"\ntermsAccepted: ${savedStateHandle.get<Any>("splash-termsaccepted")}," +
			"\nconfigFetched: ${savedStateHandle.get<Any>("splash-configfetched")}," +
			"\nreposReady: ${savedStateHandle.get<Any>("splash-reposready")}," +
			"\nappInited: ${savedStateHandle.get<Any>("splash-appinited")}," +
			"\nviewCreated: ${savedStateHandle.get<Any>("splash-viewcreated")}," +
			"\nanimationFinished: ${savedStateHandle.get<Any>("splash-animationfinished")}"

	/**
	 * Routes through the setter so that animationFinishedStateFlow and navigationConditions see
	 * the change.
	 */
	fun updateAnimationFinishedStatus(b: Boolean) {
		animationFinished = b
	}

}
