package com.torbelix.android.bookmarks;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.activities.MainActivity;

import com.torbelix.android.TestHost;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.sync.models.Bookmark;
import com.torbelix.android.sync.models.ZoneHistory;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bookmarks and zone history through the repositories of the app's Hilt component. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkHistoryTest {
    private MainRepositoryModule.MainEntryPoint main;

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
        main = EntryPoints.get(ApplicationProvider.getApplicationContext(), MainRepositoryModule.MainEntryPoint.class);
    }

    @Test
    public void addedBookmarkIsFoundAndListedInItsFolder() throws Exception {
        final BookmarkRepository repo = main.bookmarkRepository();
        final long root = repo.getRootId();
        final long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.insertBookmark(
                new Bookmark(0, root, false, "https://example.org/", "Example", 0, null, null), c));
        assertEquals("https://example.org/", repo.getBookmark(id).getUrl());
        boolean listed = false;
        for (BookmarkModel b : repo.getFolderContent(0).getContent()) listed |= b.getId() == id && "Example".equals(b.getTitle());
        assertTrue(listed);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.deleteBookmark(id, c));
        assertNull(repo.getBookmark(id));
    }

    @Test
    public void visitedPageLandsInZoneHistoryAndIsDeleted() throws Exception {
        final ZoneRepository zones = main.zoneRepository();
        final long zone = zones.createZoneSync("History").getId();
        final TabModel tab = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(zones.createTab(zone, "about:blank"), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> zones.updateTabUrl(tab.getId(), "https://example.org/visited", c));
        List<ZoneHistory> history = history(zones, zone);
        assertEquals(1, history.size());
        assertEquals("https://example.org/visited", history.get(0).getUrl());
        zones.deleteHistory(zone);
        assertTrue(history(zones, zone).isEmpty());
    }

    private static List<ZoneHistory> history(final ZoneRepository zones, final long zone) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(zones.loadZoneHistory(zone), c));
    }
}
