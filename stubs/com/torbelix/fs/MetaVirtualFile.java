// Stand-in for the MetaFS Go binding (gomobile): an open file of a MetaFileSystem.
package com.torbelix.fs;

import com.torbelix.fs.data.StringValue;

import java.io.File;
import java.io.RandomAccessFile;

public class MetaVirtualFile {
    private final MetaFileSystem fs;
    private String path;

    MetaVirtualFile(MetaFileSystem fs, String path) {
        this.fs = fs;
        this.path = path;
    }

    public long getLength() {
        return Math.max(0, fs.real(path).length() - MetaFileSystem.IV_LEN);
    }

    /** Reads up to len bytes from pos; the data reaches the listener before this returns 0. */
    public int read(long pos, long len, ACancellableReadListener listener) {
        long n = Math.max(0, Math.min(len, getLength() - pos));
        listener.onStart(path, (int) n);
        try (RandomAccessFile raf = new RandomAccessFile(fs.real(path), "r")) {
            byte[] iv = new byte[MetaFileSystem.IV_LEN];
            raf.readFully(iv);
            long done = 0;
            while (done < n) {
                if (listener.isCancelled()) {
                    listener.onDone(-200);
                    return 0;
                }
                byte[] buf = new byte[(int) Math.min(fs.blockSize, n - done)];
                raf.seek(MetaFileSystem.IV_LEN + pos + done);
                raf.readFully(buf);
                listener.onData(fs.crypt(iv, pos + done, buf));
                done += buf.length;
                listener.onProgress(100f * done / n);
            }
            listener.onDone(0);
        } catch (Exception e) {
            listener.onDone(-4);
        }
        return 0;
    }

    /** Writes data at pos; the listener gets the count of bytes written, then -201 is returned. */
    public int write(long pos, byte[] data, ACancellableProgress listener) {
        listener.onStart(path, data.length);
        try (RandomAccessFile raf = new RandomAccessFile(fs.real(path), "rw")) {
            byte[] iv = new byte[MetaFileSystem.IV_LEN];
            raf.readFully(iv);
            raf.seek(MetaFileSystem.IV_LEN + pos);
            raf.write(fs.crypt(iv, pos, data));
            listener.onProgress(100f);
            listener.onDone(data.length);
        } catch (Exception e) {
            listener.onDone(-4);
        }
        return -201;
    }

    public int rename(String newName) {
        File target = new File(new File(path).getParentFile(), newName);
        int r = fs.renameEntry(path, target.getPath());
        if (r == 0) path = target.getPath();
        return r;
    }

    public int setParam(String key, String value) {
        return fs.setFileParam(path, key, value);
    }

    public int getParam(String key, StringValue value) {
        return fs.getFileParam(path, key, value);
    }

    public void close(ACancellable listener) {
        if (listener != null) listener.onDone(0);
    }
}
