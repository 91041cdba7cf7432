package com.torbelix.android.browsing;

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

    @Test
    public void addedSpeedDialShowsInTheList() throws Exception {
        final CardsRepository cards = EntryPoints.get(ApplicationProvider.getApplicationContext(), SpeedDialEntryPoint.class)
                .cardsRepository();
        // As BrowserViewModel.addShortcut does for the current tab, whose favicon id is known.
        cards.insertSpeedDial("https://example.org/", "Example", null, 7, null);
        List<SpeedDial> list = cards.getSpeedDials();
        // The insert runs on the repository's IO dispatcher.
        for (int i = 0; i < 50 && list.stream().noneMatch(s -> "https://example.org/".equals(s.getUrl())); i++) {
            Thread.sleep(100);
            list = cards.getSpeedDials();
        }
        final SpeedDial added = list.stream().filter(s -> "https://example.org/".equals(s.getUrl())).findFirst().orElse(null);
        assertEquals("Example", added.getName());
        // No stored favicon: the URL gets "favicon.ico" appended.
        assertEquals("https://example.org/favicon.ico", added.getFaviconUrl());
    }
}
