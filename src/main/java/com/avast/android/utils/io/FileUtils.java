package com.avast.android.utils.io;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.avast.android.utils.LH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

/**
 * Utilities for disk and assets I/O.
 */
public final class FileUtils {
    /**
     * Copy a file.
     *
     * @param srcFile A {@link File} to be copied.
     * @param dstFile A destination {@link File}.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void copy(@NonNull File srcFile, @NonNull File dstFile) throws IOException {
        // A fresh 50 KiB buffer (51200 bytes) for this single copy.
        copyFile(srcFile, dstFile, new byte[51200]);
    }

    /**
     * Move a file.
     *
     * @param srcFile A {@link File} to be moved.
     * @param dstFile A destination {@link File}.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void move(@NonNull File srcFile, @NonNull File dstFile) throws IOException {
        moveRecursively(srcFile, dstFile, new byte[51200]);
    }

    /**
     * Check whether a file exists.
     *
     * @param file Path to a file.
     * @return True if a file exists, false otherwise.
     */
    @WorkerThread
    public static boolean fileExists(@NonNull String file) {
        return new File(file).exists();
    }

    /**
     * Copy all {@code sourceFiles} to the {@code targetDir}.
     *
     * @param sourceFiles Files to copy.
     * @param targetDir A target directory.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void copy(@NonNull File[] sourceFiles, @NonNull File targetDir) throws IOException {
        // One 50 KiB buffer (51200 = 50 × 1024 bytes) is shared by all copies in the loop.
        byte[] buffer = new byte[51200];
        // Only each source's name is kept, so two sources with the same name overwrite each other
        // and the later one wins.
        final String targetDirStr = targetDir.getAbsolutePath() + File.separatorChar;
        for (int i = 0, n = sourceFiles.length; i < n; i++) {
            File sourceFile = sourceFiles[i];
            File target = new File(targetDirStr + sourceFile.getName());
            copyFile(sourceFile, target, buffer);
        }
    }

    /**
     * Read a text file into a String.
     *
     * @param file Text {@link File} to be read.
     * @param encoding Encoding to use. If null, default system encoding is used.
     * @return File content as a {@link String}.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static String readTextFile(@NonNull File file, @Nullable String encoding) throws IOException {
        if (encoding == null) {
            encoding = Charset.defaultCharset().name();
        }

        // The byte length is only a starting capacity; the builder grows if the decoded text is
        // longer.
        final StringBuilder sb = new StringBuilder((int) file.length());
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), encoding)) {
            final char[] buf = new char[51200];
            int length;
            while ((length = reader.read(buf)) != -1) {
                sb.append(buf, 0, length);
            }
        }

        return sb.toString();
    }

    /**
     * Read a text file into a String array.
     *
     * @param file Text {@link File} to be read.
     * @param encoding Encoding to use. If null, default system encoding is used.
     * @return File content as a {@link String} array.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static String[] readTextFileAsArray(@NonNull File file, @Nullable String encoding) throws IOException {
        if (encoding == null) {
            encoding = Charset.defaultCharset().name();
        }

        return StreamUtils.streamToStringArray(new InputStreamReader(new FileInputStream(file), encoding));
    }

    /**
     * Read a text file into a String.
     *
     * @param file Path to a text file to be read.
     * @param encoding Encoding to use. If null, default system encoding is used.
     * @return File content as a {@link String}.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static String readTextFile(@NonNull String file, @Nullable String encoding) throws IOException {
        return readTextFile(new File(file), encoding);
    }

    /**
     * Read a text file into a String array.
     *
     * @param file Path to a text file to be read.
     * @param encoding Encoding to use. If null, default system encoding is used.
     * @return File content as a {@link String} array.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static String[] readTextFileAsArray(@NonNull String file, @Nullable String encoding) throws IOException {
        return readTextFileAsArray(new File(file), encoding);
    }

    /**
     * Read a content of a file into a {@code byte} array.
     *
     * @param file The {@link File} to read.
     * @return Content of the {@code file} represented as a {@code byte} array.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static byte[] readFileToByteArray(@NonNull File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            try (FileChannel channel = in.getChannel()) {
                // The size is narrowed to int, so only files up to Integer.MAX_VALUE bytes fit in
                // one mapping and one array.
                int size = (int) channel.size();
                ByteBuffer bb = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                byte[] bytes = new byte[size];
                bb.get(bytes);
                return bytes;
            }
        }
    }

    /**
     * Read a text file from assets.
     *
     * @param context To get assets.
     * @param filename Name of an asset to be read.
     * @return Text {@code filename} as a {@link String}.
     * @throws IOException In case of an I/O error.
     */
    @NonNull
    @WorkerThread
    public static String readTextFileFromAssets(@NonNull Context context, @NonNull String filename) throws IOException {
        InputStream is;
        try {
            is = context.getAssets().open(filename);
        } catch (IOException e) {
            LH.utils.e(e, "Error opening file '%s' in assets.", filename);
            is = null;
            throw e;
        }

        final String msg = StreamUtils.streamToString(is);
        return msg;
    }

