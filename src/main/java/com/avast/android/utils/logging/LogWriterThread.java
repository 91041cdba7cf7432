/*
 * A background writer for FileAlfLogger. It reads the config once, then blocks on the logger's
 * queue and appends each entry as UTF-8, rotating files before a write. Clearing running stops it
 * only after the next entry arrives, while an interrupt ends a waiting take at once.
 */
package com.avast.android.utils.logging;

import com.avast.android.utils.LH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Takes entries from the logger's queue and appends them to {@code <base>0}; when that file passes
 * fileSize, files are shifted ({@code <base>0} to {@code <base>1} ...) keeping at most fileCount.
 */
final class LogWriterThread extends Thread {
    volatile boolean running = true;
    private final FileAlfLogger logger;

    LogWriterThread(FileAlfLogger logger) {
        super("FileAlfLogger");
        this.logger = logger;
    }

    @Override
    public void run() {
        FileAlfLoggerConfig config = logger.mConfig;
        File folder = new File(config.logFolderAbsolutePath);
        folder.mkdirs();
        while (running) {
            String entry;
            try {
                entry = logger.mLogQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // Take fileCount 3: base1 becomes base2, then base0 becomes base1, and the entry
            // starts a fresh base0. The size test comes before the write, so a file can pass
            // fileSize by one entry. With fileCount 1 nothing is renamed and base0 keeps growing.
            File current = new File(folder, config.logFileBaseName + 0);
            try {
                if (current.length() > config.fileSize) {
                    for (int i = config.fileCount - 1; i > 0; i--) {
                        File from = new File(folder, config.logFileBaseName + (i - 1));
                        if (from.exists()) {
                            from.renameTo(new File(folder, config.logFileBaseName + i));
                        }
                    }
                }
                try (OutputStream os = new FileOutputStream(current, true)) {
                    os.write(entry.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                LH.utils.e(e, "Unable to write the log file.");
            }
        }
    }
}
