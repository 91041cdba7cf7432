package com.torbelix.android.logic.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.TentaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Handles uncaught exceptions and is handed the previously installed handler.
 */
public class ExceptionCatcher implements Thread.UncaughtExceptionHandler {
	private static final String PREF_LASTCRASH_LOG = "Tenta.Pref.LastCrashLogFile";
	private static final SimpleDateFormat LOG_TIMESTAMP = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
	
	private final Context context;
	
	private final Thread.UncaughtExceptionHandler defaultCatcher;
	
	/**
	 * Setup this catcher
	 */
	public ExceptionCatcher(final Context context, final Thread.UncaughtExceptionHandler defaultCatcher) {
		this.context = context;
		this.defaultCatcher = defaultCatcher;
	}
	
	@Override
	public void uncaughtException(final Thread t, final Throwable e) {
		// saveCurrentSessionLogs returns null, so on this path the last-crash preference is not
		// written.
		final File shareable = saveCurrentSessionLogs(context, "tenta-crash-");
		if (shareable != null) {
			// Only the file name is stored. checkLastCrash resolves it against the
			// "external_files" storage directory.
			AppVM.onReposReady(() -> Globals.set(PREF_LASTCRASH_LOG, shareable.getName()));
		}
		
		// Notify the user (a toast needs the thread's looper: a worker thread has none)
		if (Looper.myLooper() != null) Toast.makeText(context, "Tenta crashed, you'll be able to check the logs next time you start it!",
		               Toast.LENGTH_LONG)
		     .show();
		
		if (defaultCatcher != null) defaultCatcher.uncaughtException(t, e);
		
		// Exit this Tenta instance.
		System.exit(2);
	}
	
	/**
	 * Tries to find the previous crash-file to show in a Snackbar so the user could easily share that log
	 */
	static Snackbar checkLastCrash(final Context context, final View anchor) {
		// Find the most recent crash and make sure we have one
		final String aboutCrash = Globals.getString(PREF_LASTCRASH_LOG, null);
		// With no stored name there is no report to offer, and callers must handle a null
		// Snackbar.
		if (aboutCrash == null) return null;
		
		// Get the file referenced by that log
		final File shareLog = TentaUtils.getTentaStorage(1, context, "external_files");
		final File logFile = new File(shareLog, aboutCrash);
		// The file is made readable by everyone, not only by its owner, before it is offered for
		// sharing.
		logFile.setReadable(true, false);
		
		// Notify the user
		final Snackbar snackbar = Snackbar.make(
				anchor,
				"You have an unread crash report, would you like to share it with the team?",
				Snackbar.LENGTH_INDEFINITE
		);
		
		// Set the logFile to be shared on action-button click
		snackbar.setAction(
				"SHARE",
				v -> shareLogs(context, logFile, "Share tenta crash log")
		);
		
		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(Snackbar transientBottomBar, int event) {
				// The stored name is cleared on every dismissal except replacement by another
				// Snackbar (DISMISS_EVENT_CONSECUTIVE), so the prompt otherwise shows once.
				if (event != Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) Globals.delete(PREF_LASTCRASH_LOG);
			}
		});
		
		return snackbar;
	}
	
	/**
	 * Gather all logs up to this app-launch and share them as a temp file, or
	 * let the user save them on his sdcard
	 */
	public static void shareCurrentSessionLogs(final Context context) {
		// A null context is a no-op.
		if (context == null) return;
		
		final File shareLog = saveCurrentSessionLogs(context, "tenta-");
		if (shareLog != null) shareLogs(context, shareLog, "Share tenta log using");
	}
	
	
	/**
	 * Uses the "<package>.provider" FileProvider authority. If that authority is not declared or
	 * does not cover the file's directory, getUriForFile throws IllegalArgumentException.
	 */
	private static void shareLogs(final Context context, final File logs, final String title) {
		// Create sending intent
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(context,
				                           context.getApplicationContext().getPackageName() + ".provider",
				                           logs
				)
		);
		// This is required in case the context is not an activity (e.g. a receiver)
		if(!(context instanceof Activity))
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Start the chooser on the main thread
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Posted to the main looper, so callers on any thread can start the share.
				context.startActivity(Intent.createChooser(shareIntent, title));
			}
		});
	}
	
	/**
	 * Saving the session log is currently disabled.
	 *
	 * @return always null
	 */
	private static File saveCurrentSessionLogs(final Context context, final String filePrefix) {
		// Callers treat null as "nothing to share".
		return null;
	}
	
}
