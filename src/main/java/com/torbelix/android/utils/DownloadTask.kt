/*
 * Downloads a URL, or decodes an inline base64 image data URL, into either a plain local file or a
 * file in the MetaFileSystem vault, with pause, cancel, resume and automatic reconnection. run()
 * registers a cancel hook through initializeDownload and then either reports saved progress for a
 * paused task or calls executeDownload, which listens for network events and hands callbacks to
 * DownloadTunneller. The tunneller's start or fail callback launches downloadOnTunnel or coolDown
 * on an IO coroutine, and their boolean "auto-paused" result goes to executeDownloadEpilogue,
 * which may call resume() again. pause and cancel set stopState, close the response and count down
 * latches from other threads, and the download thread polls stopState through checkIfStopped after
 * each blocking step. Subclasses map codes to Status and report progress through the abstract
 * hooks.
 */
package com.torbelix.android.utils

import android.content.Context
import android.util.Base64
import android.webkit.URLUtil
import com.torbelix.android.dns.data.retrieveDnsRepository
import com.torbelix.android.logic.HostResolverDelegate
import com.torbelix.android.logic.browser.TentaResourceClient
import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.metafs.data.AMetaFsHelper
import com.torbelix.android.metafs.operation.MetaFsOperationController
import com.torbelix.android.metafs.repo.models.MetaFsDownload
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.metafs.util.IDownloadTask
import com.torbelix.android.metafs.util.MediaUtils
import com.torbelix.android.metafs.util.MetaFsReadStream
import com.torbelix.android.metafs.util.MetaFsWriteStream
import com.torbelix.android.metafs.util.MiscUtils
import com.torbelix.android.metafs.util.ThumbnailUtils
import com.torbelix.android.metafs.util.retrieveMetaFsManager
import com.torbelix.android.metafs.util.retrieveMetaFsRepository
import com.torbelix.android.mimic.MimicManager
import com.torbelix.android.repo.data.IMetaFsOperation.Status
import com.torbelix.android.repo.main.repository.retrieveZoneRepository
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.retrievePrefPropsRepository
import com.torbelix.android.vpn.retrieveVpnFeatureManager
import com.torbelix.android.vpn.vpncenter.retrieveVpnCenterRepository
import com.torbelix.fs.ACancellable
import com.torbelix.fs.ACancellableProgress
import com.torbelix.fs.MetaFileSystem
import gotenta.DnsData
import gotenta.HttpHeader
import gotenta.HttpResponse
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * contentLength, downloadedBytes, validator and log persist across runs so that a resumed run can
 * send Range and If-Range and update the same database row; local selects java.io files instead of
 * fileSystem.
 */
