package com.torbelix.android.bookmarks;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.repository.ZoneRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** History: a visited page of the first zone (the one the screen lists) is listed and opens (one test per class: the app's first zone, kept in static state, would outlive it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HistoryTest {
    @Test
    public void visitedPageIsListedAndOpens() throws Exception {
        Screens app = new Screens();
        ZoneRepository zones = app.repos.zoneRepository();
        TabModel tab = Screens.first(zones.createTab(1L, "about:blank"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> zones.updateTabUrl(tab.getId(), "https://example.org/visited", c));
        app.go(R.id.action_global_to_history, 1L);
        Screens.click(app.find("https://example.org/visited"));
        assertEquals("nav_main", app.at());
        assertEquals("https://example.org/visited", app.shownUrl());
    }
}