    /**
     * Write a binary file to the disk.
     *
     * @param file The {@link File} to write.
     * @param bytes Data to write as a {@code byte[]}.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeBinaryFile(@NonNull File file, @NonNull byte[] bytes) throws IOException {
        writeBinaryFile(file, bytes, false);
    }

    /**
     * Write a text file to the disk.
     *
     * @param file The {@link File} to write.
     * @param data Data to write as a {@link String}.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @Nullable String data) throws IOException {
        writeTextFile(file, data, false, null);
    }

    /**
     * Write strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @NonNull Collection<String> data) throws IOException {
        // Lines are written in the collection's iteration order.
        writeTextFile(file, data.toArray(new String[data.size()]), false, null);
    }

    /**
     * Write strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @param append Whether the data is to be append to the file.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @NonNull Collection<String> data, boolean append) throws IOException {
        writeTextFile(file, data.toArray(new String[data.size()]), append, null);
    }

    /**
     * Write strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @param append Whether the data is to be append to the file.
     * @param encoding Encoding to use. If null, UTF-8 is used.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @NonNull String[] data, boolean append, @Nullable String encoding) throws IOException {
        File parent = file.getParentFile();
        // getParentFile returns null for a bare relative name, and then no directories are
        // created.
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }

        PrintWriter writer = null;
        FileOutputStream out = null;
        try {
            if (encoding == null) {
                encoding = "UTF-8";
            }
            out = new FileOutputStream(file, append);
            writer = new PrintWriter(new OutputStreamWriter(out, encoding));
            for (int i = 0; i < data.length; i++) {
                // println ends every element, including the last, with the platform line
                // separator; an empty array writes nothing, so the file ends up empty, or
                // unchanged when appending.
                writer.println(data[i]);
            }
        } finally {
            // Closed in finally so the file handle is released even when writing fails.
            IOUtils.close(writer);
            IOUtils.close(out);
        }
    }

    /**
     * Write a text file to the disk.
     *
     * @param file The {@link File} to write.
     * @param data Data to write as an array of {@link String}s.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @NonNull String[] data) throws IOException {
        writeTextFile(file, data, false, null);
    }

    /**
     * Write strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @param append Whether the data is to be append to the file.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @NonNull String[] data, boolean append) throws IOException {
        writeTextFile(file, data, append, null);
    }

    /**
     * Write inlined strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @param append Whether the data is to be append to the file.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @Nullable String data, boolean append) throws IOException {
        writeTextFile(file, data, append, null);
    }

    /**
     * Write inlined strings to the given file.
     *
     * @param file The {@link File} to write into.
     * @param data Text to write.
     * @param append Whether the data is to be append to the file.
     * @param encoding Encoding to use. If null, UTF-8 is used.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeTextFile(@NonNull File file, @Nullable String data, boolean append, @Nullable String encoding) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }

        // Writes default to UTF-8, while the read methods default to the platform charset, so text
        // written without an encoding may read back differently where the platform default
        // differs.
        if (encoding == null) {
            encoding = "UTF-8";
        }

        FileOutputStream out = new FileOutputStream(file, append);
        PrintWriter writer;
        try {
            writer = new PrintWriter(new OutputStreamWriter(out, encoding));
        } catch (IOException e) {
            out.close();
            throw e;
        }
        try {
            // PrintWriter prints a null string as the four characters "null".
            writer.print(data);
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * Write a binary file to the disk.
     *
     * @param file The {@link File} to write.
     * @param bytes data to write
     * @param append Whether the data is to be append to the file.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void writeBinaryFile(@NonNull File file, @NonNull byte[] bytes, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file, append)) {
            fileOutputStream.write(bytes);
        }
    }

    /**
     * Delete a file. If file argument represents directory, the whole directory will be deleted.
     *
     * @param fileName Path to a file to be deleted.
     * @return True if the file was deleted, false otherwise.
     */
    @WorkerThread
    public static boolean delete(@NonNull String fileName) {
        return delete(new File(fileName));
    }

