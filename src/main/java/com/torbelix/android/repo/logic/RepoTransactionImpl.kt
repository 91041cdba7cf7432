/*
 * Implements RepoTransaction by passing each operation and its switchFK flag straight to
 * AppManager.runInTransaction.
 */
package com.torbelix.android.repo.logic

import com.torbelix.android.repo.main.RepoTransaction
import java.util.concurrent.Callable

internal class RepoTransactionImpl : RepoTransaction {
    override fun <V> runInTransaction(switchFK: Boolean, operation: Callable<V>) = AppManager.runInTransaction(switchFK, operation)
}
