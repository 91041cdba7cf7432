package com.torbelix.android.repo.logic

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.torbelix.android.pincode.encryption.retrieveDatabaseEncryptionManager
import com.torbelix.android.repo.RepoStatus
import com.torbelix.android.repo.main.MainDatabaseAccessor
import com.torbelix.android.repo.main.repository.retrieveZoneRepository
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.torbelix.android.utils.logv
import com.torbelix.android.utils.logi
import com.torbelix.android.utils.loge

/**
 * Database bridge singleton implementation
 *
 * @property appContext app context instance
 * @property mainAccessor - main database accessor
 * @property ioScope - background io-scope to perform operations on
 */
@Singleton
class DbBridge @Inject constructor(@ApplicationContext val appContext: Context,
                                   val mainAccessor: MainDatabaseAccessor,
                                   val ioScope: CoroutineScope) {

    val ready: MutableLiveData<Boolean> get() = mainAccessor.getReady()

    /**
     * Construction triggers requeue, so the main accessor is prepared on the injecting thread
     * before the instance is handed out.
     */
    init {
        logv { "DbBridge init" }

        requeue()
    }

    internal fun <V> inTransaction(switchFK: Boolean, operation : Callable<V>) : V? = mainAccessor.inTransaction(switchFK, operation)

    internal fun peekInMain() = mainAccessor.peekIn()

    fun requeue() {
        logi { "Requeuing the database accessors" }

        // Prepare database access objects
        val statusMain: RepoStatus = mainAccessor.prepare(appContext)

        logi { "Prepared main database accessor: $statusMain" }

        // Registration and the integrity check run in order inside one coroutine, so the
        // encryption manager has the accessor before any repository is queried.
        ioScope.launch {
            registerRepositories()

            ensureRepoIntegrity()
        }
    }

    private fun registerRepositories() {
        logi { "Registering db accessors from thread: ${Thread.currentThread().name} main = $mainAccessor" }

        // Register the main accessor to the db encryption manager
        retrieveDatabaseEncryptionManager(appContext).apply {
            registerDatabaseAccessor(mainAccessor)
        }
    }

    private fun ensureRepoIntegrity() {
        logi { "Ensuring database accessors' integrity" }

        try {
            val zoneRepository = retrieveZoneRepository()
            val propsRepository = retrieveGlobalPropsRepository()

            // Create or retrieve the default zone
            val defaultZone = zoneRepository.defaultZone ?: run {
                // Create and return default zone
                zoneRepository.createZoneSync("")
            }

            logi { "Default zone is $defaultZone" }

            // Sync with last active zone id
            val lastActiveZoneId = propsRepository.getLong("zone.last.active", -1L)!!

            // A missing key reads as -1, which matches no zone, so a fresh install also falls back
            // to the default zone id.
            if (zoneRepository.getZoneModel(lastActiveZoneId) == null) {
                // The write is launched separately, so it may land after the "synced" log and
                // after this method returns.
                ioScope.launch {
                    // Last active zone id doesn't exist, set last active zone to default
                    propsRepository.set("zone.last.active", defaultZone?.id)
                }
            }
            logi { "Database accessors' are synced." }
        } catch (ex: Exception) {
            // Any failure while checking or creating zones ends the process with exit status 0
            // rather than running with inconsistent zone data.
            loge { "Failed to ensure integrity: $ex" }
            // Terminate the process when the integrity check fails
            exitProcess(0)
        }
    }
}
