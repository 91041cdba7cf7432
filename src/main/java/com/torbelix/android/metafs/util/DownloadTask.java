package com.torbelix.android.metafs.util;

import com.torbelix.android.metafs.operation.MetaFsOperationController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.webkit.URLUtil;

import com.torbelix.android.logic.HostResolverDelegate;
import com.torbelix.android.logic.browser.TentaResourceClient;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.metafs.data.AMetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelper;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.DnsUtils;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.fs.ACancellable;
import com.torbelix.fs.ACancellableProgress;
import com.torbelix.fs.MetaFileSystem;

import gotenta.DnsData;
import gotenta.HttpHeader;
import gotenta.HttpResponse;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/** Base class for sequentially downloading a file from a URL. Handles part of the operation lifecycle. */
public abstract class DownloadTask implements MetaFsOperationController, MetaFsWriteStream.Listener,
	NetworkInfoVM.NetworkListener {

	//------------------
	// Static fields

	/** Constants for handling stopping/cancelling and pausing. */
	private static final int STOP_CANCEL = 1, STOP_PAUSE = 2;
	/** Pause before reconnecting. */
	private static final int COOLDOWN_MILLIS = 5000;
	/** Wait for a connection change. */
	private static final int CONNECTION_CHANGE_WAIT_MILLIS = 5000;
	/** Matches a base64-encoded image data URL. */
	private static final Pattern DATA_URL_PATTERN = Pattern.compile("^data:image/(.+?);base64,\\s*", Pattern.CASE_INSENSITIVE);
	/** Request header names. */
	private static final String HD_IF_RANGE = "If-Range", HD_USER_AGENT = "User-Agent", HD_COOKIE = "Cookie", HD_RANGE = "Range";
	/** Response header names. */
	private static final String HD_ETAG = "ETag", HD_LAST_MODIFIED = "Last-Modified";
	/** Request/response header values. */
	private static final String VAL_RANGE = "bytes=%d-";

	//------------------
	// Members

	/** Context. */
	private final Context context;
	/** Filesystem. Reference shared by {@link MetaFsWriteStream}. */
	private final MetaFileSystem mfs;

	/** Origin source URL. */
	private final String sourceUrl;
	/** Destination filepath. */
	private String destFile;

	/** If this task writes a file locally. Otherwise, it writes a vault file. */
	private final boolean local;
	/** For vault files, the zone to which the file belongs. */
	private final long zoneId;
	/** Location id of the zone, used to fetch the file. */
	private final long locationId;
	/** Cookie associated with this downloaded file. */
	private final String cookie;
	/** Optional origin URL associated with this downloaded file. */
	private final String origin;
	/** Total size of file. */
	private long totalSize;
	/** Downloaded size. */
	private long downloadedSize;
	/** Validation string for resuming downloads. */
	private String validator;
	/** Download log in database. */
	private MetaFsLog log;

	/** Download status of current task. Initialized as per constructor, then set successively on every processed state. */
	private IMetaFsOperation.Status status;
	/** Whether download was stopped and why. */
	private volatile int stopped;
	/** When true, the download will automatically resume when connectivity is restored. */
	private boolean autoResume;
	/** The input data stream for the download. Only when active. */
	private HttpResponse in;
	/** Used to interrupt cooldown waiting. */
	private volatile CountDownLatch cooldownLatch;
	/** Used to wait for a connection change. */
	private volatile CountDownLatch connectionChangeLatch;
	/** Whether there was any connection change. */
	private volatile boolean hadConnectionChange;
	/** When true, this instance is registered to receive network connectivity updates. */
	private boolean networkListenerRegistered;
	/** DNS data used for the download. */
	private final DnsData dnsData;
	/** Mimic transport selection. */
	private final DownloadTunneller tunneller;

	//------------------
	// Construction

	/**
	 * Initializes the download task.
	 *
	 * @param context Context.
	 * @param mfs Filesystem.
	 * @param status Download status as per operation manager.
	 * @param sourceUrl Origin source URL.
	 * @param destFile Destination filepath.
	 * @param local If this task writes a file locally. Otherwise, it writes a vault file.
	 * @param zoneId For vault files, the id of the zone to which the file belongs.
	 * @param cookie Cookie associated with this downloaded file.
	 * @param origin Optional origin URL associated with this downloaded file.
	 * @param totalSize Total size of file.
	 * @param downloadedSize Already downloaded size.
	 * @param validator Validation string for resuming downloads.
	 * @param log Existing download log in database. Otherwise, gets initialized on processing the early callbacks.
	 */
	protected DownloadTask(Context context, MetaFileSystem mfs, IMetaFsOperation.Status status, String sourceUrl, String destFile, boolean local,
		long zoneId, String cookie, String origin, long totalSize, long downloadedSize, String validator, MetaFsLog log) {

		this.context = context;
		this.mfs = mfs;

		this.sourceUrl = sourceUrl;
		this.destFile = destFile;

		this.local = local;
		this.zoneId = zoneId;
		this.cookie = cookie;
		this.origin = origin;
		this.totalSize = totalSize;
		this.downloadedSize = downloadedSize;
		this.validator = validator;
		this.log = log;

		this.status = status;
		this.stopped = 0;
		boolean vpnOn = false;
		// Without a zone, the location is 0 and the default DNS data is used; with a zone but no
		// matching DNS entry, the default is used too.
		ZoneModel zoneModel = ZoneBridge.getZoneModel(zoneId);
		if (zoneModel != null) {
			vpnOn = zoneModel.isVpnOn();
			locationId = zoneModel.getLocationId();
			Dns dns = VpnCenterBridge.getDns(zoneModel.getDnsId());
			if (dns != null) {
				dnsData = HostResolverDelegate.setup(zoneId, dns, false);
			}
			else {
				dnsData = DnsUtils.dnsData;
			}
		}
		else {
			locationId = 0;
			dnsData = DnsUtils.dnsData;
		}

		tunneller = new DownloadTunneller(zoneId, locationId, vpnOn, logId());
	}

	//########################################
	// Run
	//########################################

	public void run() {
		initializeDownload();
		// A paused task starts no transfer here and only reports its stored size and progress.
		if (status == IMetaFsOperation.Status.PAUSED) {
			// paused download: only notify size and progress.
			onSizeEstablished(totalSize);
			// Adding zero recomputes the percent from the stored downloaded size.
			onDataWritten(0);
		}
		else {
			executeDownload();
		}
	}

	//########################################
	// Control
	//########################################

	/** Initialize download. */
	private void initializeDownload() {
		onInit(new ACancellable() {
			@Override
			public boolean cancel() {
				// While running, cancel only flags and unblocks the worker, which reports -200
				// through checkIfStopped; otherwise nothing is running and the task is finished
				// here.
				if (status == IMetaFsOperation.Status.RUNNING) {
					stopped = STOP_CANCEL;
					signalAsyncStop();
				}
				else {
					status = onFinished(-200);
					finalizeDownload();
					unregisterNetworkListener();
				}
				return true;
			}

			@Override
			public void onDone(int errorCode) {

			}
		}, this);
	}

	//########################################
	// Start/Resume
	//########################################

	/** Resume paused download. */
	@Override
	public boolean resume() {
		// The stop flag is cleared before the new run so checkIfStopped does not end it at once.
		stopped = 0;
		executeDownload();
		return true;
	}

	//########################################
	// Pause
	//########################################

	@Override
	public boolean pause() {
		stopped = STOP_PAUSE;
		signalAsyncStop();
		return true;
	}

	//########################################
	// Execute
	//########################################

	/** Execute download in background thread. */
	@SuppressLint("StaticFieldLeak")
	private void executeDownload() {
		// Must be read before onStarted replaces the status.
		final boolean resume = status == IMetaFsOperation.Status.PAUSED;
		status = onStarted();
		autoResume = false;
		// synchronize current connectivity status with possible state changes between registration and download execution.
		hadConnectionChange = !NetworkInfoVM.isConnected();
		// register to hear potential connectivity changes
		registerNetworkListener();

		tunneller.start(new DownloadTunneller.IDownloader() {
			@Override
			public void start() {
				executeDownloadOnTunnel(resume);
			}

			@Override
			public void fail() {
				// Tunnel start failure leads to a cooldown and then an automatic pause.
				executeDownloadCooldown();
			}

			@Override
			public void onTunnelChanged(boolean success) {
				if (!success) {
					// A failed tunnel change is handled like a network change with the current
					// connectivity.
					onConnectionChanged(NetworkInfoVM.isConnected());
				}
			}
		});
	}

	@SuppressLint("StaticFieldLeak")
	private void executeDownloadOnTunnel(boolean resume) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				if (URLUtil.isDataUrl(sourceUrl)) {
					Matcher m = DATA_URL_PATTERN.matcher(sourceUrl);
					if (m.find()) {
						byte[] data = Base64.decode(sourceUrl.substring(m.end()), Base64.DEFAULT);
						totalSize = data.length;
						onSizeEstablished(totalSize);
						destFile = assureNewFile(destFile);
						OutputStream out = null;
						try {
							if (local) {
								out = new BufferedOutputStream(new FileOutputStream(destFile, resume));
							}
							else {
								out = new MetaFsWriteStream(mfs, destFile, true, 0, DownloadTask.this);
							}
							out.write(data);
							out.flush();
							out.close();
							status = onFinished(0);
						}
						catch (Exception ignored) {
							if (out != null) {
								try {
									out.close();
								}
								catch (IOException ignoredClose) {
									//
								}
							}
							status = onFinished(MetaFsHelper.ERR_EXCEPTION);
						}
						finally {
							finalizeDownload();
						}
					}
				}
				else {
					int bytesRead;
					byte[] data;
					OutputStream out = null;
					try {
						// Resuming needs the partial file; without it the download fails.
						if (resume && !fileExists(destFile)) {
							throw new Exception("Cannot resume partial download because the partial file was deleted");
						}
						// A downloaded size of -1 means unknown, so it is taken from the partial
						// file on disk.
						if (resume && downloadedSize == -1) {
							downloadedSize = getFileSize(destFile);
						}

						HttpHeader hdrOut = new HttpHeader();
						hdrOut.set(HD_USER_AGENT, TentaResourceClient.getUserAgent(true));
						if (cookie != null && !cookie.isEmpty()) {
							hdrOut.set(HD_COOKIE, cookie);
						}
						if (resume) {
							// Asks only for bytes from the current size on, e.g. 1048576
							// downloaded gives "bytes=1048576-"; Locale.US keeps the digits ASCII.
							hdrOut.set(HD_RANGE, String.format(Locale.US, VAL_RANGE, downloadedSize));
							if (validator != null && !validator.isEmpty()) {
								hdrOut.set(HD_IF_RANGE, validator);
							}
						}

						try {
							in = MimicManager.forVault(DownloadTask.this.zoneId, locationId).download(sourceUrl, hdrOut, dnsData);

							if (in != null) {
								// A pause or cancel that arrived while connecting is honoured
								// before any data is read.
								if (resume && checkIfStopped("connect-success")) {
									return false;
								}
							}
							else {
								throw new RuntimeException("download failed!");
							}
						}
						catch (Exception e) {
							if (resume) {
								if (checkIfStopped("connect-failure")) {
									return false;
								}
								// With auto-reconnect on and a connection change seen within the
								// wait, the download ends as paused and returns true so the
								// epilogue keeps the network listener and can resume.
								if (shouldAutoReconnect() && isConnectionChanging()) {
									status = onFinished(MetaFsHelper.ERR_OP_PAUSED);
									return true;
								}
							}
							throw e;
						}

						// A fresh download must get 200 OK.
						if (!resume && in.getStatusCode() != HttpURLConnection.HTTP_OK) {
							throw new Exception("Server returned something other than OK");
						}
						// A resumed request must get 206 Partial Content; any other code,
						// including a full 200 body, fails the download instead of being appended
						// to the partial file.
						if (resume && in.getStatusCode() != HttpURLConnection.HTTP_PARTIAL) {
							throw new Exception("Cannot resume partial download because it's not supported by the remote host or it has changed/expired");
						}
						if (!resume) {
							totalSize = in.getContentLength();
							onSizeEstablished(totalSize);
							// important: obtain before reading stream!
							validator = in.getHeaderValue(HD_ETAG);
							// Falls back to Last-Modified when the server sends no ETag; whichever
							// is found is sent as If-Range on a later resume.
							if (validator == null || validator.isEmpty()) {
								validator = in.getHeaderValue(HD_LAST_MODIFIED);
							}
							destFile = assureNewFile(destFile);
						}
						logDownloadInDb();
						onLoggedInDb(log.getId());

						if (local) {
							out = new BufferedOutputStream(new FileOutputStream(destFile, resume));
						}
						else {
							// Local output appends when resuming; the vault stream is given the
							// existing size as its offset and reports written bytes back through
							// onDataWritten.
							out = new MetaFsWriteStream(mfs, destFile, false, (int) downloadedSize, DownloadTask.this);
						}
						// The buffer is one vault block long.
						data = new byte[MetaFsHelpers.VAULT.getBlockSize()];
						while (true) {
							try {
								bytesRead = (int) in.read(data);
								if (checkIfStopped("read-success")) {
									return false;
								}
							}
							catch (Exception e) {
								if (checkIfStopped("read-failure")) {
									return false;
								}
								if (shouldAutoReconnect() && isConnectionChanging()) {
									status = onFinished(MetaFsHelper.ERR_OP_PAUSED);
									return true;
								}
								throw e;
							}
							// Only an empty read ends the body; a network read may return less than the
							// buffer before it ends.
							if (bytesRead <= 0) {
								break;
							}
							out.write(data, 0, bytesRead);
							// Only local writes are counted here, since the vault stream calls
							// onDataWritten itself.
							if (local) {
								onDataWritten(bytesRead);
							}
						}
						out.flush();
						status = onFinished(0);
					}
					catch (Exception e) {
						status = onFinished(MetaFsHelper.ERR_EXCEPTION);
					}
					finally {
						// Input is closed before output, and finalizeDownload runs after the
						// output is closed.
						closeInput();
						if (out != null) {
							try {
								out.close();
							}
							catch (IOException ignored) {
								//
							}
						}
						finalizeDownload();
					}
				}
				// Reaching here means the run did not end in an automatic pause.
				return false;
			}

			@Override
			protected void onPostExecute(Boolean autoPaused) {
				executeDownloadEpilogue(autoPaused);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@SuppressLint("StaticFieldLeak")
	private void executeDownloadCooldown() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				// The latch lets pause or cancel cut the wait short through interruptCoolDown.
				cooldownLatch = new CountDownLatch(1);
				try {
					cooldownLatch.await(COOLDOWN_MILLIS, TimeUnit.MILLISECONDS);
				}
				catch (InterruptedException ignored) {
				}
				finally {
					cooldownLatch = null;
				}
				if (checkIfStopped("cool-down")) {
					return false;
				}
				// After the cooldown the task ends as paused and returns true, so the epilogue may
				// resume it automatically.
				status = onFinished(MetaFsHelper.ERR_OP_PAUSED);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean autoPaused) {
				executeDownloadEpilogue(autoPaused);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void executeDownloadEpilogue(boolean autoPaused) {
		// The listener stays registered only after an automatic pause, so a later reconnect can
		// resume the task.
		if (!autoPaused) {
			unregisterNetworkListener();
		}
		tunneller.finished();

		autoResume = autoPaused;
		// Resumes at once when the network is already back, without waiting for a change event.
		if (autoPaused && shouldAutoReconnect() && NetworkInfoVM.isConnected()) {
			resume();
		}
	}

	private void interruptCoolDown() {
		// Read once: the cool-down's own exit clears the field on the download thread.
		final CountDownLatch latch = cooldownLatch;
		if (latch != null) {
			latch.countDown();
			cooldownLatch = null;
		}
	}

	//########################################
	// MetaFsWriteStream.Listener
	//########################################

	@Override
	public void onDataWritten(int size) {
		this.downloadedSize += size;
		// Percent is computed in long then float, so 512 of 2048 bytes gives 25; a negative total
		// (unknown length) is passed through unchanged as the percent.
		long downloadedPercent = totalSize < 0 ? (int) totalSize : (int) ((float) (this.downloadedSize * 100) / totalSize);
		onUpdated((int) downloadedPercent, this.downloadedSize);
	}

	//########################################
	// Control
	//########################################

	/** Check whether download was manually stopped and do the necessary. */
	private boolean checkIfStopped(String callee) {
		// Cancel finishes with -200 and pause with ERR_OP_PAUSED; zero means not stopped.
		if (stopped > 0) {
			status = onFinished(stopped == STOP_CANCEL ? -200 : AMetaFsHelper.ERR_OP_PAUSED);
			return true;
		}
		return false;
	}

	/** Closes input reader, if any. Will cause pending blocking read methods to quickly fail. */
	private void closeInput() {
		if (in != null) {
			try {
				in.close();
			}
			catch (Exception ignored) {
			}

			in = null;
		}
	}

	private void signalAsyncStop() {
		// Closing the input makes a blocked read throw, and the read-failure path then sees the
		// stop flag.
		closeInput();
		interruptCoolDown();
	}

	//########################################
	// Network connectivity
	//########################################

	private boolean shouldAutoReconnect() {
		return Prefs.getBool("ds.autoreconnect", true);
	}

	private void registerNetworkListener() {
		if (!networkListenerRegistered) {
			NetworkInfoVM.registerNetworkListener(this);
			networkListenerRegistered = true;
		}
	}

	private void unregisterNetworkListener() {
		if (networkListenerRegistered) {
			NetworkInfoVM.unregisterNetworkListener(this);
			networkListenerRegistered = false;
		}
	}

	/** Check for an imminent connection state change. */
	private boolean isConnectionChanging() {
		if (hadConnectionChange) {
			// it had already changed
			return true;
		}
		try {
			// Waits up to 5 s for onConnectionChanged to count down the latch; a timeout or
			// interrupt means no change.
			connectionChangeLatch = new CountDownLatch(1);
			// wait for a change
			if (connectionChangeLatch.await(CONNECTION_CHANGE_WAIT_MILLIS, TimeUnit.MILLISECONDS)) {
				// connection did change
			}
			else {
				// connection did not change
				return false;
			}
		}
		catch (InterruptedException ignored) {
			// interrupted while waiting
			return false;
		}
		finally {
			connectionChangeLatch = null;
		}
		return true;
	}

	/** Handles a connection change. */
	private void onConnectionChanged(boolean success) {
		// a waiting process is released through the latch; otherwise, resume automatically if needed
		CountDownLatch l = connectionChangeLatch;
		// Set before releasing the latch so the waiting thread and later checks both see the
		// change.
		hadConnectionChange = true;
		if (l != null) {
			l.countDown();
		}
		else if (success && autoResume && shouldAutoReconnect()) {
			resume();
		}
	}

	@Override
	public void onNetworkChanged(boolean connected) {
		// The tunneller is told first, before any resume this change may trigger.
		tunneller.networkChanged(connected);
		onConnectionChanged(connected);
	}

	//########################################
	// Utils
	//########################################

	private void setMetadata(String filename) {
		if (local) {
			return;
		}
		// Zone metadata is written only for a positive zone id.
		if (zoneId > 0) {
			setMetadata(filename, "zone", Long.toString(zoneId));
		}
		if (StringUtils.isNotBlank(origin)) {
			setMetadata(filename, "origin", origin);
		}
	}

	private void setMetadata(String filename, String name, String value) {
		mfs.setFileParam(filename, name, value);
	}

	private void finalizeDownload() {
		logDownloadInDb();

		// Only success writes metadata, counts vault downloads and handles thumbnails; failed or
		// cancelled downloads lose their file, and a paused one keeps it for resuming.
		if (status == IMetaFsOperation.Status.SUCCEEDED) {
			setMetadata(destFile);

			if (!local) {
				MetaFsRecentCount.addDownloads(1);
			}

			// send thumbnails to media scanner
			if (MediaUtils.hasThumbnail((new File(destFile)).getName())) {
				if (local) {
					ThumbnailUtils.sendToMediaScanner(context, destFile);
				}
				else {
					ThumbnailUtils.encryptThumbnail(context, mfs, destFile);
				}
			}
		}
		else if (status == IMetaFsOperation.Status.FAILED || status == IMetaFsOperation.Status.CANCELLED) {
			deleteFile(destFile);
		}
	}

	private void deleteFile(String filename) {
		if (local) {
			//noinspection ResultOfMethodCallIgnored
			new File(filename).delete();
		}
		else {
			ACancellableProgress acp = new ACancellableProgress() {
				@Override
				public void onStart(String path, int targetCount) {

				}

				@Override
				public void onDone(int errorCode) {
					//
				}
			};
			int errorCode = mfs.deleteFile(filename, acp);
			// Any result other than -201 reports ERR_FAILED_RESULT to the progress handle.
			if (errorCode != -201) {
				acp.onDone(MetaFsHelper.ERR_FAILED_RESULT);
			}
		}
	}

	private void logDownloadInDb() {
		// The first call inserts the download record; later calls update it and keep the record
		// returned.
		if (log == null) {
			MetaFsDownload metaFsDownload = MetaFsDownload.createFor(sourceUrl, cookie, zoneId, origin, totalSize, validator, destFile, local,
				downloadedSize, status);
			log = MetaFsBridge.startDownloadSync(metaFsDownload);
		}
		else {
			MetaFsBridge.updateDownload(log, downloadedSize, status).onFirst(log -> this.log = log);
		}

		// A successful download also gets a separate log entry.
		if (status == IMetaFsOperation.Status.SUCCEEDED) {
			// download finished successfully; log it
			MetaFsLog l = new MetaFsLog(0/*id*/, (new File(destFile)).getName()/*filename*/, destFile/*filepath*/, local/*local*/,
				downloadedSize/*size*/, status.ordinal()/*status*/, 1/*state*/, new Date()/*date*/);
			MetaFsBridge.insertLog(l);
		}
	}

	/** Does not create the actual file, only returns the filepath to a nonexistent file. */
	private String assureNewFile(String destFile) {
		// Existing names get a counter, e.g. if splitFileName gives "photo" and ".jpg", the first
		// free name is "photo (1).jpg".
		if (!fileExists(destFile)) {
			return destFile;
		}

		// destination file already exists; assure distinctness
		File initialFile = new File(destFile);
		String[] parts = TentaUtils.splitFileName(initialFile.getName());
		String name = parts[0];
		String ext = parts[1];
		int n = 0;
		String newFileName;
		String newFilePath;
		do {
			n++;
			newFileName = String.format(Locale.US, "%s (%d)%s", name, n, ext);
			newFilePath = (new File(initialFile.getParent(), newFileName)).getPath();
		} while (fileExists(newFilePath));
		// Listeners are told only when the name had to change.
		onDestFileUpdated(newFilePath);
		return newFilePath;
	}

	private boolean fileExists(String filename) {
		return local ? new File(filename).exists()
			: MiscUtils.fileExists(mfs, filename);
	}

	private long getFileSize(String filename) throws IOException {
		if (local) {
			return (new File(filename)).length();
		}
		try (MetaFsReadStream mfsStream = new MetaFsReadStream(mfs, filename)) {
			return mfsStream.getSize();
		}
	}

	private String logId() {
		// Hex hash code of this instance, used to tag tunneller logs.
		return String.format("[download %x]", hashCode());
	}

	//########################################
	// Interface
	//########################################

	/** Called when the specific destination file has been initially created or has been updated due to another existing file. */
	protected abstract void onDestFileUpdated(String destFile);

	/** Called on initialization with the cancellation handle and the controller of this download. */
	protected abstract void onInit(ACancellable acp, MetaFsOperationController controller);

	/** Called when the specific download has started or has resumed. */
	protected abstract IMetaFsOperation.Status onStarted();

	/** Called when the download process has stopped. */
	protected abstract IMetaFsOperation.Status onFinished(int errorCode);

	/** Called as soon as the size of the download is known. */
	protected abstract void onSizeEstablished(long size);

	/** Called as soon as the download has been logged in the database. */
	protected abstract void onLoggedInDb(long logId);

	/** Called periodically as download proceeds. */
	protected abstract void onUpdated(int percent, long downloadedSize);
}
