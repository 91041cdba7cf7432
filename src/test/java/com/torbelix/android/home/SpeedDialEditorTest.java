package com.torbelix.android.home;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.components.widgets.ActionBottomBar;
import com.torbelix.android.foreground.StaticCardData;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;

import dagger.hilt.EntryPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home's speed-dial editor, in a process of its own: the home reads its dials through CardsBridge, which stays on the process's first database. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpeedDialEditorTest {

    /** Tiles show their titles and the add tile its word; long-press edits: the helper's drag reorders, remove removes, Done ends; the add tile opens the bookmarks as a picker. */
    @Test
    public void longPressArrangesTheSpeedDialsAndTheAddTileOpensThePicker() throws Exception {
        final NavHostFragment host = HomeTest.start();
        final CardsRepository dials = EntryPoints.get(ApplicationProvider.getApplicationContext(), SpeedDialEntryPoint.class).cardsRepository();
        dials.insertSpeedDial("https://example.org/a", "Alpha", null, 0, null); // as a tab's "add shortcut" does
        dials.insertSpeedDial("https://example.org/b", "Beta", null, 0, null);
        assertTrue(HomeTest.await(() -> dials.getSpeedDials().stream().filter(d -> d.getName().equals("Beta")).count() == 1));
        final List<String> before = HomeTest.titles(HomeTest.value(CardsBridge.loadSpeedDials(-1)));
        final RecyclerView list = HomeTest.homeList(host);
        assertTrue(HomeTest.await(() -> list.getAdapter().getItemCount() > before.size()));
        for (int p = 0; p < before.size(); p++) assertEquals(List.of(before.get(p)), HomeTest.texts(HomeTest.shown(list, p).itemView));
        assertEquals(List.of("Add"), HomeTest.texts(HomeTest.shown(list, before.size()).itemView));

        assertTrue(HomeTest.shown(list, 0).itemView.performLongClick());
        final View home = HomeTest.screen(host).getChildFragmentManager().findFragmentByTag("home").requireView();
        assertTrue(HomeTest.await(() -> HomeTest.find(home, ActionBottomBar.class) != null));
        TestHost.idle(1); // the bar is added from the dials' observer, maybe just before a frame: it is laid out in the next
        final ActionBottomBar bar = HomeTest.find(home, ActionBottomBar.class);
        assertEquals(List.of("Arrange speed dials", "Done"), HomeTest.texts(bar));
        final View done = bar.findViewById(R.id.action_done).findViewById(R.id.action_title);
        final Rect unclipped = new Rect();
        assertTrue(done.getGlobalVisibleRect(unclipped) && unclipped.height() == done.getHeight());
        assertEquals(before.size(), list.getAdapter().getItemCount()); // no add tile while editing
        drag(list, HomeTest.shown(list, 0).itemView, HomeTest.shown(list, 1).itemView);
        final List<String> moved = new ArrayList<>(before);
        moved.set(0, before.get(1));
        moved.set(1, before.get(0));
        assertEquals(moved, awaitTitles(moved));
        TestHost.idle(1);
        HomeTest.shown(list, 2).itemView.findViewById(R.id.btn_remove).performClick();
        bar.findViewById(R.id.action_done).performClick();
        TestHost.idle(5); // the undo offer times out: the removal is written
        moved.remove(2);
        assertEquals(moved, awaitTitles(moved));
        assertTrue(HomeTest.await(() -> HomeTest.positions(list, StaticCardData.SpeedDialCard.class).size() == moved.size() + 1));
        for (int p = 0; p < moved.size(); p++) assertEquals(List.of(moved.get(p)), HomeTest.texts(HomeTest.shown(list, p).itemView));
        assertEquals(List.of("Add"), HomeTest.texts(HomeTest.shown(list, moved.size()).itemView)); // editing has ended

        HomeTest.shown(list, moved.size()).itemView.performClick();
        TestHost.idle(1);
        assertEquals(R.id.nav_bookmarks, host.getNavController().getCurrentDestination().getId());
        assertTrue(host.getNavController().getCurrentBackStackEntry().getArguments().getBoolean("picker"));
    }

    /** A finger's drag of one tile onto the next: the tile's touch starts the editor's ItemTouchHelper, which takes the gesture; the list lays out between moves as on a device. */
    private static void drag(final RecyclerView list, final View from, final View to) {
        final float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        final float toX = x + to.getX() - from.getX() + 1, toY = y + to.getY() - from.getY();
        final long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        TestHost.idle(1);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
        TestHost.idle(1);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
        TestHost.idle(1);
    }

    static List<String> awaitTitles(final List<String> expected) throws InterruptedException {
        HomeTest.await(() -> {
            try {
                return HomeTest.titles(HomeTest.value(CardsBridge.loadSpeedDials(-1))).equals(expected);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        return HomeTest.titles(HomeTest.value(CardsBridge.loadSpeedDials(-1)));
    }
}
