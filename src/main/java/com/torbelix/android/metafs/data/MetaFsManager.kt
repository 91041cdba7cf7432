/*
 * Gathers the app's MetaFs helpers into one singleton registry keyed by database name, and
 * forwards download and log queries to MetaFsRepository and key and readiness calls to the
 * injection helper. On construction it registers the shared helper set and assigns the typed
 * helper fields. The DOM storage helper is created and registered only after repositories report
 * ready. A nested counter class keeps the vault's recent download and encrypt counts in global
 * props, and updates them on a scope that runs on the IO dispatcher.
 */
package com.torbelix.android.metafs.data

import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.metafs.repo.models.MetaFsDownload
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.repo.IMetaFsHelper
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.props.repository.GlobalPropsRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class MetaFsManager @Inject constructor(
    val injectionHelper: MetaFsInjectionHelper,
    val globalPropsRepository: GlobalPropsRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val metaFsRepository: MetaFsRepository
) {

    private val scope = CoroutineScope(ioDispatcher)

    /**
     * The map keeps insertion order, so allHelpers and closeAll visit helpers in the order they
     * were registered; a later helper with the same dbName replaces the old one but keeps its
     * place.
     */
    private val helperMap = linkedMapOf<String, AMetaFsHelper>()

    /**
     * Copies the map values into a new list, so the result does not change when helpers are
     * registered afterwards.
     */
    fun allHelpers() = IMetaFsHelper.All { ArrayList<IMetaFsHelper>(helperMap.values) }

    /**
     * H is erased, so the cast is unchecked: null means no helper is registered under dbName,
     * while a helper of another type fails only where the caller uses it as H.
     */
    @Suppress("UNCHECKED_CAST")
    fun <H: AMetaFsHelper> getHelper(dbName: String) : H? = helperMap[dbName] as? H

    /* Favicons and tab shots */
    val faviconHelper: MetaFsHelper
    val tabshotsHelper: MetaFsHelper

    /* Vault Downloads */
    val vaultHelper: MetaFsHelper
    val vaultThumbsHelper: MetaFsHelper

    /* MetaFsGrinderHelper */
    val grinderHelper: MetaFsGrinderHelper

    /* MetaFsCookieHelper */
    val cookieHelper: MetaFsCookieHelper

    /* MetaFsHistoryHelper */
    val historyHelper: MetaFsHistoryHelper

    /* XWalkDomStorageHelper */
    var domStorageHelper: XWalkDomStorageHelper? = null

    /* Vault Recent Downloads */
    val recentCount = MetaFsRecentCount()

    /**
     * Closes every helper registered at the time of the call, including the DOM storage helper
     * once it exists.
     */
    fun closeAll() = helpers.forEach { it.close() }

    /* Downloads repository passthrough */
    fun removeDownloadHistory(limit: Int): Job = metaFsRepository.removeDownloadHistory(limit)
    fun getDownloads(ofType: Int, ofStatus: IntArray): List<MetaFsDownload> = metaFsRepository.getDownloads(ofType, ofStatus)
    fun getDownload(id: Long): MetaFsDownload? = metaFsRepository.getDownload(id)
    fun loadDownloads(ofType: Int, ofStatus: IntArray): Flow<List<MetaFsDownload>> = metaFsRepository.loadDownloads(ofType, ofStatus)

    /* Log repository passthrough */
    fun countLogs(ofType: Int, ofStatus: IntArray?, local: Boolean): Int = metaFsRepository.countLogs(ofType, ofStatus, local)
    fun getLogs(ofType: Int, ofStatus: IntArray?, storages: IntArray?, limit: Int): List<MetaFsLog> = metaFsRepository.getLogs(ofType, ofStatus, storages, limit)
    fun removeLogs(local: Boolean, filePath: String) { metaFsRepository.removeLogs(local, filePath) }
    fun removeLogsLike(local: Boolean, filePath: String) { metaFsRepository.removeLogsLike(local, filePath) }
    fun removeRecents(local: Boolean, limit: Int) { metaFsRepository.removeRecents(local, limit) }
    fun renameLogFile(local: Boolean, path: String, newName: String?, newPath: String?) { metaFsRepository.renameLogFile(local, path, newName, newPath) }
    fun renameLogPath(local: Boolean, path: String, newPath: String): Job = metaFsRepository.renameLogPath(local, path, newPath)

    private fun registerHelper(helper: AMetaFsHelper) {
        // Keyed by the helper's own dbName, which is the key getHelper looks up.
        helperMap[helper.dbName] = helper
    }

    init {

        // The helpers are the app's one set (MetaFsHelpers), which XWalkExtensionsInit initialises.
        MetaFsHelpers.getHelpers().forEach { registerHelper(it) }
        faviconHelper = MetaFsHelpers.FAVICONS
        tabshotsHelper = MetaFsHelpers.TABSHOTS
        vaultHelper = MetaFsHelpers.VAULT
        vaultThumbsHelper = MetaFsHelpers.VAULT_THUMBS
        grinderHelper = MetaFsHelpers.GRINDER
        cookieHelper = MetaFsHelpers.COOKIE_HELPER
        historyHelper = MetaFsHelpers.HISTORY_HELPER

        // Runs when the injection helper reports repositories ready, so domStorageHelper stays
        // null until then and callers must handle that.
        onReposReady {
            domStorageHelper = XWalkDomStorageHelper().also { helper -> registerHelper(helper) }
        }

    }

    // Recent download and encrypt counters
    inner class MetaFsRecentCount {
        private val lock = Object()
        private val updateMutex = Mutex()
        /**
         * Starts collecting when first observed and stops five seconds after the last subscriber
         * leaves; the value is null until the first one arrives.
         */
        val unseenDownloadCount: StateFlow<Int?> = globalPropsRepository.loadInt("vault.recent.download.count")
            .stateIn(scope= scope, started= SharingStarted.WhileSubscribed(5000), initialValue= null)
        /**
         * Sums both stored counters, each read with default 0: for example, 3 downloads and 2
         * encrypts give 5.
         */
        fun getCount() = synchronized(lock) {
            (globalPropsRepository.getInt("vault.recent.download.count", 0)!!) +
            (globalPropsRepository.getInt("vault.recent.encrypt.count", 0)!!)
        }
        fun clearDownloads() { synchronized(lock) { scope.launch { globalPropsRepository.set("vault.recent.download.count", 0) }}}
        /**
         * The read and the write run together under updateMutex, so concurrent additions don't
         * overwrite each other: from 1, addDownloads(2) and addDownloads(3) end at 6. The update
         * is launched asynchronously, so getCount called right after may still return the old sum.
         */
        fun addDownloads(count: Int) { synchronized(lock) { scope.launch { updateMutex.withLock {
            val rc = globalPropsRepository.getInt("vault.recent.download.count", 0)!!
            globalPropsRepository.set("vault.recent.download.count", rc + count)
        }}}}
        /**
         * Same read-add-write pattern on the encrypt counter, and it shares the same mutex as
         * addDownloads.
         */
        fun addEncrypts(count: Int) { synchronized(lock) { scope.launch { updateMutex.withLock {
            val rc = globalPropsRepository.getInt("vault.recent.encrypt.count", 0)!!
            globalPropsRepository.set("vault.recent.encrypt.count", rc + count)
        }}}}
    }

    /* Passthrough of MetaFsInjectionHelper */
    val helpers: Collection<AMetaFsHelper> get() = helperMap.values
    fun getMetaFsKey(dbName: String): String = injectionHelper.getMetaFsKey(dbName)
    fun isMetaFsReady() = injectionHelper.isMetaFsReady()
    fun onMetaFsReady(callback: () -> Unit) = injectionHelper.onMetaFsReady(callback)
    fun onReposReady(callback: () -> Unit) = injectionHelper.onReposReady(callback)

    /**
     * Starts null, and nothing in this class sets it.
     */
    var mediaVaultAvailable: Boolean? = null

    companion object

}
