/*
 * Reads text from streams as UTF-8 lines or as one string, and copies raw bytes. The text readers
 * close what they read; the copy methods close neither stream.
 */
package com.avast.android.utils.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream helpers: read text by lines or whole, and copy bytes. The streams read from are closed.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    @NonNull
    public static String[] streamToStringArray(@NonNull InputStream is) throws IOException {
        return streamToStringArray(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    @NonNull
    public static String[] streamToStringArray(@NonNull Reader reader) throws IOException {
        List<String> lines = new ArrayList<>();
        // Closing the BufferedReader also closes the wrapped reader and stream, even when readLine
        // throws.
        try (BufferedReader br = new BufferedReader(reader)) {
            // readLine drops line terminators: "a\r\nb\n" gives ["a", "b"], and an empty stream
            // gives an empty array.
            for (String line; (line = br.readLine()) != null; ) lines.add(line);
        }
        return lines.toArray(new String[0]);
    }

    /** Reads the whole stream as UTF-8 text; a null stream gives an empty string. */
    @NonNull
    public static String streamToString(@Nullable InputStream is) throws IOException {
        if (is == null) return "";
        // Lines are rejoined with "\n", so the example above becomes "a\nb": CRLF turns into LF
        // and a final newline is lost.
        return String.join("\n", streamToStringArray(is));
    }

    public static long copy(@NonNull InputStream is, @NonNull OutputStream os) throws IOException {
        return copy(is, os, new byte[8192]);
    }

    public static long copy(@NonNull InputStream is, @NonNull OutputStream os, @NonNull byte[] buffer) throws IOException {
        // The byte count is a long, so streams over 2 GB don't overflow it. For example, 20000
        // bytes take at least three reads of the 8192-byte buffer and return 20000.
        long total = 0;
        for (int n; (n = is.read(buffer)) != -1; ) {
            os.write(buffer, 0, n);
            total += n;
        }
        // Flushing pushes buffered output to its target before returning; os stays open for the
        // caller.
        os.flush();
        return total;
    }
}
