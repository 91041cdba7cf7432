package com.torbelix.android.bookmarks;

import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;

import dagger.hilt.EntryPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picker mode (home's "add speed dial" place holder): the tapped bookmark becomes a speed dial and the picker closes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkPickerTest {
    @Test
    public void pickedBookmarkBecomesASpeedDial() throws Exception {
        Screens app = new Screens();
        BookmarkHistoryTest.add(app.repos.bookmarkRepository(), "https://example.org/p", "Picked");
        app.nav.navigate(MainFragmentDirections.actionMainToBookmarks(1L).setPicker(true));
        Screens.click(app.find("Picked"));
        CardsRepository cards = EntryPoints.get(app.activity.getApplication(), SpeedDialEntryPoint.class).cardsRepository();
        assertTrue(Screens.await(() -> cards.getSpeedDials().stream().anyMatch(d -> "https://example.org/p".equals(d.getUrl()))));
        assertEquals("nav_main", app.at());
    }
}
