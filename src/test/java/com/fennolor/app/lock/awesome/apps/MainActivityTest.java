/*
 * Robolectric tests of the page viewer, opened by tapping a row of the list and starting the
 * intent that tap produced. Helpers move it by arrows, swipes, taps and the page-jump dialog, and
 * read back the current item, the label and the shown drawable. Shares are checked through the
 * chooser intent and the (0,0) pixel of the image each one points at.
 */
package com.fennolor.app.lock.awesome.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The list is built directly, without the menu, and the pager gets the list's own intent, so
     * its starting page equals the row.
     */
    private MainActivity open(int row) {
        GridOrListActivity list = Robolectric.buildActivity(GridOrListActivity.class).setup().get();
        shadowOf((ListView) list.findViewById(R.id.listView1)).performItemClick(row);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private ViewPager pager(MainActivity pager) {
        return (ViewPager) pager.findViewById(R.id.pager);
    }

    private String label(MainActivity pager) {
        return ((TextView) pager.findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * The pager keeps neighbouring pages as children too, so the page on screen is the one whose
     * left edge equals the pager's scroll offset. On page 3 with width w, both are 3w. If a scroll
     * is left unfinished, no child matches and this throws.
     */
    private ImageView shownImage(MainActivity activity) {
        ViewPager pager = pager(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i).findViewById(R.id.imageView1);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Only the pixel at (0,0) is compared, here and in colourAt.
     */
    private int colourOf(MainActivity activity, int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    private void assertShows(MainActivity activity, int index) {
        // The pager scrolls as it is drawn; finish the scroll that the last move started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager(activity).computeScroll();
        // The label is one-based and the image id comes from Utils: index 3 must read "Page 4" and
        // show page4.
        assertEquals(index, pager(activity).getCurrentItem());
        assertEquals("Page " + (index + 1), label(activity));
        assertEquals(new Utils(activity).getCurrentImage(index), shadowOf(shownImage(activity).getDrawable()).getCreatedFromResId());
    }

    /**
     * Consumes one started intent, checks that it is a chooser with this title, and returns the
     * intent it wraps.
     */
    private Intent sharedThroughChooser(MainActivity activity, String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Reading through the content resolver lets this open the content URI that MediaStore returns.
     */
    private int colourAt(MainActivity activity, Uri image) throws Exception {
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)).getPixel(0, 0);
    }

    @Test
    public void opensAtTheTappedRowWithOnePagePerImage() {
        MainActivity activity = open(3);
        assertShows(activity, 3);
        assertEquals(new Utils(activity).getTotalNoOfPages(), pager(activity).getAdapter().getCount());
    }

    @Test
    public void arrowsAndSwipesMoveOnePageAndHoldAtBothEnds() {
        MainActivity activity = open(0);
        activity.arrow_l(null);
        assertShows(activity, 0);
        for (int i = 1; i < 8; i++) {
            activity.arrow_r(null);
            assertShows(activity, i);
        }
        activity.arrow_r(null);
        assertShows(activity, 7);
        swipe(pager(activity), 1);
        assertShows(activity, 6);
        swipe(pager(activity), -1);
        assertShows(activity, 7);
    }

    @Test
    public void shareSendsTheCurrentPageThroughMediaStore() throws Exception {
        MainActivity activity = open(2);
        activity.arrow_r(null);
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.go_to).getParent();
        // The share button is found as the second child of the bar that holds go_to.
        bar.getChildAt(1).performClick();
        Intent share = sharedThroughChooser(activity, "Share Picture");
        // open(2) and one right arrow make index 3, so the shared image must match page4.
        assertEquals(colourOf(activity, R.drawable.page4), colourAt(activity, (Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)));
        // One insert shows that the image went into MediaStore once.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void goToViewWritesSliding1AndSharesTheFileWithTheStoreLink() {
        // Tapping the go_to view shares a file written to external storage with the web store
        // link. Calling go_to directly, in the next test, shares the current page through
        // MediaStore with the market link instead.
        MainActivity activity = open(0);
        activity.findViewById(R.id.go_to).performClick();
        Intent share = sharedThroughChooser(activity, "LovePoetry");
        File file = new File(Environment.getExternalStorageDirectory(), "LovePoetry/sample_wallpaper.png");
        assertEquals(colourOf(activity, R.drawable.sliding1), BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0));
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.app.lock.awesome.apps",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void goToSharesTheImageAtPositionOfImageWithTheMarketLink() throws Exception {
        MainActivity activity = open(0);
        activity.arrow_r(null);
        activity.go_to(null);
        Intent share = sharedThroughChooser(activity, "Share Picture");
        assertEquals(colourOf(activity, R.drawable.page2), colourAt(activity, (Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals("market://details?id=com.fennolor.app.lock.awesome.apps", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    /**
     * Types the one-based page into the dialog and presses OK, then idles the main looper so any
     * posted work runs before the assertions.
     */
    private void jump(MainActivity activity, String page) {
        activity.findViewById(R.id.textView1).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(page);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void labelOpensThePageJumpThatRefusesPagesAboveTheTotal() {
        MainActivity activity = open(0);
        // "5" lands on index 4.
        jump(activity, "5");
        assertShows(activity, 4);
        // Nine exceeds the eight pages, so a toast names the total and the page stays at index 4.
        jump(activity, "9");
        assertEquals("No page Exist\nTotal Pages are 8", ShadowToast.getTextOfLatestToast());
        assertShows(activity, 4);
    }

    /**
     * Down and up share one down time and come 10 ms apart at the view's centre, which makes a
     * single tap.
     */
    private void tap(View view, long downTime) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Direction 1 starts at 10% of the width and moves right in ten steps of 8%, 20 ms apart,
     * lifting at 90%; direction -1 mirrors this. For a width of 1000, 1 goes from 100 to 900.
     */
    private void swipe(View pager, int direction) {
        long time = SystemClock.uptimeMillis();
        float from = pager.getWidth() / 2f - direction * pager.getWidth() * 0.4f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    from + direction * step * pager.getWidth() * 0.08f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP,
                from + direction * pager.getWidth() * 0.8f, y, 0));
    }

    private float zoomAfterDoubleTap(ImageView image, float base) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        tap(image, now);
        // Two taps 100 ms apart make a double tap.
        tap(image, now + 100);
        // PhotoView times its zoom by the wall clock: once that time is past, the zoom lands in one step.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return scale(image) / base;
    }

    /**
     * The horizontal scale from the image matrix stands for the zoom, since it is measured against
     * the starting scale.
     */
    private float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void doubleTapZoomsThePageUpToMaxZoomAndBack() throws InterruptedException {
        ImageView image = shownImage(open(0));
        float base = scale(image);
        // Double taps step through three levels relative to the starting scale: 1.5, then 2.0,
        // then back to 1.0, within 0.01.
        assertEquals(1.5f, zoomAfterDoubleTap(image, base), 0.01f);
        assertEquals(2.0f, zoomAfterDoubleTap(image, base), 0.01f);
        assertEquals(1.0f, zoomAfterDoubleTap(image, base), 0.01f);
    }

    @Test
    public void backReturnsToTheList() {
        MainActivity activity = open(0);
        activity.onBackPressed();
        // Back starts the list and finishes the viewer, so the viewer does not stay on the back
        // stack.
        assertEquals(GridOrListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
