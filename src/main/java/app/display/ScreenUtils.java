/*
 * Reads the screen size and orientation and builds a rectangle of a given size from them;
 * getCenteredRect builds on the other two methods and centers horizontally in portrait.
 */
package app.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * Returns {width, height} in pixels, taken first from the display metrics and replaced by the
     * size read through the reflective getRealSize call on API 17 and above; any failure in that
     * call, including a missing method, keeps the metrics values.
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Throwable e) {
                // Fall back to the display metrics size
            }
        }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }


    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static Rect getCenteredRect(Context context, int vw, int vh) {
        int[] size = getScreenSize(context);
        int screenWidth = size[0];
        int screenHeight = size[1];
        if (isPortrait(context)) {
            // Portrait example: a 1080-pixel-wide screen and vw 600 give x 240, so the rectangle
            // spans 240 to 840, from the top edge down to vh.
            int x = (screenWidth - vw) / 2;
            int y = 0;
            int x1 = x + vw;
            int y1 = y + vh;
            return new Rect(x, y, x1, y1);
        } else {
            int x = 0;
            int y = (screenHeight - vw) / 2;
            int x1 = x + vh;
            int y1 = y + vw;
            return new Rect(x, y, x1, y1);
        }
    }

}
