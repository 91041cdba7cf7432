/*
 * Tests ZoneRepository against the started app's main database, which it reaches through Hilt
 * entry points after each test launches MainActivity. run and first let Java call suspend
 * functions and read a Flow's first value by blocking the test thread. The tests cover the schema
 * version and the seeded tab, and a tab being created, listed and closed. They also cover
 * newest-first listing and marking tabs for close, which seeded zone loses its tabs on exit, and
 * the values the legacy ZoneBridge keeps for zone 1.
 */
package com.torbelix.android.repo;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.repo.entities.zone.model.ZoneModel;
import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.main.repository.ZoneRepository;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main database (tenta.db) and the zones and tabs that ZoneRepository keeps in it, as the started app joins them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ZoneRepositoryTest {

    /**
     * Set in start() after the launch, so the repository comes from the running app's graph.
     */
    private ZoneRepository zones;

    @Before
    public void start() throws Exception {
        TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
        zones = EntryPoints.get(ApplicationProvider.getApplicationContext(), MainRepositoryModule.MainEntryPoint.class).zoneRepository();
    }

    /**
     * The lambda gets the coroutine's scope and Continuation and passes the continuation into a
     * suspend function; runBlocking blocks until that finishes and returns its value.
     */
    private static <T> T run(final Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> T first(final Flow<T> flow) throws InterruptedException {
        // FlowKt.first suspends until the first emission, returns it and stops collecting; an
        // empty flow throws NoSuchElementException.
        return run((scope, cont) -> FlowKt.first(flow, cont));
    }

    @Test
    public void startOpensTheMainDatabaseAtV53WithItsSeededFirstTab() throws Exception {
        final MainDatabaseAccessor db = EntryPoints.get(ApplicationProvider.getApplicationContext(),
                MainDaoModule.MainDatabaseAccessorEntryPoint.class).mainDatabaseAccessor();
        assertTrue(db.isReady());
        // The version is read from the opened database itself, so it reflects the schema actually
        // reached.
        assertEquals(53, db.db().getOpenHelper().getReadableDatabase().getVersion());
        // Tab 1 is the seeded first tab, and it belongs to zone 1.
        final TabModel seeded = zones.getTabModel(1);
        assertEquals(1, seeded.getZoneId());
        assertTrue(seeded.getUrl().startsWith("https://"));
    }

    @Test
    public void zoneGetsATabThatIsListedThenClosed() throws Exception {
        final ZoneModel zone = zones.createZoneSync("Work");
        // A zone created by name gets the SECURE preset.
        assertEquals(ZoneSecurityPreset.SECURE.id, zone.getPresetId());
        final List<Long> before = first(zones.loadTabIds(zone.getId())); // a new zone 1 holds the seeded tab 1
        final TabModel tab = first(zones.createTab(zone.getId(), "https://example.org/"));
        assertEquals("https://example.org/", tab.getUrl());
        // The new tab heads the list; subList(0, 1) checks only the head, so older tabs may
        // follow.
        assertEquals(List.of(tab.getId()), first(zones.loadTabIds(zone.getId())).subList(0, 1));
        // The zone's tab count rises by exactly one.
        assertEquals(before.size() + 1, zones.getZoneModel(zone.getId()).getTabCount());
        run((scope, cont) -> zones.closeTab(tab, cont));
        // After the close, the listing equals the one taken before the tab was created.
        assertEquals(before, first(zones.loadTabIds(zone.getId())));
    }

    @Test
    public void tabsListNewestFirstAndATabMarkedForCloseGoesOnlyWhenMarkedTabsClose() throws Exception {
        final long zoneId = zones.createZoneSync("Work").getId();
        final TabModel older = first(zones.createTab(zoneId, "https://example.org/a"));
        final TabModel newer = first(zones.createTab(zoneId, "https://example.org/b"));
        // Lists newest first, with newer at index 0 and older at 1, the position loadTabPosition
        // reports for older.
        assertEquals(List.of(newer.getId(), older.getId()), first(zones.loadTabIds(zoneId)).subList(0, 2));
        assertEquals(1, (int) first(zones.loadTabPosition(older)));

        // A marked tab drops out of the listing but stays stored, since unmarking brings it back
        // to the head.
        run((scope, cont) -> zones.markTabForClose(newer.getId(), true, cont));
        assertEquals(older.getId(), (long) first(zones.loadTabIds(zoneId)).get(0));
        run((scope, cont) -> zones.markTabForClose(newer.getId(), false, cont));
        assertEquals(newer.getId(), (long) first(zones.loadTabIds(zoneId)).get(0));

        run((scope, cont) -> zones.markTabForClose(newer.getId(), true, cont));
        // closeMarkedTabs deletes only marked tabs, so newer is gone and older stays.
        run((scope, cont) -> zones.closeMarkedTabs(cont));
        assertNull(zones.getTabModel(newer.getId()));
        assertEquals(older.getId(), zones.getTabModel(older.getId()).getId());
    }

    @Test
    public void onExitOnlyThePrivatePresetsZoneLosesItsTabs() throws Exception {
        final TabModel kept = first(zones.createTab(1, "https://example.org/k")); // seeded zone 1: SECURE
        final TabModel gone = first(zones.createTab(2, "https://example.org/g")); // seeded zone 2: SECURE_PRIVATE deletes tabs
        zones.deleteTabsOnExit(false);
        // Deletion runs in the background, so this polls up to 50 times 20 ms before the asserts.
        for (int i = 0; i < 50 && zones.getTabModel(gone.getId()) != null; i++) Thread.sleep(20);
        assertNull(zones.getTabModel(gone.getId()));
        assertEquals(kept.getId(), zones.getTabModel(kept.getId()).getId());
    }

    @Test
    public void theLegacyBridgeKeepsTheSearchEngineDnsAndAdBlockChosenForAZone() throws Exception {
        ZoneBridge.setSE(1, 1); // Google, as the home page's and the zone settings' pickers choose it
        ZoneBridge.setDNS(1, 2);
        ZoneBridge.setADB(1, false); // the quick menu's ad toggle
        // This ZoneModel is the one in main.models, not the entities ZoneModel imported above.
        com.torbelix.android.repo.main.models.ZoneModel zone = null;
        // Polls up to 50 times 20 ms until all three written values read back; each read runs on a
        // new single-thread executor, and get() waits for it.
        for (int i = 0; i < 50 && (zone == null || zone.getSearchEngineId() != 1 || zone.getDnsId() != 2 || zone.isAdBlock()); i++) {
            Thread.sleep(20);
            zone = Executors.newSingleThreadExecutor().submit(() -> ZoneBridge.getZoneModel(1)).get();
        }
        assertEquals(1, zone.getSearchEngineId());
        assertEquals(2, zone.getDnsId());
        assertFalse(zone.isAdBlock());
    }
}
