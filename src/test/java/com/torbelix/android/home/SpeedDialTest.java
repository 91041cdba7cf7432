/*
 * Inserts speed dials through the CardsRepository that Hilt provides to the app and reads them
 * back, checking the stored name, the favicon URL built from the dial's URL and the favicon id
 * taken from an open tab on the same host. Each test first binds the app's services by name, then
 * uses add, which inserts a dial and polls getSpeedDials until it appears, because the insert
 * finishes asynchronously. A separate test parses a dial from JSON without touching the
 * repository.
 */
package com.torbelix.android.home;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.speeddial.main.data.model.SpeedDial;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;

import dagger.hilt.EntryPoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Home page speed dials: the app's singleton CardsRepository (Hilt) over the main Room database. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpeedDialTest {

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
    }

    /**
     * Every dial added here is named Example, so the dial is found by its URL.
     */
    private static SpeedDial add(final String url, final long faviconId) throws Exception {
        final CardsRepository cards = EntryPoints.get(ApplicationProvider.getApplicationContext(), SpeedDialEntryPoint.class)
                .cardsRepository();
        cards.insertSpeedDial(url, "Example", null, faviconId, null);
        // Polls at most 50 times, 100 ms apart, so roughly 5 s; if the URL never shows up, null is
        // returned and the caller's assertions fail with a NullPointerException.
        List<SpeedDial> list = cards.getSpeedDials();
        // The insert runs on the repository's IO dispatcher.
        for (int i = 0; i < 50 && list.stream().noneMatch(s -> url.equals(s.getUrl())); i++) {
            Thread.sleep(100);
            list = cards.getSpeedDials();
        }
        return list.stream().filter(s -> url.equals(s.getUrl())).findFirst().orElse(null);
    }

    @Test
    public void addedSpeedDialShowsInTheList() throws Exception {
        // As BrowserViewModel.addShortcut does for the current tab, whose favicon id is known.
        final SpeedDial added = add("https://example.org/", 7);
        // The name passed by add is stored unchanged.
        assertEquals("Example", added.getName());
        // No stored favicon: the URL gets "favicon.ico" appended.
        assertEquals("https://example.org/favicon.ico", added.getFaviconUrl());
    }

    @Test
    public void speedDialWithoutFaviconTakesTheOneOfAnOpenTabOnItsHost() throws Exception {
        // The first-run tab shows https://www.torbelix.com/ with the seeded favicon 1 (tabs_view).
        final SpeedDial added = add("https://www.torbelix.com/news", 0);
        // Here add passes faviconId 0, meaning no favicon was given; the repository is expected to
        // take favicon 1 from the tab already open on that host.
        assertEquals(1, added.getFaviconId());
        assertEquals("https://www.torbelix.com/favicon.ico", added.getFaviconUrl());
    }

    @Test
    public void speedDialParsesFromJson() throws Exception {
        // The JSON carries an ISO-8601 UTC creation time that must parse into a Date.
        final SpeedDial dial = SpeedDial.fromJson("{\"id\":3,\"creationTime\":\"2024-01-02T03:04:05Z\","
                + "\"name\":\"Example\",\"url\":\"https://example.org/\",\"faviconId\":0}");
        assertEquals("https://example.org/", dial.getUrl());
        // Compared as milliseconds since the epoch, so any time-zone shift in parsing would change
        // this number.
        assertEquals(1704164645000L, dial.getCreationTime().getTime());
    }
}
