/*
 * Robolectric tests of the shared library helpers on a 360×640 dp xxhdpi screen. Each test builds
 * real views and attaches them to a bare AppCompatActivity so that layout runs. It then checks the
 * helper's result against pixel values derived from that screen. The scroll case walks one scroll
 * view from its top to its bottom, and the coordinator case follows an app bar from expanded to
 * collapsed.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.vr9.cv62.tvl.utils.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.display.ScreenUtils;
import app.scroll.callback.EdgeListener;
import app.scroll.core.ScrollController;
import app.scroll.util.CoordinatorHelper;
import app.scroll.util.ScrollHelper;

/** The library parts: ScreenUtils, ScrollHelper, CoordinatorHelper with EdgeListener, ClearEditText. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LibraryTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the content after setup and idles the main looper, so measure and layout have run
     * before any assertion reads sizes or positions.
     */
    private AppCompatActivity activity(View content) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void screenSizeAndTheCenteredRectFollowTheOrientation() {
        // xxhdpi is 3 px per dp, so 360×640 dp gives 1080×1920 px. A 600 px span centered on 1080
        // starts at (1080 − 600) / 2 = 240, and the 200 px side starts at 0.
        assertArrayEquals(new int[]{1080, 1920}, ScreenUtils.getScreenSize(app));
        assertEquals(new Rect(240, 0, 840, 200), ScreenUtils.getCenteredRect(app, 600, 200));

        // In landscape the sides swap, so the 600 px span is centered along the 1080 px height and
        // the 200 px side runs from the left edge.
        RuntimeEnvironment.setQualifiers("+land");
        assertArrayEquals(new int[]{1920, 1080}, ScreenUtils.getScreenSize(app));
        assertEquals(new Rect(0, 240, 200, 840), ScreenUtils.getCenteredRect(app, 600, 200));
    }

    @Test
    public void scrollHelperEasesMeasuresAndFindsTheTouchedScrollTarget() {
        // 0.75 at t = 0.5 matches 1 − (1 − 0.5)², a curve that starts fast and slows.
        assertEquals(0.75f, new ScrollHelper(ScrollHelper.MODE_DECELERATE).getInterpolation(0.5f), 1e-6f);
        ScrollHelper fluid = new ScrollHelper(0);
        assertEquals(0f, fluid.getInterpolation(0f), 1e-6f);
        assertEquals(1f, fluid.getInterpolation(1f), 1e-4f);

        View fixedHeight = new View(app);
        fixedHeight.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        assertEquals(50, ScrollHelper.measureHeight(fixedHeight));

        // A container with a scroll view (left 40) that holds 1000 px of content in 300 px.
        FrameLayout container = new FrameLayout(app);
        ScrollView scroll = new ScrollView(app);
        View content = new View(app);
        content.setMinimumHeight(1000);
        scroll.addView(content, new ViewGroup.LayoutParams(100, 1000));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 300);
        params.leftMargin = 40;
        container.addView(scroll, params);
        activity(container);

        PointF shift = new PointF();
        assertTrue(ScrollHelper.isPointInChild(container, scroll, 100, 10, shift));
        // The shift carries the child's offset: the left margin of 40 turns container x 100 into
        // child x 60.
        assertEquals(-40f, shift.x, 0f);
        assertFalse(ScrollHelper.isPointInChild(container, scroll, 140, 10, null));
        // The scroll view sits at its top with 1000 px of content in 300 px, so it can move down
        // but not up.
        assertTrue(ScrollHelper.canScrollVerticallyCompat(scroll, 1));
        assertFalse(ScrollHelper.canScrollVerticallyCompat(scroll, -1));

        // At the top the touched scroll view lets the outer layout take a pull down, not a push up.
        PointF touch = new PointF(100, 10);
        assertTrue(ScrollHelper.hasScrollableTouchTarget(container, touch));
        assertFalse(ScrollHelper.dispatchTouchScroll(container, touch, false));
        assertEquals(new PointF(100, 10), touch);
        // 700 = 1000 − 300 is the furthest the view can scroll, so the touched target is now at
        // its bottom and dispatchTouchScroll reports true.
        scroll.scrollTo(0, 700);
        assertFalse(ScrollHelper.hasScrollableTouchTarget(container, touch));
        assertTrue(ScrollHelper.dispatchTouchScroll(container, touch, false));
        // A child tagged "fixed" keeps the touch for the outer layout; outside any child it passes.
        scroll.setTag("fixed");
        assertFalse(ScrollHelper.hasScrollableTouchTarget(container, touch));
        assertTrue(ScrollHelper.hasScrollableTouchTarget(container, new PointF(10, 10)));
    }

    @Test
    public void coordinatorHelperReportsTheAppBarEdges() {
        CoordinatorLayout head = new CoordinatorLayout(app);
        AppCompatActivity activity = activity(head);
        AppBarLayout bar = new AppBarLayout(activity);
        View collapsing = new View(activity);
        AppBarLayout.LayoutParams scrolls = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        scrolls.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(collapsing, scrolls);
        head.addView(bar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<Boolean> nested = new ArrayList<>();
        List<String> edges = new ArrayList<>();
        // The controller hands out a consumer that records each boolean sent through it, so the
        // list shows every call made while attaching.
        ScrollController controller = () -> nested::add;
        EdgeListener listener = (top, bottom) -> edges.add(top + "/" + bottom);
        CoordinatorHelper.attachAppBarListeners(head, controller, listener);
        assertEquals(List.of(false), nested);

        shadowOf(Looper.getMainLooper()).idle();
        // The listener's text reads top/bottom; an expanded bar reports the top edge only.
        assertEquals("true/false", edges.get(edges.size() - 1));
        // Collapsing without animation moves the 200 px scrolling child out, which reports the
        // bottom edge only.
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false/true", edges.get(edges.size() - 1));

        // Any other head is left alone.
        CoordinatorHelper.attachAppBarListeners(new FrameLayout(activity), controller, listener);
        // Still one entry: the FrameLayout head gets no call.
        assertEquals(1, nested.size());
    }

    /**
     * Sends a down and an up 50 ms apart at x on the vertical middle, then idles so that click
     * handling posted to the looper has run.
     */
    private static void touchUp(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearEditTextEmptiesOnlyOnATapAtItsIcon() {
        FrameLayout root = new FrameLayout(app);
        ClearEditText edit = new ClearEditText(root.getContext());
        root.addView(edit, new FrameLayout.LayoutParams(900, 150));
        activity(root);
        edit.setText("马到成功");
        assertTrue(edit.iconVisible);
        // Showing the icon reserves its size plus a margin on each side as right padding, so the
        // text never runs under it.
        assertEquals(edit.iconMargin + edit.iconSize + edit.iconMargin, edit.getPaddingRight());

        touchUp(edit, 450);
        assertEquals("马到成功", edit.getText().toString());
        // width − margin − size / 2 is the icon's horizontal center, given the padding above.
        touchUp(edit, edit.getWidth() - edit.iconMargin - edit.iconSize / 2f);
        assertEquals("", edit.getText().toString());
        assertFalse(edit.iconVisible);
    }
}
