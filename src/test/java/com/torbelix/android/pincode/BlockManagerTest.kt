package com.torbelix.android.pincode

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PIN gate's attempt counting: blocked after too many failures, unblocked after the wait. */
// TentaApplication is not in the build yet (README, "Out of the build"): a plain Application hosts the test
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun manager() = BlockManager(
        Dispatchers.IO,
        PreferenceDataStoreFactory.create(produceFile = { File(folder.root, "pin.preferences_pb") })
    )

    @Test
    fun fifthFailureBlocksForTenMinutesAndUnblockResets() = runBlocking {
        val blocks = manager()
        repeat(BlockManager.MAX_AUTH_RETRIES - 1) { assertFalse(blocks.shouldBlock(true)) }
        assertEquals(1, blocks.remainingAttempts.first())
        assertTrue(blocks.shouldBlock(true))
        assertTrue(blocks.isBlocked.first())
        assertEquals(10, blocks.remainingBlockMinutes.first())
        // the counter starts again after a block
        assertEquals(BlockManager.MAX_AUTH_RETRIES, blocks.remainingAttempts.first())
        blocks.unblock()
        assertFalse(blocks.isBlocked.first())
    }

    @Test
    fun successfulChecksDoNotCount() = runBlocking {
        val blocks = manager()
        repeat(10) { assertFalse(blocks.shouldBlock(false)) }
        assertEquals(BlockManager.MAX_AUTH_RETRIES, blocks.remainingAttempts.first())
        assertFalse(blocks.isBlocked.first())
    }
}
