package com.torbelix.android.repo.main

/** Blocks the caller until the repositories are ready. */
interface RepoLatch {
    /** True once the repositories are ready, false when waiting failed. */
    fun awaitRepos(): Boolean
}
