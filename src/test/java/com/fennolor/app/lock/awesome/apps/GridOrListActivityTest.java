/*
 * Robolectric tests of the page list. open() reaches the list from the menu's title row, and the
 * tests check its rows and banners, the pager it starts on a row tap, and the return to the menu
 * on back.
 */
package com.fennolor.app.lock.awesome.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridOrListActivityTest {

    /**
     * Starts the list with the exact intent the menu started, so it gets what a real tap on the
     * title passes.
     */
    private GridOrListActivity open() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.title).performClick();
        return Robolectric.buildActivity(GridOrListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsOneRowForEachPageImageAndTwoBanners() {
        GridOrListActivity list = open();
        int pageImages = 0;
        // Counts, by reflection, the drawable resources whose names begin with "page", so the
        // expected row count follows the resources rather than a fixed number.
        for (Field image : R.drawable.class.getFields()) {
            if (image.getName().startsWith("page")) {
                pageImages++;
            }
        }
        ListView rows = (ListView) list.findViewById(R.id.listView1);
        assertEquals(pageImages, rows.getAdapter().getCount());
        for (int i = 0; i < pageImages; i++) {
            // Labels are one-based: row 0 reads "Page No 1".
            assertEquals("Page No " + (i + 1), rows.getAdapter().getItem(i));
        }
        // Each ad container holds exactly one child view.
        assertEquals(1, ((RelativeLayout) list.findViewById(R.id.adlayout)).getChildCount());
        assertEquals(1, ((RelativeLayout) list.findViewById(R.id.adlayout1)).getChildCount());
    }

    @Test
    public void rowOpensThePagerAtThatPageAndFinishes() {
        GridOrListActivity list = open();
        shadowOf((ListView) list.findViewById(R.id.listView1)).performItemClick(2);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The extra is the zero-based row, so the third row passes 2.
        assertEquals(2, started.getIntExtra("pageno", -1));
        assertTrue(list.isFinishing());
    }

    @Test
    public void backReturnsToTheMenu() {
        GridOrListActivity list = open();
        list.onBackPressed();
        assertEquals(MenuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
