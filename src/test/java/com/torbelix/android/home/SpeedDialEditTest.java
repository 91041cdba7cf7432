package com.torbelix.android.home;

import com.torbelix.android.TestHost;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.SpeedDial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static com.torbelix.android.home.HomeTest.start;
import static com.torbelix.android.home.HomeTest.titles;
import static com.torbelix.android.home.HomeTest.value;
import static org.junit.Assert.assertEquals;

/** The home page's speed-dial editor: drag to reorder, remove (HomeFragment through CardsBridge over tenta.db). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpeedDialEditTest {

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
    }

    @Test
    public void speedDialsMoveAndAreRemovedAsTheHomeEditorDoes() throws Exception {
        start(true);
        final List<String> before = titles(value(CardsBridge.loadSpeedDials(-1)));
        final List<SpeedDial> moved = value(CardsBridge.moveSpeedDial(0, 1));
        assertEquals(List.of(before.get(1), before.get(0)), titles(moved).subList(0, 2));
        final List<String> rest = titles(moved).subList(1, moved.size());
        assertEquals(rest, titles(value(CardsBridge.removeSpeedDial(moved.get(0)))));
        assertEquals(rest, titles(value(CardsBridge.loadSpeedDials(-1))));
    }
}
