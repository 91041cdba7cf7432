/*
 * AppManager tracks three one-shot readiness signals for the app, the repositories and metafs, and
 * merges pairs of them so callers can register callbacks for their first true value. init builds
 * the database bridge on an IO coroutine, or requeues it if one already exists, then forwards the
 * bridge's ready value into reposReady on the main thread. metaFsReady is set by initGrinder.
 * Transactions go through the bridge and yield null until init has created it.
 */
package com.torbelix.android.repo.logic

import android.app.Application
import androidx.lifecycle.LiveData
import com.torbelix.android.favicons.retrieveFaviconCache
import com.torbelix.android.metafs.util.retrieveMetaFsManager
import com.torbelix.android.pincode.encryption.retrieveDatabaseEncryptionManager
import com.torbelix.android.pincode.encryption.retrieveMetaFsEncryptionManager
import com.torbelix.android.repo.main.dao.MainDaoModule
import com.torbelix.android.repo.main.repository.retrieveBookmarkRepository
import com.torbelix.android.repo.props.data.SafeOps
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import com.torbelix.android.utils.App
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.livedata.ConditionMergerLiveData
import com.torbelix.android.utils.livedata.SingleFireLiveData
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Orchestrates app's ready state while loading repositories and initializing the database.
 */
object AppManager {

    const val KEY_TERMS_ACCEPTED = "Key.Splash.Init.TermsAccepted"

    private val appReady = SingleFireLiveData<Boolean>()
    private val metaFsReady = SingleFireLiveData<Boolean>()
    private val reposReady = SingleFireLiveData<Boolean>()

    /**
     * Merged over metaFsReady and reposReady; onReposAndMetaFsReady waits on its first true value.
     */
    private val reposAndMetaFsReady = ConditionMergerLiveData(mutableListOf<LiveData<Boolean>>(metaFsReady, reposReady))
    private val appAndReposReady = ConditionMergerLiveData(mutableListOf<LiveData<Boolean>>(appReady, reposReady))

    /**
     * Stays null until the first init coroutine assigns it, so runInTransaction and peekInMain
     * return null before then.
     */
    private var bridge: DbBridge? = null

    fun <V> runInTransaction(operation: Callable<V>): V? = runInTransaction(false, operation)

    /**
     * switchFK is passed unchanged to inTransaction.
     */
    fun <V> runInTransaction(switchFK: Boolean, operation: Callable<V>): V? = bridge?.run {
        inTransaction<V>(switchFK, operation)
    }

    fun init(application: Application) {
        App.init(application)

        CoroutineScope(Dispatchers.IO).launch {
            // A repeated init reuses the existing bridge by requeuing it rather than building a
            // second one.
            if (bridge != null) {
                Logger.DB.d { "Requeuing bridge = $bridge" }
                bridge!!.requeue()
            } else {
                // The await makes the accessor available before DbBridge is constructed on the
                // next line.
                val mainDatabaseAccessor = async {
                    EntryPointAccessors.fromApplication(
                        application,
                        MainDaoModule.MainDatabaseAccessorEntryPoint::class.java
                    ).mainDatabaseAccessor()
                }.await()
                bridge = DbBridge(application, mainDatabaseAccessor, this)
                Logger.DB.d { "Database bridge = $bridge" }
            }

            // Favicon caching for bookmarks runs in its own IO scope once both repos and metafs
            // report ready.
            onReposAndMetaFsReady {
                CoroutineScope(Dispatchers.IO).launch {
                    val bookmarkRepository = retrieveBookmarkRepository(application)
                    val uncachedFavicons = bookmarkRepository.getUncachedFavicons()
                    retrieveFaviconCache(application).cacheFavicons(
                        uncachedFavicons, application
                    )
                }
            }
            // Wiring happens on the main thread, and every value from the bridge's ready is copied
            // into reposReady.
            withContext(Dispatchers.Main) {
                reposReady.addSource(bridge!!.ready) { reposReady.setValue(it) }
            }
        }

        // Runs synchronously, before the launched coroutine above has finished.
        retrieveMetaFsEncryptionManager().onMetaFsReady = ::onMetaFsReady
    }

    fun initGrinder(application: Application): Int {
        val metaFsManager = retrieveMetaFsManager(application)
        // Helpers are handed to the encryption manager before the grinder initialises.
        retrieveMetaFsEncryptionManager(
            application
        ).metaFsHelpers = metaFsManager.allHelpers()
        val result = metaFsManager.grinderHelper.init(application)
        // metaFsReady becomes true whatever result init returned.
        SafeOps.safeSetValue(metaFsReady, true)
        return result
    }

    /**
     * A null value counts as not ready.
     */
    fun isMetaFsReady() = metaFsReady.value == true

    fun onAppAndReposReady(callback: () -> Unit) =
        appAndReposReady.onFirst({ it == true }, callback)

    fun onMetaFsReady(callback: () -> Unit) =
        metaFsReady.onFirst({ it == true }, callback)

    fun onReposAndMetaFsReady(callback: () -> Unit) =
        reposAndMetaFsReady.onFirst({ it == true }, callback)

    fun onReposReady(callback: () -> Unit) =
        reposReady.onFirst({ it == true }, callback)

    fun peekInMain() = bridge?.peekInMain()

    fun requeueBridge() {
        bridge?.requeue()
    }

    fun resetRepos(application: Application) {
        // The installation id is preserved before the database accessor is reset.
        retrieveGlobalPropsRepository(application).preserveInstallationId(application)
        retrieveDatabaseEncryptionManager(application).resetDatabaseAccessor()
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun setAppReady(ready: Boolean) = appReady.postValue(ready)

    /**
     * Reads "not inited" while the bridge is still null.
     */
    fun state() = (if (bridge == null) "not " else "") +
            "inited || appready: ${appReady.value} || reposready: ${reposReady.value} || metafsready: ${metaFsReady.value}"
}
