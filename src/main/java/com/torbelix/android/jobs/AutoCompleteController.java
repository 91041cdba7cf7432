/*
 * Keeps one in-memory autocomplete graph for the app and answers prefix queries from it. setup
 * must run first: it stores the application context and restores the graph. If all three private
 * files exist, it loads the compact form from them; otherwise it parses the bundled dawg.bin asset
 * and then writes those files. The sync job replaces the graph through onGraphUpdated, which also
 * rewrites the files. Every read and swap of the static graph happens under dawgLock, so queries
 * and replacements from different threads do not interleave.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.preference.PreferenceManager;

import dawgutils.Dawg;
import dawgutils.DawgBinaryParser;
import dawgutils.Dawgutils;
import dawgutils.QuickDawg;
import dawgutils.QuickDawgCompact;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AutoCompleteController  {
	private static AutoCompleteController instance = null;
	private static final String FILENAME_DATA_PRE = "prebuf_arm32";
	private static final String FILENAME_DATA_POST = "postbuf_arm32";
	private static final String FILENAME_DATA_RANK = "rankbuf_arm32";

	private final Object dawgLock = new Object();
	private static QuickDawg dawg;
	private Context context;

	private final StaticAssetReader sar = new StaticAssetReader();

	private AutoCompleteController() {
		Dawgutils.setLogEnabled(false);
	}

	public static AutoCompleteController getInstance() {
		if (instance == null) instance = new AutoCompleteController();
		return instance;
	}

	public AutoCompleteController setContext(Context c) {
		context = c.getApplicationContext();
		return AutoCompleteController.getInstance();
	}

	private boolean hasSavedData() {
		int cnt = 0;
		for (String fn : context.fileList()) {
			if (fn.equals(FILENAME_DATA_PRE) || fn.equals(FILENAME_DATA_POST) || fn.equals(FILENAME_DATA_RANK))
				++cnt;
		}
		// All three names must be present; if any is missing, restoreGraph parses the asset
		// instead.
		return cnt == 3;
	}

	private boolean saveCompactGraph(QuickDawgCompact cg) {
		FileOutputStream preStream;
		FileOutputStream postStream;
		FileOutputStream rankStream;
		try {
			preStream = context.openFileOutput(FILENAME_DATA_PRE, Context.MODE_PRIVATE);
			postStream = context.openFileOutput(FILENAME_DATA_POST, Context.MODE_PRIVATE);
			rankStream = context.openFileOutput(FILENAME_DATA_RANK, Context.MODE_PRIVATE);
		} catch (Exception e) {
			return false;
		}

		try {
			preStream.write(cg.getBufpre());
			postStream.write(cg.getBufpost());
			rankStream.write(cg.getBufrank());

			preStream.close();
			postStream.close();
			rankStream.close();
		} catch (Exception e) {
			// A failed write removes all three files, so the next start rebuilds from the asset
			// rather than loading partial buffers.
			context.deleteFile(FILENAME_DATA_PRE);
			context.deleteFile(FILENAME_DATA_POST);
			context.deleteFile(FILENAME_DATA_RANK);
			return false;
		}

		return true;
	}

	/**
	 * Reads each file whole, sized by available(); on any failure it returns the wrapper with all
	 * three buffers still null.
	 */
	private QuickDawgCompact fetchCompactGraph() {
		FileInputStream preStream;
		FileInputStream postStream;
		FileInputStream rankStream;

		byte[] bufpre;
		byte[] bufpost;
		byte[] bufrank;

		QuickDawgCompact cg = new QuickDawgCompact();
		cg.setBufpre(null);
		cg.setBufpost(null);
		cg.setBufrank(null);

		try {
			preStream = context.openFileInput(FILENAME_DATA_PRE);
			postStream = context.openFileInput(FILENAME_DATA_POST);
			rankStream = context.openFileInput(FILENAME_DATA_RANK);

			bufpre  = new byte[preStream.available()];
			bufpost = new byte[postStream.available()];
			bufrank = new byte[rankStream.available()];

			// Read data into the buffer
			preStream.read(bufpre);
			postStream.read(bufpost);
			rankStream.read(bufrank);

			// Close the streams
			preStream.close();
			postStream.close();
			rankStream.close();
		} catch (Exception e) {
			return cg;
		}

		cg.setBufpre(bufpre);
		cg.setBufpost(bufpost);
		cg.setBufrank(bufrank);
		return cg;
	}

	public void restoreGraph() {
		PreferenceManager.getDefaultSharedPreferences(context);

		// The asset is parsed with saveAfterRead set, so its compact form is written and later
		// starts take the file branch.
		if (!hasSavedData()) {
			// we do not have prebuilt dawg, create it from static asset
			sar.readStaticAsset(true);
		} else { // we have saved compact graph
			synchronized (dawgLock) {
				dawg = Dawgutils.expandWrapper(fetchCompactGraph());
			}
		}
	}

	public void onGraphUpdated(QuickDawg newDawg, QuickDawgCompact cg, long ver) {
		synchronized (dawgLock) {
			dawg = newDawg;
		}

		// The graph is saved after leaving the lock, so queries do not wait on file writes; a
		// failed save goes unreported.
		saveCompactGraph(cg);
	}

	/**
	 * Returns null when no graph is loaded or the graph returns null or an empty string; otherwise
	 * the matches are split on "###", e.g. "cat###car" gives ["cat", "car"].
	 */
	public String[] performAutoComplete(String key, int maxResults) {
		String autoCompleteRsltStr;
		synchronized (dawgLock) {
			if (dawg == null) {
				return null;
			}
			autoCompleteRsltStr = dawg.hackyAutoComplete(key, "###", maxResults);
		}

		if (autoCompleteRsltStr == null)
			return null;
		if (autoCompleteRsltStr.length() > 0)
			return autoCompleteRsltStr.split("###");
		else
			return null;
	}

	public static void setup(Context context) {
		AutoCompleteController.getInstance().setContext(context).restoreGraph();
	}

	/**
	 * Gives no-op defaults for failure and debug messages, plus a helper that feeds the bundled
	 * asset to Dawgutils.binaryParse with this object as the listener; exceptions while opening or
	 * reading the asset are swallowed.
	 */
	public interface DawgParser extends DawgBinaryParser {
		@Override
		default void onFailed(String s) { }

		@Override
		default void onDebug(String s) { }

		default void readStaticAsset(Context context) {
			// You should check asset validity and all that, but I don't ATM
			final String dawgFilename = "dawg.bin";
			InputStream input;
			try {
				input = context.getAssets().open(dawgFilename);
				int size = input.available();

				// Read the entire asset into a local byte buffer.
				byte[] buffer = new byte[size];
				input.read(buffer, 0, size);

				// Parse the contents of the local byte buffer
				Dawgutils.binaryParse(this, buffer);

				input.close();
			} catch (Exception ignored) { }
		}
	}

	private class StaticAssetReader implements DawgParser {

		private boolean saveAfterRead = false;

		@Override
		public void onCompleted(Dawg dawg) {
			synchronized (dawgLock) {
				// Converts the parsed graph to the query form and, when asked, saves its compact
				// form before releasing the lock.
				AutoCompleteController.dawg = Dawgutils.newQuickDawgFromDawg(dawg);
				if (AutoCompleteController.dawg != null && saveAfterRead)
					saveCompactGraph(AutoCompleteController.dawg.compactWrapper());
			}
		}

		@Override
		public void onFailed(String reason) {
			synchronized(dawgLock) {
				// A failed parse clears the graph, so performAutoComplete returns null until a
				// later load succeeds.
				dawg = null;
			}
		}

		void readStaticAsset(boolean saveAfterRead) {
			this.saveAfterRead = saveAfterRead;
			readStaticAsset(context);
		}
	}
}
