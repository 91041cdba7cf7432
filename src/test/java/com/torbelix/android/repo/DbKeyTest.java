/*
 * Checks that setting a PIN through PinManager replaces the main database key. It records the
 * accessor's key and checks it against what retrieveDbKey derives. Then it sets a PIN, waits for
 * the derived key to change, and checks that the accessor holds the new key.
 */
package com.torbelix.android.repo;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.pincode.PinEntryPoint;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.pincode.encryption.DbKeyModuleKt;
import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.repo.main.dao.MainDaoModule;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main database's key (DbKey, derived from the PIN) is re-derived and handed to the accessor when the PIN changes. One test: AppManager is process-wide. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DbKeyTest {

    @Before
    public void start() throws Exception {
        TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
    }

    @Test
    public void databaseKeyFollowsThePin() throws Exception {
        final MainDatabaseAccessor db = EntryPoints.get(ApplicationProvider.getApplicationContext(),
                MainDaoModule.MainDatabaseAccessorEntryPoint.class).mainDatabaseAccessor();
        final char[] before = db.getDbKey();
        // Before any PIN the accessor's key and a fresh retrieveDbKey must already agree, so a
        // later difference comes from the PIN.
        assertTrue(Arrays.equals(before, DbKeyModuleKt.retrieveDbKey(ApplicationProvider.getApplicationContext())));
        final PinManager pins = EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
        // Two identical rounds of 3, 1, 4, 1 follow: the entry and its confirmation, each
        // submitted separately.
        pins.setTarget("SET");
        for (int round = 0; round < 2; round++) {
            for (final byte d : new byte[]{3, 1, 4, 1}) pins.addByteToCurrent(d);
            // runBlocking lets Java call the suspend submitPin and blocks until it returns.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
        }
        // The key may be replaced after submitPin returns, so this polls at most 50 times 20 ms,
        // about 1 s; the loop never fails by itself, the assertions below do.
        for (int i = 0; i < 50 && Arrays.equals(before, DbKeyModuleKt.retrieveDbKey(ApplicationProvider.getApplicationContext())); i++) Thread.sleep(20);
        assertFalse(Arrays.equals(before, db.getDbKey()));
        assertTrue(Arrays.equals(db.getDbKey(), DbKeyModuleKt.retrieveDbKey(ApplicationProvider.getApplicationContext())));
    }

}
