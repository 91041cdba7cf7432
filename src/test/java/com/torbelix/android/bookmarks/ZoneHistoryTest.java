/*
 * Exercises one zone's history screen in a single run. A tab in zone 1 visits a page; tapping that
 * row in the history opens it in the browser. After a visit to another site, that row's options
 * delete the site's history through a service job, which the test runs by hand. Then the screen's
 * options menu deletes all history, which empties both the list and the repository's zone history.
 * Rows are found as the ActionPopupWidget around the text showing the URL.
 */
package com.torbelix.android.bookmarks;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torbelix.android.components.widgets.settings.ActionPopupWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.repository.ZoneRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A zone's history, as the browser menu's History button opens it (nav_zonehistory with the zone's id). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ZoneHistoryTest {
    private Screens app;
    private ZoneRepository zones;

    /** One test: the app's first zone, kept in static state, would outlive the app of a second one. */
    @Test
    public void entryOpensInTheZoneSiteDeleteKeepsOtherSitesAndDeleteAllClearsIt() throws Exception {
        app = new Screens();
        zones = app.repos.zoneRepository();
        TabModel tab = Screens.first(zones.createTab(1L, "about:blank"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> zones.updateTabUrl(tab.getId(), "https://example.org/z", c));
        // Each visit is followed by a new navigation to the history, so the screen is built with
        // the latest entries.
        app.nav.navigate(MainFragmentDirections.actionMainToZonehistory(1L));
        Screens.idle();
        row("https://example.org/z").performClick();
        assertEquals("https://example.org/z", app.shownUrl());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> zones.updateTabUrl(tab.getId(), "https://example.com/y", c));
        app.nav.navigate(MainFragmentDirections.actionMainToZonehistory(1L));
        Screens.idle();
        ActionPopupWidget site = row("https://example.com/y"); // its Options: "Delete all history of this site"
        site.findViewById(R.id.menu_popup).performClick();
        // performItemClick(1) picks the dropdown's second item, the per-site delete.
        site.getDropdown().performItemClick(1);
        Intent job = null;
        // The deletion is handed to a started service; draining the queue of started services
        // keeps the last intent, which is the job to run.
        for (Intent i; (i = shadowOf(app.activity.getApplication()).getNextStartedService()) != null; ) job = i;
        // Robolectric only records started services, so the test builds TentaAttendant with that
        // intent and delivers one start command (flags 0, start id 1).
        Robolectric.buildService(TentaAttendant.class, job).create().startCommand(0, 1);
        // Passing needs the example.com row gone, while the example.org row, checked next, must
        // remain.
        assertTrue(Screens.await(() -> Screens.findText(app.screen().requireView(), "https://example.com/y") == null));
        row("https://example.org/z");
        described(app.screen().requireView(), app.activity.getString(R.string.options)).performClick(); // the menu button, by its word
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's listener is called directly with the delete-all item, because the popup's
        // items are not reached as views here.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete_all));
        TextView empty = app.screen().requireView().findViewById(R.id.empty_list_indicator);
        assertTrue(Screens.await(() -> app.activity.getString(R.string.history_empty_list).contentEquals(empty.getText())));
        // Besides the empty-list text, the stored zone history is read back to show the deletion
        // reached the repository.
        assertTrue(Screens.first(zones.loadZoneHistory(1L)).isEmpty());
    }

    private static View described(View v, String word) {
        // String.valueOf turns a missing description into "null", so views without one simply
        // don't match; isShown skips hidden views with the same description.
        if (word.contentEquals(String.valueOf(v.getContentDescription())) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = described(((ViewGroup) v).getChildAt(i), word);
            if (f != null) return f;
        }
        return null;
    }

    private ActionPopupWidget row(String url) throws InterruptedException {
        View[] row = new View[1];
        assertTrue(Screens.await(() -> (row[0] = Screens.findText(app.screen().requireView(), url)) != null));
        while (!(row[0] instanceof ActionPopupWidget)) row[0] = (View) row[0].getParent();
        return (ActionPopupWidget) row[0];
    }
}
