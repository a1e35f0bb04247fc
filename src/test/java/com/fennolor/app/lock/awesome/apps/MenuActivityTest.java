/*
 * Robolectric tests of the launcher menu, each started from the launch intent that the package
 * manager resolves. They check the row layout against the screen size held in Utils, the banner
 * and interstitial, where each row leads, the shared file and MediaStore image, and finishing on
 * exit or back.
 */
package com.fennolor.app.lock.awesome.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuActivityTest {

    private MenuActivity launch() {
        // Going through the package manager confirms that the manifest marks the menu as the
        // launcher before the menu is built with that intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fennolor.app.lock.awesome.apps");
        assertEquals(MenuActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, launcher).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null if the click started none.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsAreFullWidthAndStackedAtFifteenPercentOfTheDisplay() {
        // Cleared first, so the later assertNotNull proves that opening the menu loaded an
        // interstitial.
        Utils.adMobInterstitial = null;
        MenuActivity menu = launch();
        // The sizes in Utils must match the activity's display metrics, because the row heights
        // are derived from them.
        assertEquals(menu.getResources().getDisplayMetrics().widthPixels, Utils.screenWidth);
        assertEquals(menu.getResources().getDisplayMetrics().heightPixels, Utils.screenHeight);
        int top = 0;
        // The four rows are stacked with no gaps, each full width and 15% of the screen height,
        // cut to an int. For a height of 800, each row is 120 px and the tops are 0, 120, 240 and
        // 360.
        for (int id : new int[] {R.id.title, R.id.more, R.id.share, R.id.rate}) {
            View row = menu.findViewById(id);
            assertEquals(Utils.screenWidth, row.getWidth());
            assertEquals((int) (0.15f * Utils.screenHeight), row.getHeight());
            assertEquals(top, row.getTop());
            top = row.getBottom();
        }
        RelativeLayout add = (RelativeLayout) menu.findViewById(R.id.add);
        // The ad container sits at its parent's bottom edge and holds the banner as its first
        // child.
        assertEquals(((View) add.getParent()).getHeight(), add.getBottom());
        assertTrue(add.getChildAt(0) instanceof AdView);
        assertNotNull(Utils.adMobInterstitial);
    }

    @Test
    public void titleOpensTheListAndFinishes() {
        MenuActivity menu = launch();
        Intent started = click(menu, R.id.title);
        assertEquals(GridOrListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void moreRateAndFeedbackOpenTheMarket() {
        MenuActivity menu = launch();
        assertEquals(Uri.parse("market://search?q=pub:\"Example%20Publisher\""), click(menu, R.id.more).getData());
        Uri details = Uri.parse("market://details?id=com.fennolor.app.lock.awesome.apps");
        // Rate and feedback both open the app's details page with ACTION_VIEW.
        for (int id : new int[] {R.id.rate, R.id.feedback}) {
            Intent market = click(menu, id);
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals(details, market.getData());
        }
    }

    @Test
    public void shareWritesTheIconAndOpensTheChooser() {
        MenuActivity menu = launch();
        Intent chooser = click(menu, R.id.share);
        // Share writes the launcher icon to this file under external storage and wraps a send of
        // its file URI, with the web store link, in a chooser.
        File file = new File(Environment.getExternalStorageDirectory(), "islamic/sample_wallpaper.png");
        assertEquals(BitmapFactory.decodeResource(menu.getResources(), R.mipmap.ic_launcher).getPixel(0, 0),
                BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0));
        assertEquals("islamic", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.app.lock.awesome.apps",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getImageUriInsertsTheBitmapIntoMediaStore() throws Exception {
        MenuActivity menu = launch();
        Bitmap page = BitmapFactory.decodeResource(menu.getResources(), R.drawable.page1);
        // The static helper must return a URI whose stream decodes to the same bitmap.
        Uri image = MenuActivity.getImageUri(menu, page);
        assertEquals(page.getPixel(0, 0),
                BitmapFactory.decodeStream(menu.getContentResolver().openInputStream(image)).getPixel(0, 0));
    }

    @Test
    public void exitAndBackFinish() {
        MenuActivity menu = launch();
        menu.findViewById(R.id.exit).performClick();
        assertTrue(menu.isFinishing());
        // A fresh menu is launched for back, since the first one is already finishing.
        menu = launch();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
