/*
 * Opens the app's main encrypted Room database, exposes its DAOs, and runs work inside
 * transactions. On construction, reload builds the database with a key from the key provider and
 * posts into readyData whether it opened. Both inTransaction methods refuse to run until that flag
 * reads true. Transactions that switch foreign key checks off hold a shared lock and turn checks
 * back on in a finally block. The DAO getters dereference database with !! and so throw when
 * building failed.
 */
package com.torbelix.android.repo.main

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.amp.tiles.data.dao.AmpTileDao
import com.torbelix.android.antitrack.data.dao.AntiTrackDao
import com.torbelix.android.data.dao.AvScanResultDao
import com.torbelix.android.data.dao.InfectedFileDao
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.favicons.FaviconDao
import com.torbelix.android.legacy.repo.LegacyDao
import com.torbelix.android.messaging.MessagingDao
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import com.torbelix.android.repo.DatabaseAccessorImpl
import com.torbelix.android.repo.RepoKeyProvider
import com.torbelix.android.repo.RepoStatus
import com.torbelix.android.repo.main.dao.BookmarkDao
import com.torbelix.android.repo.main.dao.ZoneDao
import com.torbelix.android.reward.repo.RewardsDao
import com.torbelix.android.securityscanner.data.SecurityScanDao
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.sync.repo.SyncDao
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.vpn.vpncenter.VpnCenterDao
import com.torbelix.android.widgets.blognews.BlogNewsDao
import java.lang.Thread.currentThread
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton
import com.torbelix.android.utils.logE
import com.torbelix.android.utils.logI
import com.torbelix.android.utils.logN
import com.torbelix.android.utils.logV
import com.torbelix.android.utils.logW

/**
 * A singleton, so one instance owns the open database and its ready flag.
 */
