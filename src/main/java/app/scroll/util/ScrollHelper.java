/*
 * Gathers static helpers that judge, scroll and fling single views across API levels. Two
 * recursive hit tests walk a view tree through isPointInChild and canScrollVerticallyCompat to
 * decide whether a touch at a point belongs to the container. An instance serves as an
 * Interpolator whose mode picks between a quadratic decelerate curve and the normalized
 * easingCurve.
 */
package app.scroll.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class ScrollHelper implements Interpolator {
    /**
     * Mode value that selects the quadratic decelerate curve in getInterpolation; any other mode
     * uses the normalized easingCurve.
     */
    public static int MODE_DECELERATE = 1;
    /**
     * Read once from the system resources at class load and shared by dpToPx and pxToDp.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * easingCurve(1.0f) is about 0.9994, so this factor sits slightly above 1 and scales the curve
     * to end at 1.
     */
    public final static float normalization = 1.0f / easingCurve(1.0f);
    /**
     * The rounding residue left after that scaling, near zero; getInterpolation adds it only to
     * positive outputs.
     */
    public final static float tailOffset = 1.0f - normalization * easingCurve(1.0f);
    public static int sCounter = 0;

    public int mode;

    public ScrollHelper(int mode) {
        this.mode = mode;
    }

    /**
     * On API 19 and above the list scrolls itself. Older ListViews reposition instead, and other
     * AbsListViews use smoothScrollBy with the distance and a zero duration.
     */
    public static void scrollAbsListBy(@NonNull AbsListView absListView, int scrollY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            absListView.scrollListBy(scrollY);
        } else {
            if (absListView instanceof ListView) {
                int position = absListView.getFirstVisiblePosition();
                if (position == ListView.INVALID_POSITION) {
                    return;
                }

                View firstView = absListView.getChildAt(0);
                if (firstView == null) {
                    return;
                }

                // Moves the first visible row up by scrollY while keeping its position; for
                // example, top 10 and scrollY 30 give a new top of -20.
                int top = firstView.getTop() - scrollY;

                ((ListView) absListView).setSelectionFromTop(position, top);
            } else {
                absListView.smoothScrollBy(scrollY, 0);
            }
        }
    }

    public static boolean isScrollableView(View child) {
        return (child instanceof AbsListView
                || child instanceof ScrollView
                || child instanceof ScrollingView
                || child instanceof WebView
                || child instanceof NestedScrollingChild);
    }

    /**
     * Measures the view on its own and returns the measured height; the call replaces the view's
     * measured size until the next layout pass.
     */
    public static int measureHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 means unspecified with size 0, so a fixed width stays exact while
        // match_parent and wrap_content both become unspecified.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        int heightSpec;
        // Only a positive fixed height is exact; zero, wrap_content and match_parent are measured
        // unspecified and yield the content's natural height.
        if (height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(widthSpec, heightSpec);

        int ret = view.getMeasuredHeight();
        return ret;
    }

    /**
     * Decelerate mode returns 1 - (1 - t)^2, so t 0.5 gives 0.75. Otherwise it returns the scaled
     * easingCurve, with tailOffset added only when positive, so 0 still maps to 0.
     */
    @Override
    public float getInterpolation(final float t) {
        if (mode == MODE_DECELERATE) {
            float t2 = 1.f - t;
            return 1.f - t2 * t2;
        }

        float interpolated = normalization * easingCurve(t);
        if (interpolated > 0) {
            return interpolated + tailOffset;
        }
        return interpolated;
    }

    /**
     * Flings the first matching type with the given vertical velocity; AbsListView needs API 21,
     * and any other view is left untouched.
     */
    public static void flingView(View child, int velY) {
        if (child instanceof ScrollView) {
            ((ScrollView) child).fling(velY);
        } else if (child instanceof AbsListView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((AbsListView) child).fling(velY);
        } else if (child instanceof WebView) {
            ((WebView) child).flingScroll(0, velY);
        } else if (child instanceof NestedScrollView) {
            ((NestedScrollView) child).fling(velY);
        } else if (child instanceof RecyclerView) {
            ((RecyclerView) child).fling(0, velY);
        }
    }

    public static boolean canNestedScroll(View child) {
        return isScrollableView(child) || child instanceof ViewPager || child instanceof NestedScrollingParent;
    }

    /**
     * Hit-tests the touched child recursively; returns false if the view can still scroll up
     * or the touched child is tagged "fixed" / "fixed-bottom".
     */
    public static boolean hasScrollableTouchTarget(@NonNull View container, PointF ev) {
        if (canScrollVerticallyCompat(container, -1) && container.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (container instanceof ViewGroup && ev != null) {
            ViewGroup dispatcher = (ViewGroup) container;
            int childCount = dispatcher.getChildCount();

            View child;
            PointF point = new PointF();
            // Children are tested from the last index down, so the one drawn on top wins and only
            // that first hit is followed.
            while (childCount > 0) {
                child = dispatcher.getChildAt(childCount - 1);
                if (isPointInChild(dispatcher, child, ev.x, ev.y, point)) {
                    // child is fixed/fixed-bottom or not
                    if ("fixed".equals((child.getTag())) || "fixed-bottom".equals(child.getTag())) {
                        // intercept event
                        return false;
                    } else {
                        // dispatch
                        // revert the offset left: `x`, `y`
                        ev.offset(point.x, point.y);
                        // The event point is shifted into the child's coordinates for the
                        // recursion and shifted back afterwards, so the caller's PointF is
                        // unchanged.
                        boolean consumed = hasScrollableTouchTarget(child, ev);
                        // recover
                        ev.offset(-point.x, -point.y);

                        return consumed;
                    }
                }

                childCount--;
            }
        }

        return true;
    }

    // Viscous-fluid style easing curve
    public static float easingCurve(float t) {
        // The input is stretched by 8, so only the first eighth of 0..1 uses the t - 1 + e^-t
        // branch, which gives 0 at t = 0.
        t *= 8.f;
        if (t < 1.f) {
            return t - (1.f - (float) Math.exp(-t));
        }
        float start = 0.36787945f;
        t = 1.f - t;
        return (1.f - (float) Math.exp(t)) * 0.63212055f + start;
    }

    /**
     * Hit-tests the touched child recursively; returns false if the view can still scroll down
     * or the touched child is tagged "fixed" / "fixed-top".
     */
    public static boolean dispatchTouchScroll(@NonNull View container, PointF ev, boolean scrollUp) {
        // Mirrors hasScrollableTouchTarget for the downward direction: it stops when the container
        // can scroll down, and treats fixed-top instead of fixed-bottom as blocking.
        if (canScrollVerticallyCompat(container, 1) && container.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (container instanceof ViewGroup && ev != null && !ScrollHelper.isScrollableView(container)) {
            ViewGroup dispatcher = (ViewGroup) container;
            int childCount = dispatcher.getChildCount();

            View child;
            PointF point = new PointF();
            while (childCount > 0) {
                child = dispatcher.getChildAt(childCount - 1);
                if (isPointInChild(dispatcher, child, ev.x, ev.y, point)) {
                    // child is fixed/fixed-top or not
                    if ("fixed".equals((child.getTag())) || "fixed-top".equals(child.getTag())) {
                        // intercept event
                        return false;
                    } else {
                        // revert the offset left: `x`, `y`
                        ev.offset(point.x, point.y);
                        boolean consumed = dispatchTouchScroll(child, ev, scrollUp);
                        ev.offset(-point.x, -point.y);

                        return consumed;
                    }
                }

                childCount--;
            }
        }

        // When no child decides, scrollUp forces true; otherwise the result is whether the
        // container can still scroll up.
        return scrollUp || canScrollVerticallyCompat(container, -1);
    }

    /**
     * A negative direction means up and a positive one means down. Below API 14, lists are judged
     * from their children and padding and other views from scrollY, so scrollY 120 makes direction
     * -1 true; newer APIs ask the view itself.
     */
    public static boolean canScrollVerticallyCompat(@NonNull View child, int direction) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (child instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) child;
                final ViewGroup viewGroup = (ViewGroup) child;
                final int count = viewGroup.getChildCount();
                if (direction > 0) {
                    return count > 0
                            && (absListView.getLastVisiblePosition() < count - 1
                            || viewGroup.getChildAt(count - 1).getBottom() > child.getPaddingBottom());
                } else {
                    return count > 0
                            && (absListView.getFirstVisiblePosition() > 0
                            || viewGroup.getChildAt(0).getTop() < child.getPaddingTop());
                }
            } else {
                if (direction > 0) {
                    return child.getScrollY() < 0;
                } else {
                    return child.getScrollY() > 0;
                }
            }
        } else {
            return child.canScrollVertically(direction);
        }
    }

    /**
     * Non-visible children never hit. Otherwise x 150, scrollX 0 and left 100 give local x 50, a
     * hit if 50 is under the width; point receives local minus original, here -100, which callers
     * add to the event.
     */
    public static boolean isPointInChild(@NonNull View dispatcher, @NonNull View child, float x, float y, PointF point) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }

        float newX = x;
        float newY = y;
        float[] localXY = {newX, newY};
        localXY[0] += dispatcher.getScrollX() - child.getLeft();
        localXY[1] += dispatcher.getScrollY() - child.getTop();
        boolean inView = localXY[0] >= 0 && localXY[1] >= 0 && localXY[0] < child.getWidth() && localXY[1] < child.getHeight();
        if (inView && point != null) {
            point.set(localXY[0] - x, localXY[1] - y);
        }

        return inView;
    }

    public static int dpToPx(float dp) {
        // Rounds by adding 0.5 before truncating, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px; negative values truncate toward zero.
        return (int) ((dp * density) + 0.5f);
    }

    public static float pxToDp(int px) {
        return px / density;
    }
}