    /**
     * Delete a file. If file argument represents directory, the whole directory will be deleted.
     *
     * @param file {@link File} to be deleted.
     * @return True if the file was deleted, false otherwise.
     */
    @WorkerThread
    public static boolean delete(@NonNull File file) {
        if (file.isDirectory()) {
            String[] files = file.list();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Stops at the first child that cannot be deleted and returns false; children
                    // already deleted stay deleted.
                    boolean success = delete(new File(file, files[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }

        // For a directory this succeeds only if all its children were removed above; if its
        // contents could not be listed, it fails while the directory is not empty.
        return file.delete();
    }

    public static void deleteFile(File file) {
        // A failed deletion is only logged; callers cannot tell it happened.
        if (!file.delete()) {
            LH.utils.v("File [%s] not deleted", file.getName());
        }
    }

    public static void createDirectories(File file) {
        if (!file.mkdirs()) {
            // mkdirs also returns false when the directory already exists, so a failure is only
            // logged and never thrown.
            LH.utils.v("Directories not created [%s]", file.getName());
        }
    }

    public static void cleanDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }

        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }

        File[] files = directory.listFiles();
        if (files == null) {  // null if the contents can't be listed
            throw new IOException("Failed to list contents of " + directory);
        }

        IOException exception = null;
        // Deletion continues after a failure so that as much as possible is removed; only the last
        // exception is rethrown.
        for (File file : files) {
            try {
                forceDelete(file);
            } catch (IOException ioe) {
                exception = ioe;
            }
        }

        if (null != exception) {
            throw exception;
        }
    }

    /**
     * Copy all files in one directory to another directory.
     *
     * @param source Directory to copy from.
     * @param destination Destination directory.
     * @param onlyNewer If true only files from the source that are newer than those in the destination directory are
     * copied.
     * @throws IOException In case of an I/O error.
     */
    @WorkerThread
    public static void copyDirectory(@NonNull File source, @NonNull String destination, boolean onlyNewer) throws IOException {
        if (!source.isDirectory()) {
            // Only a directory can be copied; a plain file is rejected rather than copied.
            throw new IllegalArgumentException("Cannot copy contents of the file [" + source.getAbsolutePath() + "]: specify a directory instead.");
        }

        // A directory whose contents cannot be listed is skipped without an error.
        String[] children = source.list();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                String child = children[i];
                File sourceFile = new File(source.getAbsolutePath() + File.separatorChar + child);
                if (sourceFile.isDirectory()) {
                    // Destination subdirectories are not created here; copyFile creates them for
                    // the first file, so empty source subdirectories are not reproduced.
                    copyDirectory(sourceFile, destination + File.separatorChar + child, onlyNewer);
                } else {
                    File destFile = new File(destination + File.separatorChar + child);
                    if (onlyNewer) {
                        // Check to see if file is newer.
                        if (!destFile.exists() || sourceFile.lastModified() > destFile.lastModified()) {
                            copy(sourceFile, destFile);
                        }
                    } else {
                        copy(sourceFile, destFile);
                    }
                }
            }
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            // Existence is recorded before deleting so that a failure can be reported as a missing
            // file rather than as one that could not be deleted.
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                String message = "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }

    /**
     * Lets IOException escape without a throws clause; the public copy methods declare it for
     * their callers.
     */
    @SneakyThrows
    public static void copyFile(File file, File newFile, byte[] buffer) {
        File parent = newFile.getParentFile();
        // FileOutputStream does not create missing parent directories, so they are made first.
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }

