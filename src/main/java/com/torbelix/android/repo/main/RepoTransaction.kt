/*
 * Runs a Callable in a transaction, optionally with foreign key checks off.
 */
package com.torbelix.android.repo.main

import java.util.concurrent.Callable

interface RepoTransaction {
    fun <V> runInTransaction(
        switchFK: Boolean = false,
        operation: Callable<V>
    ): V?
}
