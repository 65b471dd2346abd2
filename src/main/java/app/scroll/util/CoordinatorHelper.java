/*
 * Bridges a CoordinatorLayout's app bars to an EdgeListener, so the reported edge state follows
 * each app bar's vertical offset.
 */
package app.scroll.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.scroll.callback.EdgeListener;
import app.scroll.core.ScrollController;

public class CoordinatorHelper {

    /**
     * If {@code head} is a {@link CoordinatorLayout}, listens to the offset of its {@link AppBarLayout} children
     * and reports whether the app bar is fully expanded (top) or fully collapsed (bottom).
     */
    public static void attachAppBarListeners(View head, final ScrollController controller, final EdgeListener listener) {
        try {
            if (head instanceof CoordinatorLayout) {
                // Nested scrolling is turned off on the controller's layout as soon as head is a
                // CoordinatorLayout, even if no app bar is found.
                controller.getLayout().setNestedScrollEnabled(false);
                // Walks the children from last to first and registers on every AppBarLayout; each
                // call adds new listeners without removing earlier ones.
                int index = ((ViewGroup) head).getChildCount() - 1;
                View child;
                while (index >= 0) {
                    child = ((ViewGroup) head).getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // With a scroll range of 200, offset 0 gives top true; offset -200
                                // gives 200 - 200 = 0, so bottom is true.
                                listener.onEdgeChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                    index--;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
