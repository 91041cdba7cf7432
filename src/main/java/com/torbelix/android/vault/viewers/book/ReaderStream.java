/*
 * Opens a named file from a MetaFileSystem through the base read stream, and stores two strings on
 * that file's mvFile: the last read position and the bookmarks. Every method checks mvFile for
 * null first. Once it is null, reads report end of stream, setters do nothing and getters return
 * null.
 */
package com.torbelix.android.vault.viewers.book;

import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.fs.MetaFileSystem;
import com.torbelix.fs.data.StringValue;

import java.io.IOException;

/**
 * # Android / Vault / Viewer / Book / Reader Stream #
 * Reads a book file from the MetaFS.
 */
public class ReaderStream extends MetaFsReadStream {

	public ReaderStream (final MetaFileSystem mfs, final String file) throws IOException {
		super(mfs, file);
	}

	@Override
	public int read(final byte[] buf, final int offset, final int count) throws IOException {
		// Returning -1 here makes callers see end of stream once mvFile is gone, so the base read
		// is never reached.
		if (isClosed()) return -1;
		return super.read(buf, offset, count);
	}

	@Override
	public void close() throws IOException {
		super.close();
	}

	public boolean isClosed () {
		return mvFile == null;
	}

	public void markLastRead (final String cfi) {
		if (mvFile == null) return;
		mvFile.setParam("lastReadCfi", cfi);
	}

	public String getLastRead () {
		if (mvFile == null) return null;
		final StringValue r = new StringValue();
		mvFile.getParam("lastReadCfi", r);
		return r.getValue();
	}

	public void bookmark (final String bookmarks) {
		if (mvFile == null) return;
		mvFile.setParam("bookmarks", bookmarks);
	}

	public String getBookmarks () {
		if (mvFile == null) return null;
		final StringValue r = new StringValue();
		mvFile.getParam("bookmarks", r);
		return r.getValue();
	}
}
