/*
 * Runs a command and blocks until it ends, returning the exit code.
 */
package com.avast.android.utils.device;

import java.util.concurrent.Callable;

/** Runs a shell command and returns its exit code. */
final class ShellCommandCallable implements Callable<Integer> {
    private final String command;

    ShellCommandCallable(String command, int variant) {
        this.command = command;
    }

    @Override
    public Integer call() throws Exception {
        // Runtime.exec(String) splits the command on whitespace, with no shell quoting.
        Process process = Runtime.getRuntime().exec(command);
        try {
            return process.waitFor();
        } finally {
            process.destroy();
        }
    }
}
