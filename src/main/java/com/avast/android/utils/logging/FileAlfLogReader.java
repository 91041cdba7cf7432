package com.avast.android.utils.logging;

import androidx.annotation.NonNull;

import com.avast.android.utils.LH;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the numbered log files named after a base name inside one folder.
 */
public class FileAlfLogReader {
    public final String logFolderPath;
    public final String logFileBaseName;

    /**
     * Creates a new log reader.
     * @param logFolderPath Path to log directory.
     * @param logFileBaseName Base name of the log file.
     *                        For instance 'app.log' for log files 'app.log1' and 'app.log2'.
     */
    public FileAlfLogReader(@NonNull String logFolderPath, @NonNull String logFileBaseName) {
        this.logFolderPath = logFolderPath;
        this.logFileBaseName = logFileBaseName;
    }

    /**
     * Returns log files sorted by their path in reverse order.
     * @return List of log files sorted in reverse order.
     */
    public List<File> getLogFiles() {
        List<File> logFiles = new ArrayList<>();

        File logFolder = new File(logFolderPath);

        // listFiles returns null if the folder is missing, is not a directory, or cannot be read.
        // In that case an empty list is returned.
        File[] files = logFolder.listFiles();
        if (files == null) {
            return logFiles;
        }

        for (File file : files) {
            String fileName = file.getName();

            // The name must start with the base name and end in a digit. "app.log1" matches, while
            // "app.log" itself does not.
            if (fileName.startsWith(logFileBaseName) && Character.isDigit(fileName.charAt(fileName.length() - 1))) {
                logFiles.add(file);
            }
        }

        // Files are sorted by path as plain text, so "app.log2" comes before "app.log10", which
        // comes before "app.log1".
        Collections.sort(logFiles, Collections.reverseOrder());

        return logFiles;
    }

    /**
     * Returns contents of all log files in the order of {@link #getLogFiles()}.
     * @return Content of all log files.
     */
    public String readAllLogs() {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader;

        // A file that fails to open or read is logged and skipped. Lines already appended from it
        // stay in the result, and every line ends with '\n'.
        for (File logFile : getLogFiles()) {
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8));

                try {
                    String line;

                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                        sb.append('\n');
                    }
                }
                finally {
                    reader.close();
                }
            }
            catch (IOException e) {
                LH.utils.w(e, "Unable to read the log file: %s", logFile.getAbsolutePath());
            }
        }

        return sb.toString();
    }
}
