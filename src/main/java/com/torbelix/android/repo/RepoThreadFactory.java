/*
 * Thread factory that gives every thread it makes one fixed name.
 */
package com.torbelix.android.repo;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/** Names the threads of a repository's executor. */
final class RepoThreadFactory implements ThreadFactory {
    private final String name;

    RepoThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // All threads share one name; their daemon flag and priority are inherited from the
        // calling thread, as the Thread constructor does.
        return new Thread(r, name);
    }
}