        // An existing destination file is truncated and overwritten.
        try (InputStream is = new FileInputStream(file);
             OutputStream os = new FileOutputStream(newFile)) {
            StreamUtils.copy(is, os, buffer);
        }
    }

    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            // A missing directory is not an error here, unlike in cleanDirectory, which throws for
            // it.
            return;
        }

        // The contents must go first, because File.delete removes only empty directories.
        cleanDirectory(directory);
        if (!directory.delete()) {
            String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    public static void moveRecursively(File from, File to, byte[] buffer) {
        if (from.isDirectory()) {
            if (!to.exists()) {
                createDirectories(to);
            }

            // If to exists as a regular file, nothing is moved and from is left as it was.
            if (to.isDirectory()) {
                File[] files = from.listFiles();
                if (files != null) {
                    for (int j = 0; j < files.length; j++) {
                        File file = files[j];
                        File newFile = new File(to, file.getName());
                        if (file.isFile()) {
                            // An existing target is removed first because whether renameTo
                            // replaces an existing file depends on the platform.
                            if (newFile.exists()) {
                                deleteFile(newFile);
                            }

                            // renameTo can fail, for example across file systems, so the file is
                            // copied and the source removed instead. A failed source deletion is
                            // only logged and leaves both copies.
                            if (!file.renameTo(newFile)) {
                                copyFile(file, newFile, buffer);
                                deleteFile(file);
                            }
                        } else {
                            moveRecursively(file, newFile, buffer);
                        }
                    }
                }
                // Deleting the source directory succeeds only if every child was moved away;
                // otherwise the failure is only logged.
                deleteFile(from);
            }
        } else {
            if (to.isDirectory()) {
                // When the target is a directory, the file is moved into it under its own name.
                to = new File(to, from.getName());
            }

            if (!from.renameTo(to)) {
                copyFile(from, to, buffer);
                deleteFile(from);
            }
        }
    }

    /**
     * Deletes a directory recursively without throwing an exception in case of failure.
     * 
     * @param file directory to delete
     * @return flag if the operation was successful
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }

        try {
            if (file.isDirectory()) {
                // Any failure while emptying, including IllegalArgumentException, is ignored; the
                // delete below then returns false if anything is left.
                cleanDirectory(file);
            }
        } catch (Exception ignored) {
        }

        try {
            return file.delete();
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Decompress zip file and write result to target directory
     * 
     * @param zipPath zip file to decompress
     * @param targetDir target directory to write result, it will be created if it does not exist
     * @throws IOException if decompressing zip file fails
     */
    @WorkerThread
    public static void unzipFile(@NonNull String zipPath, @NonNull String targetDir) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(zipPath);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
            // The target is created before its canonical path is taken, so the comparison uses the
            // directory as it exists on disk.
            if (!fileExists(targetDir)) {
                createDirectories(new File(targetDir));
            }

            // Both this path and each entry path are canonical, so ".." segments and symbolic
            // links are resolved the same way on both sides before they are compared.
            final String targetPath = new File(targetDir).getCanonicalPath();
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                // The entry name is joined as raw text, so a name such as "../x" can point outside
                // targetDir until the check below rejects it.
                File entryFile = new File(targetDir + File.separator + fileName);
                // Reject entries that would be written outside of the target directory.
                String entryPath = entryFile.getCanonicalPath();
                // The separator is appended before the prefix test so that a sibling sharing the
                // prefix is rejected: with target /a/out, the entry "../outx/f" resolves to
                // /a/outx/f, which starts with "/a/out" but not with "/a/out/". The equality case
                // admits an entry that resolves to the target directory itself.
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + fileName);
                }
                if (zipEntry.isDirectory()) {
                    createDirectories(entryFile);
                } else {
                    LH.utils.v("current unzip file name : " + entryFile.getAbsoluteFile());
                    File entryParent = entryFile.getParentFile();
                    if (entryParent != null && !entryParent.exists()) {
                        createDirectories(entryParent);
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                    try {
                        // ZipInputStream signals end of stream at the end of the current entry, so
                        // this copy takes only this entry's bytes and leaves the stream positioned for
                        // getNextEntry.
                        StreamUtils.copy(zipInputStream, fileOutputStream);
                    } finally {
                        // Only the entry's output is closed here; the zip stream must stay open for
                        // the remaining entries.
                        IOUtils.close(fileOutputStream);
                    }
                }
            }
            LH.utils.v("Success unzip " + zipPath + " to " + targetDir);
        } catch (IOException e) {
            LH.utils.e(e, "Unzip file failed");
            // Rethrown after logging so that callers still see the failure, including a rejected
            // entry path.
            throw e;
        }
    }
}
