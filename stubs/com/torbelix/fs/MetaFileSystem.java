// Stand-in for the MetaFS Go binding (gomobile): one encrypted file system. Files live under
// <root>/data with their virtual paths; each holds a random 16-byte IV followed by the content
// under AES/CTR with a key derived (SHA-256) from the app's key. File params live encrypted in
// <root>/params. Callbacks run on the calling thread, before the call returns.
package com.torbelix.fs;

import com.torbelix.fs.data.AVaultItem;
import com.torbelix.fs.data.StringValue;
import com.torbelix.fs.data.VaultFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MetaFileSystem {
    public static final int OWP_SKIP = 0;
    public static final int OWP_OVERWRITE = 1;

    static final int IV_LEN = 16;
    private static final byte[] CHECK = "metafs-key-check".getBytes(StandardCharsets.UTF_8);

    static final class FsException extends Exception {
        final int code;
        FsException(int code) { this.code = code; }
    }

    private final String name;
    private final File data;
    private final File params;
    private final File keyCheck;
    final int blockSize;
    private byte[] key;

    MetaFileSystem(String name, File root, String key, int blockSize) throws FsException {
        this.name = name;
        this.data = new File(root, "data");
        this.params = new File(root, "params");
        this.keyCheck = new File(root, "key");
        this.blockSize = blockSize > 0 ? blockSize : 4096;
        this.key = derive(key);
        if (!data.isDirectory() && !data.mkdirs()) throw new FsException(-21);
        try {
            if (keyCheck.exists()) {
                if (!Arrays.equals(CHECK, open(Files.readAllBytes(keyCheck.toPath())))) throw new FsException(-10);
            } else {
                Files.write(keyCheck.toPath(), seal(CHECK));
            }
        } catch (IOException e) {
            throw new FsException(-21);
        }
    }

    public String getName() { return name; }

    public void close() {}

    /** Re-encrypts every file, param set and the key check under newKey. */
    public synchronized int reKey(String newKey) {
        byte[] old = key;
        byte[] next = derive(newKey);
        try {
            reKeyTree(data, old, next, true);
            reKeyTree(params, old, next, false);
            key = next;
            Files.write(keyCheck.toPath(), seal(CHECK));
            return 0;
        } catch (Exception e) {
            return -10;
        }
    }

    public int listContent(String folder, IAsyncList list) {
        File dir = real(folder);
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return -11;
        String base = new File("/", folder == null ? "" : folder).getPath(); // entries carry absolute paths
        for (File f : children) {
            String p = new File(base, f.getName()).getPath();
            long at = f.lastModified() / 1000L;
            list.onNewEntry(f.isDirectory() ? new AVaultItem(AVaultItem.TYPE_FOLDER, p, f.getName(), at)
                    : new VaultFile(p, f.getName(), at, Math.max(0, f.length() - IV_LEN)));
        }
        list.onDone(0);
        return 0;
    }

    /**
     * Moves the outside file srcPath into destPath, encrypted; -101 reaches the listener if it exists.
     * The source is removed once stored, after the listener (which may still read it) has heard the result.
     */
    public int ffPushFile(String srcPath, String destPath, boolean overwrite, ACancellableProgress progress) {
        File src = new File(srcPath);
        File dst = real(destPath);
        if (!src.isFile() || dst == null) return -3;
        if (dst.exists() && !overwrite) {
            progress.onDone(-101);
            return 0;
        }
        int result;
        try (InputStream in = new FileInputStream(src)) {
            result = encryptFrom(in, src.length(), destPath, progress);
        } catch (IOException e) {
            result = -3;
        }
        progress.onDone(result);
        if (result == 0) src.delete();
        return 0;
    }

    /** Decrypts srcPath of this file system to the outside file destPath; the vault copy stays. */
    public int ffPopFile(String destPath, String srcPath, boolean overwrite, ACancellableProgress progress) {
        File dst = new File(destPath);
        if (!isFile(srcPath)) return -11;
        if (dst.exists() && !overwrite) {
            progress.onDone(-101);
            return 0;
        }
        progress.onDone(decryptTo(srcPath, dst, progress));
        return 0;
    }

    public int createFolder(String folderName, String parent, boolean existingOk, ACancellable callback) {
        File dir = real(new File(parent == null ? "/" : parent, folderName).getPath());
        if (dir == null) return -2;
        if (dir.exists()) {
            callback.onDone(existingOk && dir.isDirectory() ? 0 : -101);
        } else {
            callback.onDone(dir.mkdirs() ? 0 : -21);
        }
        return 0;
    }

    public int renameFolder(String oldPath, String newName, ACancellable callback) {
        if (!isFolder(oldPath)) return -11;
        callback.onDone(renameEntry(oldPath, new File(new File(oldPath).getParentFile(), newName).getPath()));
        return 0;
    }

    /** Deletes a file; the listener hears the result, then -201 is returned. */
    public int deleteFile(String path, ACancellableProgress progress) {
        progress.onStart(path, 1);
        if (!isFile(path)) {
            progress.onDone(-11);
        } else {
            File p = paramsFile(path);
            if (p != null) p.delete();
            progress.onDone(real(path).delete() ? 0 : -21);
        }
        return -201;
    }

    public boolean deleteFolder(String path, ACancellableProgress progress) {
        File dir = real(path);
        if (dir == null || !dir.isDirectory()) return false;
        progress.onStart(path, 1);
        deleteTree(new File(params, path));
        progress.onDone(deleteTree(dir) ? 0 : -21);
        return true;
    }

    public int copyFile(String path, String destFolder, boolean destExternal, int overwritePolicy, ACancellableProgress progress) {
        return transfer(path, destFolder, destExternal, overwritePolicy, false, progress);
    }

    public int moveFile(String path, String destFolder, boolean destExternal, int overwritePolicy, ACancellableProgress progress) {
        return transfer(path, destFolder, destExternal, overwritePolicy, true, progress);
    }

    public synchronized int getFileParam(String path, String paramKey, StringValue value) {
        if (!isFile(path)) return -11;
        String v = loadParams(path).getProperty(paramKey);
        if (v == null) return -11;
        value.setValue(v);
        return 0;
    }

    public synchronized int setFileParam(String path, String paramKey, String value) {
        if (!isFile(path)) return -11;
        Properties p = loadParams(path);
        if (value == null) p.remove(paramKey); else p.setProperty(paramKey, value);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            p.store(out, null);
            File f = paramsFile(path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), seal(out.toByteArray()));
            return 0;
        } catch (IOException e) {
            return -21;
        }
    }

    /**
     * Opens path (flags: 1 create if missing, 2 truncate, 4 open existing); the listener gets the
     * MetaVirtualFile or an error, then -201 is returned.
     */
    public int ffOpenFile(String path, int flags, int mode, ACancellableOpenListener listener) {
        File f = real(path);
        if (f == null || f.isDirectory()) {
            listener.onDone(null, -3);
        } else if (!f.exists() && (flags & 1) == 0) {
            listener.onDone(null, -3); // a missing file reads as ERR_INVALID_FILE (MiscUtils.fileExists)
        } else {
            try {
                if (!f.exists() || (flags & 2) != 0) {
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), newIv());
                }
                listener.onDone(new MetaVirtualFile(this, path), 0);
            } catch (IOException e) {
                listener.onDone(null, -21);
            }
        }
        return -201;
    }

    // ---- internals ----

    File real(String path) {
        File f = new File(data, path == null ? "" : path);
        try {
            String c = f.getCanonicalPath();
            String d = data.getCanonicalPath();
            return c.equals(d) || c.startsWith(d + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File paramsFile(String path) {
        return real(path) == null ? null : new File(params, path + ".p");
    }

    private boolean isFile(String path) {
        File f = real(path);
        return f != null && f.isFile();
    }

    private boolean isFolder(String path) {
        File f = real(path);
        return f != null && f.isDirectory();
    }

    synchronized int renameEntry(String from, String to) {
        File src = real(from);
        File dst = real(to);
        if (src == null || dst == null || !src.exists()) return -11;
        if (dst.exists()) return -101;
        File ps = new File(params, from + (src.isDirectory() ? "" : ".p"));
        File pd = new File(params, to + (src.isDirectory() ? "" : ".p"));
        if (!src.renameTo(dst)) return -21;
        if (ps.exists()) {
            pd.getParentFile().mkdirs();
            ps.renameTo(pd);
        }
        return 0;
    }

    private int transfer(String path, String destFolder, boolean destExternal, int overwritePolicy,
                         boolean move, ACancellableProgress progress) {
        if (!isFile(path)) return -11;
        String fileName = new File(path).getName();
        File dst = destExternal ? new File(destFolder, fileName) : real(new File(destFolder, fileName).getPath());
        if (dst == null) return -2;
        if (dst.exists() && overwritePolicy != OWP_OVERWRITE) {
            progress.onDone(-101);
            return 0;
        }
        int result;
        if (destExternal) {
            dst.getParentFile().mkdirs();
            result = decryptTo(path, dst, progress);
        } else {
            progress.onStart(path, (int) real(path).length());
            try {
                dst.getParentFile().mkdirs();
                Files.copy(real(path).toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                File ps = paramsFile(path);
                if (ps != null && ps.exists()) {
                    File pd = new File(params, new File(destFolder, fileName).getPath() + ".p");
                    pd.getParentFile().mkdirs();
                    Files.copy(ps.toPath(), pd.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                result = 0;
            } catch (IOException e) {
                result = -21;
            }
        }
        if (result == 0 && move && !dst.equals(real(path))) {
            File ps = paramsFile(path);
            if (ps != null) ps.delete();
            real(path).delete();
        }
        progress.onDone(result);
        return 0;
    }

    private int encryptFrom(InputStream in, long length, String destPath, ACancellableProgress progress) throws IOException {
        File dst = real(destPath);
        dst.getParentFile().mkdirs();
        progress.onStart(destPath, (int) length);
        byte[] iv = newIv();
        try (OutputStream out = new FileOutputStream(dst)) {
            out.write(iv);
            byte[] buf = new byte[blockSize];
            long pos = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                if (progress.isCancelled()) {
                    out.close();
                    dst.delete();
                    return -200;
                }
                out.write(crypt(iv, pos, Arrays.copyOf(buf, n)));
                pos += n;
                if (length > 0) progress.onProgress(100f * pos / length);
            }
        }
        return 0;
    }

    private int decryptTo(String srcPath, File dst, ACancellableProgress progress) {
        File src = real(srcPath);
        long length = Math.max(0, src.length() - IV_LEN);
        progress.onStart(srcPath, (int) length);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] iv = new byte[IV_LEN];
            if (in.read(iv) != IV_LEN) return -4;
            byte[] buf = new byte[blockSize];
            long pos = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                if (progress.isCancelled()) return -200;
                out.write(crypt(iv, pos, Arrays.copyOf(buf, n)));
                pos += n;
                if (length > 0) progress.onProgress(100f * pos / length);
            }
            return 0;
        } catch (IOException e) {
            return -21;
        }
    }

    private Properties loadParams(String path) {
        Properties p = new Properties();
        File f = paramsFile(path);
        if (f != null && f.isFile()) {
            try {
                p.load(new ByteArrayInputStream(open(Files.readAllBytes(f.toPath()))));
            } catch (IOException ignored) {
            }
        }
        return p;
    }

    private void reKeyTree(File f, byte[] oldKey, byte[] newKey, boolean streamed) throws IOException {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) reKeyTree(c, oldKey, newKey, streamed);
        } else if (f.isFile()) {
            byte[] all = Files.readAllBytes(f.toPath());
            if (all.length < IV_LEN) return;
            byte[] iv = Arrays.copyOf(all, IV_LEN);
            byte[] plain = ctr(oldKey, iv, 0, Arrays.copyOfRange(all, IV_LEN, all.length));
            byte[] body = ctr(newKey, iv, 0, plain);
            byte[] out = Arrays.copyOf(iv, IV_LEN + body.length);
            System.arraycopy(body, 0, out, IV_LEN, body.length);
            Files.write(f.toPath(), out);
        }
    }

    private static boolean deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        return f.delete() || !f.exists();
    }

    byte[] crypt(byte[] iv, long offset, byte[] in) {
        return ctr(key, iv, offset, in);
    }

    private byte[] seal(byte[] plain) {
        byte[] iv = newIv();
        byte[] body = crypt(iv, 0, plain);
        byte[] out = Arrays.copyOf(iv, IV_LEN + body.length);
        System.arraycopy(body, 0, out, IV_LEN, body.length);
        return out;
    }

    private byte[] open(byte[] sealed) {
        if (sealed.length < IV_LEN) return new byte[0];
        return crypt(Arrays.copyOf(sealed, IV_LEN), 0, Arrays.copyOfRange(sealed, IV_LEN, sealed.length));
    }

    private static byte[] newIv() {
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /** AES/CTR from byte offset of the stream, so any range can be read or written alone. */
    private static byte[] ctr(byte[] key, byte[] iv, long offset, byte[] in) {
        try {
            BigInteger counter = new BigInteger(1, iv).add(BigInteger.valueOf(offset / 16));
            byte[] c = counter.toByteArray();
            byte[] block = new byte[16];
            int n = Math.min(16, c.length);
            System.arraycopy(c, c.length - n, block, 16 - n, n);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(block));
            int skip = (int) (offset % 16);
            if (skip > 0) cipher.update(new byte[skip]);
            byte[] out = cipher.update(in);
            return out == null ? new byte[0] : out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] derive(String key) {
        try {
            return MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
