package app.idiom.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens or closes, and closes it.
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /**
     * Watches the window's visible height: the keyboard counts as shown while it covers more than
     * a quarter of the window. The listener hears each change with the keyboard's height.
     */
    public static void addListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown;
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int windowHeight = decorView.getHeight();
                int keyboardHeight = windowHeight - visible.bottom;
                boolean nowShown = keyboardHeight > windowHeight / 4;
                if (nowShown && !shown) {
                    shown = true;
                    lastHeight = keyboardHeight;
                    listener.onKeyboardShown(keyboardHeight);
                } else if (!nowShown && shown) {
                    shown = false;
                    listener.onKeyboardHidden(lastHeight);
                }
            }
        });
    }

    /**
     * Closes the soft keyboard of the activity's window; view is any view attached to it.
     */
    public static void resetLayout(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
