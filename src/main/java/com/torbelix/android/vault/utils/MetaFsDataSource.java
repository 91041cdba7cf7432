/*
 * Streams a file of a MetaFileSystem to Media3 or ExoPlayer 2 players. open seeks a
 * MetaFsReadStream to the requested position, wraps it in a buffer one file-system block long and
 * records how many bytes the range holds. read hands out no more than that count, and close resets
 * the source so it can be opened again. The ExoPlayer 2 open converts its spec and delegates to
 * the Media3 one, so both APIs share one state. The Factory creates a new source on each call, all
 * using the same file system and block size.
 */
package com.torbelix.android.vault.utils;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.fs.MetaFileSystem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link DataSource} implementation to stream files from the {@link MetaFileSystem}.
 */

public class MetaFsDataSource implements DataSource, com.google.android.exoplayer2.upstream.DataSource
{
    private final MetaFileSystem mfs;
    private final int mfsBlockSize;

    private InputStream inputStream;
    private Uri uri;
    private long bytesRemaining;
    private boolean opened;

    public MetaFsDataSource(MetaFileSystem mfs, int mfsBlockSize) {
        this.mfs = mfs;
        this.mfsBlockSize = mfsBlockSize;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // transfers are not reported
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A second open before close keeps the current stream and returns the bytes still left,
        // without reading the new spec.
        if (opened)
            return bytesRemaining;
        uri = dataSpec.uri;
        MetaFsReadStream stream = new MetaFsReadStream(mfs, uri.getPath());
        stream.seek(dataSpec.position);
        inputStream = new BufferedInputStream(stream, mfsBlockSize);
        // With no length requested, the range runs to the end of the file: a size of 10000 at
        // position 4000 gives 6000.
        bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? stream.getSize() - dataSpec.position : dataSpec.length;
        opened = true;
        return bytesRemaining;
    }

    /** The same for the ExoPlayer 2 player of the legacy viewer. */
    @Override
    public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
        // Only the uri, position and length are carried over into the Media3 spec.
        return open(new DataSpec(dataSpec.uri, dataSpec.position, dataSpec.length));
    }

    @Override
    public int read(byte[] dst, int off, int len) throws IOException {
        // A zero-length request returns 0 before the end check. Once the counted bytes are used
        // up, -1 reports the end even if the stream holds more.
        if (len == 0)
            return 0;
        else if (bytesRemaining == 0)
            return -1;
        // Capping len at bytesRemaining keeps reads inside the requested range. The minimum fits
        // in an int because len does.
        int bytesRead = inputStream.read(dst, off, (int) Math.min(len, bytesRemaining));
        if (bytesRead == -1)
            return -1;
        bytesRemaining -= bytesRead;
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        // The finally block clears the stream and the opened flag even when closing throws, so the
        // next open starts fresh.
        try {
            uri = null;
            if (inputStream != null)
                inputStream.close();
        }
        finally {
            inputStream = null;
            opened = false;
        }
    }

    public static final class Factory implements DataSource.Factory,
            com.google.android.exoplayer2.upstream.DataSource.Factory {

        private final MetaFileSystem mfs;
        private final int mfsBlockSize;

        public Factory(MetaFileSystem mfs, int mfsBlockSize) {
            this.mfs = mfs;
            this.mfsBlockSize = mfsBlockSize;
        }

        @Override
        public MetaFsDataSource createDataSource() {
            return new MetaFsDataSource(mfs, mfsBlockSize);
        }
    }
}