abstract class DownloadTask(
    val context: Context,
    mfs: MetaFileSystem,
    var status: Status,
    val sourceUrl: String,
    var destFile: String,
    val local: Boolean,
    val zoneId: Long,
    val cookie: String?,
    val origin: String?,
    var contentLength: Long,
    var downloadedBytes: Long,
    var validator: String?,
    var log: MetaFsLog?) : MetaFsOperationController, MetaFsWriteStream.Listener, NetworkCenter.NetworkListener, IDownloadTask
{
    companion object {
        /**
         * Read from preferences on every access, defaulting to true, so a change to the setting
         * affects a download that is already running.
         */
        val isAutoReconnect: Boolean
            get() = retrievePrefPropsRepository().getBool(PrefLiterals.DS_AUTO_RECONNECT, true)!!

        /**
         * The end of a match marks where the base64 payload starts; only image data URLs match.
         */
        val DATA_URL_PATTERN = Pattern.compile("^data:image/(.+?);base64,\\s*", Pattern.CASE_INSENSITIVE)
    }

    protected val fileSystem = mfs

    // Volatile because pause() and the cancel hook write it from other threads while the download
    // coroutine reads it.
    @Volatile private var stopState = 0 // 0 - not stopped, 1 - cancelled, 2 - paused
    // Closed by closeInput from either the download thread or pause/cancel; closing it makes a
    // blocked read throw.
    private var response: HttpResponse? = null
    // Non-null only while coolDown() is waiting, so pause/cancel can end the wait early.
    @Volatile private var cooldownLatch: CountDownLatch? = null

    // Records whether the last run ended in an automatic pause; onConnectionChanged resumes only
    // when this is set.
    private var autoResume = false
    private var networkListening = false
    // Set by any connection event; executeDownload initialises it to true when offline, so a
    // failure while offline counts as a connection change without waiting.
    @Volatile private var connectionChanged = false
    // Non-null only while isConnectionChanging() waits; onConnectionChanged counts it down instead
    // of resuming.
    @Volatile private var connectionLatch: CountDownLatch? = null

    private var startJob: Job? = null
    private var failJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    private val vpnLocationId: Long
    private val dnsData: DnsData
    private val tunneller: DownloadTunneller

    // With a known zone, the browser VPN state and location are used, and the DNS chosen in
    // preferences is set up through HostResolverDelegate. Otherwise there is no VPN, location 0
    // and the default DNS data.
    init {
        val vpnOn: Boolean
        if (retrieveZoneRepository().getZoneModel(zoneId) != null)
        {
            vpnOn = retrieveVpnFeatureManager().browserVpnManager.state.isOn
            vpnLocationId = retrieveVpnCenterRepository().browserVpnLocationId
            val dnsId = retrievePrefPropsRepository().getInt(PrefLiterals.DNS_ID, 6)!!.toLong()
            val dns = retrieveDnsRepository().getDns(dnsId)
            dnsData = if (dns == null) DnsUtils.dnsData else HostResolverDelegate.setup(zoneId, dns, false)
        }
        else
        {
            vpnOn = false
            vpnLocationId = 0
            dnsData = DnsUtils.dnsData
        }
        tunneller = DownloadTunneller(zoneId, vpnLocationId, vpnOn, logId)
        Logger.METAFS.i{ "$logId vpnOn: $vpnOn location: $vpnLocationId url: $sourceUrl" }
    } //init

    // Runs when the tunneller fails. It waits up to five seconds, then reports an automatic pause
    // (true), so the epilogue can resume if auto-reconnect is on and the network is up. If a pause
    // or cancel arrived, checkIfStopped sets the status and false is returned.
    private fun coolDown(): Boolean
    {
        cooldownLatch = CountDownLatch(1)
        try {
            Logger.METAFS.i{ "$logId started cooldown" }
            // The await result is ignored: a timeout and an early countdown from pause/cancel are
            // handled the same way.
            cooldownLatch!!.await(5000L, TimeUnit.MILLISECONDS)
            Logger.METAFS.i{ "$logId finished cooldown" }
        } catch (ignored: InterruptedException) {
            Logger.METAFS.i{ "$logId interrupted cooldown" }
        } finally {
            cooldownLatch = null
        }
        if (checkIfStopped("cool-down")) return false
        status = statusFromCode(AMetaFsHelper.ERR_OP_PAUSED)
        return true
    } //coolDown

    // Returns true only when the download paused itself because the connection is changing and
    // auto-reconnect is on. Success, failure and user stops return false, with the outcome kept in
    // status.
    private fun downloadOnTunnel(resume: Boolean): Boolean
    {
        Logger.METAFS.i{ "$logId starting background download (resume: $resume)" }
        val url = sourceUrl
        // A data URL is decoded and written in one call with no network request. If the pattern
        // does not match, the method returns false without writing or finishing.
        if (URLUtil.isDataUrl(url))
        {
            val matcher = DATA_URL_PATTERN.matcher(url)
            if (matcher.find())
            {
                val data = url.substring(matcher.end())
                val bytes = Base64.decode(data, Base64.DEFAULT)
                contentLength = bytes.size.toLong()
                setTotalSize(contentLength)
                destFile = assureNewFile(destFile)
                var out: OutputStream? = null
                try {
                    out = if (local) BufferedOutputStream(FileOutputStream(destFile, resume))
                    else MetaFsWriteStream(fileSystem!!, destFile, true, 0, this)
                    out.write(bytes)
                    out.flush()
                    out.close()
                    status = statusFromCode(0)
                } catch (ex: Exception) {
                    closeStream(out)
                    status = statusFromCode(AMetaFsHelper.ERR_EXCEPTION)
                }
                finishDownload()
            }
            return false
        } //if: data

        var out: OutputStream? = null
        return try {
            // Resuming needs the partial file. A downloadedBytes of -1 means unknown, so the
            // length is taken from the file. A 1048576-byte partial file gives "Range:
            // bytes=1048576-".
            if (resume && !fileExists(destFile)) throw Exception("Cannot resume partial download because the partial file was deleted")
            if (resume && downloadedBytes == -1L) downloadedBytes = getFileSize(destFile)
            val reqHead = HttpHeader()
            reqHead["User-Agent"] = TentaResourceClient.getUserAgent(true)
            if (!cookie.isNullOrEmpty()) reqHead["Cookie"] = cookie
            if (resume) {
                reqHead["Range"] = String.format(Locale.US, "bytes=%d-", downloadedBytes)
                // With If-Range the server sends 206 only if the resource still matches the stored
                // ETag or Last-Modified value; otherwise it sends the full body, which the 206
                // check below turns into a failure.
                if (!validator.isNullOrEmpty()) reqHead["If-Range"] = validator
            }
            Logger.METAFS.i { "$logId sending headers: $reqHead" }
            try {
                val mimicGW = MimicManager.forVault(zoneId, vpnLocationId)
                response = mimicGW.download(url, reqHead, dnsData)
                if (response == null) throw RuntimeException("download failed!")
                // On a resume, a pause or cancel that arrived while connecting is honoured before
                // any data is read.
                if (resume && checkIfStopped("connect-success")) {
                    return false
                }
            } catch (ex: Exception) {
                // For a resume, a failed connect becomes an automatic pause when auto-reconnect is
                // on and a connection change has already happened or arrives within five seconds.
                // Any other failure, and every failure of a fresh download, is rethrown to the
                // outer catch.
                if (resume) {
                    Logger.METAFS.i { "$logId connecting failed: ${ex.message}" }
                    if (checkIfStopped("connect-failure")) {
                        return false
                    }
                    if (isAutoReconnect && isConnectionChanging()) {
                        status = statusFromCode(AMetaFsHelper.ERR_OP_PAUSED)
                        return true
                    }
                }
                throw ex
            }
            val respStatus = response!!.statusCode
            Logger.METAFS.i{ "$logId got response: $respStatus" }
            // A fresh download needs 200 and a resume needs 206.
            if (!resume && respStatus != 200L) throw Exception("Server returned something other than OK")
            if (resume && response!!.statusCode != 206L) throw Exception("Cannot resume partial download because it's not supported by the remote host or it has changed/expired")

            // Only when downloading from scratch the initial fields are set
            if (!resume) {
                // The validator prefers ETag and falls back to Last-Modified. It is kept for a
                // later If-Range, and assureNewFile runs only here because a resume must append to
                // the same file.
                contentLength = response!!.contentLength
                Logger.METAFS.i { "$logId content length: $contentLength" }
                setTotalSize(contentLength)
                validator = response!!.getHeaderValue("ETag")
                if (validator == null || validator!!.isEmpty()) validator = response!!.getHeaderValue("Last-Modified")
                Logger.METAFS.i { "$logId validator: $validator" }
                destFile = assureNewFile(destFile)
            }
            // The first call inserts the row synchronously, so log is non-null for setLogId right
            // after.
            logDownloadInDb()
            setLogId(log!!.id)
            Logger.METAFS.i { "$logId will download to $destFile (local: $local)" }

            // Read file block by block, manage progress
            out = if (local) BufferedOutputStream(FileOutputStream(destFile, resume))
            else MetaFsWriteStream(fileSystem, destFile, false, downloadedBytes.toInt(), this)
            // Blocks of the vault block size are read until a read returns 0 bytes or fewer than a
            // full buffer. With a 4096-byte buffer, reads of 4096, 4096 and 1500 write all three
            // and then stop.
            var readCount = 0
            val buffer = ByteArray(retrieveMetaFsManager().vaultHelper.blockSize)
            do {
                try {
                    // pause() closes the response to unblock this read; the resulting exception or
                    // return is turned into a paused or cancelled status by checkIfStopped.
                    readCount = response!!.read(buffer).toInt()
                    if (checkIfStopped("read-success")) {
                        return false
                    }
                } catch (ex: Exception) {
                    Logger.METAFS.i { "$logId read failed: ${ex.message}" }
                    if (checkIfStopped("read-failure")) {
                        return false
                    }
                    // The same automatic-pause rule as for a failed connect applies; otherwise the
                    // exception marks the download failed.
                    if (!isAutoReconnect || !isConnectionChanging()) throw ex
                    status = statusFromCode(AMetaFsHelper.ERR_OP_PAUSED)
                    return true
                }
                if (readCount == 0) {
                    // Download completed, nothing more to write
                    break
                }
                out.write(buffer, 0, readCount)
                // Only local files count progress here; a MetaFsWriteStream receives this task as
                // its listener.
                if (local) onDataWritten(readCount)
            } while (readCount == buffer.size)
            Logger.METAFS.i { "$logId download finished, flushing" }
            out.flush()
            status = statusFromCode(0)
            false
        } catch (ex: Exception) {
            Logger.METAFS.et(ex) { "$logId download failed" }
            status = statusFromCode(AMetaFsHelper.ERR_EXCEPTION)
            false
        } finally {
            closeInput()
            closeStream(out)
            finishDownload()
        }
    } //downloadOnTunnel

    // After an automatic pause the network listener stays registered so onConnectionChanged can
    // resume later; otherwise it is removed. If the network is already up, the download resumes at
    // once.
    private fun executeDownloadEpilogue(autoPaused: Boolean)
    {
        Logger.METAFS.i { "$logId finished background download (autoPaused: $autoPaused)" }
        if (!autoPaused && networkListening) unregisterNetworkListener()
        tunneller.finished()
        autoResume = autoPaused
        // If we auto-went to pause and we have connectivity auto-resume
        if (autoPaused && isAutoReconnect && NetworkCenter.isConnected()) resume()
    }

    // Used by the cancel hook; like pause(), it closes the response and breaks through coolDown.
    private fun signalAsyncStop()
    {
        closeInput()
        // Break through coolDown() if any
        if (cooldownLatch != null)
        {
            cooldownLatch?.countDown()
            cooldownLatch = null
        }
    }

    private fun unregisterNetworkListener() {
        if (networkListening) {
            Logger.METAFS.i{ "$logId unregistering network listener" }
            NetworkCenter.unregisterNetworkListener(this)
            networkListening = false
        }
    }

    // Built from hashCode and used as the prefix of every log line for this task.
    val logId: String
        get() = "[download " + this.hashCode() + "]"

    // Only vault files get metadata: "zone" when zoneId is positive and "origin" when it is not
    // blank. The results are only logged.
    private fun setMetadata(destFile: String)
    {
        if (local) return
        if (zoneId > 0)
        {
            val result = fileSystem!!.setFileParam(destFile, "zone", zoneId.toString())
            Logger.METAFS.i { "$logId setting ${"zone"}=$zoneId for $destFile: ${AMetaFsHelper.getErrorName(result)}" }
        }
        if (!origin.isNullOrBlank())
        {
            val result = fileSystem!!.setFileParam(destFile, "origin", origin)
            Logger.METAFS.i { "$logId setting ${"origin"}=$origin for $destFile: ${AMetaFsHelper.getErrorName(result)}" }
        }
    }
    // Subclass hooks: the status mapping and progress reporting used throughout the task.
    protected abstract fun setTotalSize(totalSize: Long)
    protected abstract fun onProgress(progressPercent: Int, progressBytes: Long)
    protected abstract fun initializeDownload(progress: ACancellable?, controller: MetaFsOperationController?)
    protected abstract fun addDownloads(delta: Int)
    protected abstract fun resolveStatus(): Status
    protected abstract fun statusFromCode(code: Int): Status
    protected abstract fun setLogId(logId: Long)
    protected abstract fun onNewFilePath(destinationFile: String)

    // Returns the path unchanged if it is free. Otherwise it counts up from 1: "photo.jpg" becomes
    // "photo (1).jpg", then "photo (2).jpg", until a name is free, and reports the new path
    // through onNewFilePath.
    fun assureNewFile(filePath: String): String {
        if (!fileExists(filePath)) return filePath
        val file = File(filePath)
        val name = file.name
        val fileNameAndExt = TentaUtils.splitFileName(name)
        var counter = 0
        while (true) {
            val newName = String.format(Locale.US, "%s (%d)%s", fileNameAndExt[0], ++counter, fileNameAndExt[1])
            val newFile = File(file.parent!!, newName)
            if (fileExists(newFile.path)) continue
            Logger.METAFS.i { "$logId $filePath --> ${newFile.path}" }
            onNewFilePath(newFile.path)
            return newFile.path
        }
    }

    // stopState 1 (cancel) maps to statusFromCode(-200) and 2 (pause) to ERR_OP_PAUSED. It is
    // called after each blocking step of the download.
    fun checkIfStopped(tag: String): Boolean {
        if (stopState > 0) {
            Logger.METAFS.i{ "$logId download stopped ($tag))" }
            status = statusFromCode(if (stopState == 1) -200 else AMetaFsHelper.ERR_OP_PAUSED)
            return true
        }
        return false
    }

    // May run on the download thread and on the pause/cancel caller; close errors are only logged.
    fun closeInput() {
        if (response != null) {
            try {
                response!!.close()
            } catch (ex: Exception) {
                Logger.METAFS.et{ ex }
            }
            response = null
        }
    }

    private fun closeStream(stream: OutputStream?) {
        try {
            stream?.close()
        } catch (ex: IOException) {
            Logger.METAFS.et{ ex }
        }
    }

    // The task resumes with a Range request only when status was PAUSED on entry. The network
    // listener is registered at most once across restarts.
    fun executeDownload()
    {
        val taskRestarted = status === Status.PAUSED
        status = resolveStatus()
        autoResume = false
        connectionChanged = !NetworkCenter.isConnected()
        if (!networkListening) {
            Logger.METAFS.i { "$logId registering network listener" }
            NetworkCenter.registerNetworkListener(this)
            networkListening = true
        }
        // The tunneller chooses the path: start downloads, fail cools down, and a disabled tunnel
        // is treated as a connection change.
        tunneller.start(object: DownloadTunneller.IDownloader
        {
            override fun start() {
                startJob = scope.launch{ executeDownloadEpilogue(downloadOnTunnel(taskRestarted)) }
            }

            override fun onTunnelChanged(enabled: Boolean) {
                if (!enabled) onConnectionChanged(NetworkCenter.isConnected())
            }

            override fun fail() {
                failJob = scope.launch{ executeDownloadEpilogue(coolDown()) }
            }
        })
    } //executeDownload

    fun fileExists(path: String): Boolean {
        return if (local) File(path).exists()
        else MiscUtils.fileExists(fileSystem, path)
    }

    // On success it sets metadata, counts vault downloads and scans or encrypts a thumbnail.
    // Failed or cancelled files are deleted. Every status is logged to the database first.
    fun finishDownload() {
        logDownloadInDb()
        if (status === Status.SUCCEEDED) {
            setMetadata(destFile)
            if (!local) addDownloads(1)
            val fileName = File(destFile).name
            if (MediaUtils.hasThumbnail(fileName)) {
                if (local) ThumbnailUtils.sendToMediaScanner(context, destFile)
                else ThumbnailUtils.encryptThumbnail(context, fileSystem, destFile)
            }
        } else if (status === Status.FAILED || status === Status.CANCELLED) {
            // Download failed or cancelled, delete the file
            val e_file = destFile
            if (local) {
                val mediaFile = File(e_file)
                val log = logId
                val result = mediaFile.delete()
                Logger.METAFS.i { "$log deleted failed/cancelled $e_file:$result" }
            } else {
                val progress: ACancellableProgress = object: ACancellableProgress() {
                    override fun onStart(path: String, size: Int) {}
                    override fun onDone(errorCode: Int) {
                        Logger.METAFS.i { "$logId deleted failed/cancelled $e_file: ${AMetaFsHelper.getErrorName(errorCode)}" }
                    }
                }
                val result = fileSystem!!.deleteFile(e_file, progress)
                // Unless deleteFile returns -201, the progress callback is invoked here with
                // ERR_FAILED_RESULT.
                if (result != -201) progress.onDone(AMetaFsHelper.ERR_FAILED_RESULT)
            }
        }
    }

    fun getFileSize(path: String): Long {
        return if (local) {
            File(path).length()
        } else {
            MetaFsReadStream(fileSystem, path).use { return it.size }
        }
    }

    // The percent is 100 * downloadedBytes / contentLength: 512 of 2048 bytes gives 25. A negative
    // contentLength passes through as the percent, for example -1. run() calls this with 0 to
    // report saved progress.
    override fun onDataWritten(count: Int)
    {
        downloadedBytes += count
        val totalSize = contentLength
        val progressPercent = if (totalSize < 0) totalSize.toInt() else ((100 * downloadedBytes).toFloat() / totalSize).toInt()
        onProgress(progressPercent, downloadedBytes)
    }

    // Returns true at once if a change was already seen since executeDownload. Otherwise it waits
    // up to five seconds for onConnectionChanged, and returns false on a timeout or interrupt.
    fun isConnectionChanging() : Boolean
    {
        if (connectionChanged)
        {
            Logger.METAFS.i { "$logId true -- already had connection change" }
            return true
        }
        try {
            Logger.METAFS.i{ "$logId unknown -- waiting for connection change" }
            connectionLatch = CountDownLatch(1)
            if (connectionLatch!!.await(5000, TimeUnit.MILLISECONDS)) {
                Logger.METAFS.i { "$logId true -- got connection change" }
                return true
            }
        } catch (ignored: InterruptedException) {
            Logger.METAFS.i{ "$logId interrupted waiting for connection change" }
        } finally {
            connectionLatch = null
        }
        Logger.METAFS.i{ "$logId false -- failed to await connection change" }
        return false
    }

    // The first call inserts synchronously; later calls update the row asynchronously on scope. A
    // SUCCEEDED status also adds a MetaFsLog entry.
    fun logDownloadInDb()
    {
        val appContext = context.applicationContext
        val repository = retrieveMetaFsRepository(appContext)
        if (log == null)
        {
            log = repository.startDownloadSync(MetaFsDownload.createFor(sourceUrl, cookie, zoneId, origin, contentLength, validator, destFile, local, downloadedBytes, status))
        }
        else
        {
            scope.launch {
                repository.updateDownload(log!!, downloadedBytes, status).take(1).collect { Logger.METAFS.i { "$logId db result: ${it?.fileName} rows affected: ${if (it == null) 0 else 1}" } }
            }
        }
        if (status == Status.SUCCEEDED)
        {
            scope.launch {
                val item = MetaFsLog(0L, File(destFile).name, destFile, local, downloadedBytes, status.ordinal, 1, Date())
                repository.insertLog(item)
            }
        }
    } //logDownloadInDb

    override fun onNetworkChanged(connected: Boolean) {
        Logger.METAFS.i{ "$logId network changed - connected: $connected" }
        tunneller.networkChanged(connected)
        onConnectionChanged(connected)
    }

    // A waiting isConnectionChanging() is woken first. Only when nothing waits does a regained
    // connection resume a download that paused itself.
    fun onConnectionChanged(connected: Boolean) {
        val latch = connectionLatch
        Logger.METAFS.i{ "$logId connection changed - network connected: $connected latch: ${latch != null} autoResume: $autoResume" }
        connectionChanged = true
        if (latch != null) latch.countDown() else if (connected && autoResume && isAutoReconnect) resume()
    }

    // pause() sets stopState and closes the response so a blocked read fails; the download thread
    // then sees the flag in checkIfStopped and ends as paused.
    override fun pause(): Boolean {
        Logger.METAFS.i{ "$logId stopping download: $sourceUrl" }
        stopState = 2
        closeInput()
        // Break through coolDown() if any
        if (cooldownLatch != null) {
            cooldownLatch?.countDown()
            cooldownLatch = null
        }
        return true
    }

    // Clearing stopState before executeDownload matters, because checkIfStopped would otherwise
    // stop the new run at once.
    override fun resume(): Boolean {
        Logger.METAFS.i{ "$logId resuming download: $sourceUrl" }
        stopState = 0
        executeDownload()
        return true
    }

    // Cancel while RUNNING only signals the download thread, which then finishes and deletes the
    // file. In any other state it cancels directly, finishes (deleting the file) and stops
    // listening for network events.
    override fun run()
    {
        initializeDownload(object: ACancellable() {
            override fun onDone(errorCode: Int) {}
            override fun cancel(): Boolean
            {
                if (status === Status.RUNNING)
                {
                    Logger.METAFS.i{ "$logId stopping download: $sourceUrl" }
                    stopState = 1
                    signalAsyncStop()
                }
                else
                {
                    status = statusFromCode(-200)
                    finishDownload()
                    unregisterNetworkListener()
                }
                return true
            }
        }, this)
        // A restored paused task only reports its size and saved progress and waits for resume().
        if (status === Status.PAUSED)
        {
            setTotalSize(contentLength)
            onDataWritten(0)
        }
        else executeDownload()
    } //run
} //DownloadTask