@Singleton
class MainDatabaseAccessor @Inject constructor(
	application: Context,
	keyProvider: RepoKeyProvider,
) : DatabaseAccessorImpl<MainDatabase>(application, keyProvider) {

	companion object {
		/**
		 * The same file name is used to build, probe and delete the database.
		 */
		@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
		val DATABASE_NAME = "tenta.db"
	}

	/**
	 * Holds true only after reload has built a database that reports itself open. Because
	 * postValue applies later on the main thread, isReady can lag behind reload.
	 */
	private val readyData = MutableLiveData<Boolean>()
	private val setup = MainDatabaseSetup()

	/**
	 * readyData and setup are declared above this block because reload and buildDatabase use them.
	 */
	init {
		reload(keyProvider)
		setupForDebug()
	}

	// Serializes transactions that switch foreign key checks off
	private val lock = Any()

	override fun setupForDebug() {}

	/**
	 * Returns silently when not ready. Any throwable, including a null operation failing at
	 * operation!!, is logged and swallowed, and completed only feeds the finish log.
	 */
	fun inTransaction(switchFK: Boolean, operation: Runnable?) {
		if(!isReady()) {
			logW { "repo is not ready yet, halting operation run in transaction!" }
			return
		}
		logI { "RIT start with FK ${if (switchFK) "OFF" else "ON"} on ${ currentThread()}" }
		var completed =  true
		try{
			if (switchFK) {
				synchronized(lock) {
					// Checks are turned off inside the lock, so two FK-off transactions can't
					// interleave their on/off switches.
					setForeignKeys(false)
					try{
						database!!.runInTransaction(operation!!)
					} finally {
						// Runs even when the transaction throws, so foreign key checks are never
						// left off.
						setForeignKeys(true)
					}
				}
			}else database!!.runInTransaction(operation!!)
		}catch (t: Throwable){
			completed = false
			logE { t }
		}finally{
			logI { "RIT finish with FK ${if (switchFK) "back ON" else "ON"} on ${ currentThread()} -> $completed" }
		}
	}

	/**
	 * Yields null when not ready or on any throwable, which callers can't tell apart from an
	 * operation that itself returned null.
	 */
	fun <V> inTransaction(switchFK: Boolean, operation: Callable<V>): V? {
		if(!isReady()) {
			logW { "repo is not ready yet, halting operation run in transaction!" }
			return null
		}

		logI { "RIT start with FK ${if (switchFK) "OFF" else "ON"} on ${ currentThread()}" }
		try {
			if (switchFK) {
				synchronized(lock) {
					setForeignKeys(false)
					try {
						// The inner finally restores foreign key checks before the lock is
						// released and the value returned.
						return database!!.runInTransaction(operation)
					} finally {
						setForeignKeys(true)
					}
				}
			}
			// Reached only when switchFK is false.
			return database!!.runInTransaction(operation)
		} catch (t: Throwable) {
			logE { t }
			return null
		}
	}

	private fun setForeignKeys(on: Boolean){
		setForeignKeyCheck(on)
	}

	/**
	 * Returns null instead of throwing, after reporting the exception to Crashlytics; reload then
	 * posts not ready.
	 */
	fun buildDatabase(context: Context, dbKey: CharArray): MainDatabase? {
		return try {
			logN { "opening db instance" }
			// fallbackToDestructiveMigration drops all tables when no migration in setup covers
			// the version step. Queries run on the executor from AppExecutor.syncThread(), and the
			// open helper factory receives dbKey.
			Room.databaseBuilder(context, MainDatabase::class.java, DATABASE_NAME)
				.addCallback(setup.addAppSetup(context))
				.addMigrations(*setup.migrations)
				.enableMultiInstanceInvalidation()
				.fallbackToDestructiveMigration()
				.setQueryExecutor(AppExecutor.syncThread())
				.openHelperFactory(DatabaseAccessorImpl.getFactory(dbKey))
				.allowMainThreadQueries()
				.build()
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			logE { e }
			null
		}
	}

	/**
	 * Each getter throws a NullPointerException while database is null.
	 */
	internal fun adBlockStatisticsDao(): AdBlockStatisticsDao = database!!.adBlockStatisticsDao()
	fun ampTileDao(): AmpTileDao = database!!.ampTileDao()
	fun antiTrackDao(): AntiTrackDao = database!!.antiTrackDao()
	fun avInfectedFileDao(): InfectedFileDao = database!!.avInfectedFileDao()
	fun avScanResultDao(): AvScanResultDao = database!!.avScanResultDao()
	fun blogNewsDao(): BlogNewsDao = database!!.blogNewsDao()
	fun bookmarkDao(): BookmarkDao =database!!.bookmarkDao()
	fun cardsDao(): CardsDao = database!!.cardsDao()
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	fun db(): RoomDatabase? = database
	fun dnsDao(): DnsDao = database!!.dnsDao()
	fun faviconDao(): FaviconDao = database!!.faviconDao()
	fun getReady(): MutableLiveData<Boolean> = readyData
	@Synchronized
	fun isReady(): Boolean = readyData.value == true
	fun legacy(): LegacyDao = database!!.legacy()
	fun messaging(): MessagingDao = database!!.messaging()
	fun metaFsDao(): MetaFsDao = database!!.metaFsDao()
	fun peekIn(){ peek() }

	/**
	 * Both booleans passed to RepoStatus are true when no file exists yet at the database path.
	 */
	@MainThread
	fun prepare(context: Context) =
		context.getDatabasePath(DATABASE_NAME).exists().not().let { notExist  ->
			RepoStatus(
				DATABASE_NAME,
				53,
				notExist, notExist
			)
		}

	internal fun realIpStatisticsDao(): RealIpStatisticsDao = database!!.realIpStatisticsDao()
	/**
	 * Marks the repo not ready, closes any open instance, builds a new one, and then posts the new
	 * ready state.
	 */
	override fun reload(keyProvider: RepoKeyProvider) {
		this.keyProvider = keyProvider
		if(isReady()) readyData.postValue(false)
		synchronized(readyData) {
			if (database != null && database!!.isOpen) {
				readyData.postValue(false)
				database!!.close()
			}
			// Throws if the key provider yields no key.
			database = buildDatabase(application, getDbKey()!!)
			logN {"MAIN DB INSTANCE $database"}
			setForeignKeyCheck(true)
			// A null result from buildDatabase leaves the repo marked not ready.
			val isReady = database?.isOpen ?: false
			readyData.postValue(isReady)
			logV { "DB-READY MAIN repo is ${if (!isReady)"NOT " else ""}ready! $database" }
		}
	}

	/**
	 * The ready flag is cleared only when the file was actually deleted.
	 */
	override fun reset() {
		val deleted = application.deleteDatabase(DATABASE_NAME)
		if(deleted)readyData.postValue(false)
        logI { "deleted $DATABASE_NAME: $deleted" }
	}

	internal fun rewardsDao(): RewardsDao = database!!.rewardsDao()
	fun securityScanDao(): SecurityScanDao= database!!.securityScanDao()
	internal fun syncDao(): SyncDao = database!!.syncDao()
	fun vpnCenterDao(): VpnCenterDao = database!!.vpnCenterDao()
	internal fun vpnDataStatisticsDao(): VpnDataStatisticsDao = database!!.vpnDataStatisticsDao()
	fun webShieldStatisticsDao(): WebShieldStatisticsDao = database!!.webShieldStatisticsDao()
	internal fun whiteListDao(): WhiteListDao = database!!.whiteListDao()
	fun zoneDao(): ZoneDao = database!!.zoneDao()
}
