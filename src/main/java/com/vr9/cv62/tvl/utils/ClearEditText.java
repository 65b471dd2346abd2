/*
 * An edit text that draws a clear icon in its right padding and empties the text when that spot is
 * tapped. A change between empty and non-empty text flips iconVisible and starts one of two 200 ms
 * animators. Showing slides the icon in from the right, and hiding shrinks it about its center.
 * onDraw reads the running animator's value and invalidates, so frames keep coming until it ends.
 * At rest the icon is drawn only while iconVisible is set. onMeasure keeps the icon area reserved
 * as right padding.
 */
package com.vr9.cv62.tvl.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.vr9.cv62.tvl.R;

public class ClearEditText extends AppCompatEditText {

    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;

    public Bitmap clearIcon;
    /**
     * Width kept free for the icon, margin plus icon plus margin. At density 2 that is 16 + 48 +
     * 16 = 80 px.
     */
    public int iconAreaWidth;
    public int iconSize;
    public int iconMargin;

    public boolean iconVisible = false;
    /**
     * Space kept right of the icon area. It moves the drawn icon and the tap zone left by the same
     * amount.
     */
    public int extraPaddingRight = 0;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        clearIcon = loadBitmap(R.mipmap.search_del, context);
        iconMargin = dp2px(8);
        iconSize = dp2px(24);
        iconAreaWidth = iconMargin + iconSize + iconMargin;
        hideAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        // drawIcon adds this offset to the icon's right edge. At the start the right edge is width
        // + iconSize, so the icon begins just past the view's right edge and slides to rest.
        showAnimator = ValueAnimator.ofInt(iconSize + iconMargin, 0).setDuration(200);
        // Text set by the base constructor came before the animators, so its icon shows at rest.
        iconVisible = length() > 0;
    }

    public final void hideIcon() {
        // Ending both first means only the newly started animator is running, so onDraw never
        // draws a show and a hide together.
        cancelAnimators();
        hideAnimator.start();
        invalidate();
    }

    public final void showIcon() {
        cancelAnimators();
        showAnimator.start();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sets anti-alias and bitmap-filter flags for this canvas, so the stretched and shrinking
        // icon draws smoothly.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (showAnimator.isRunning()) {
            int dx = (int) showAnimator.getAnimatedValue();
            drawIcon(dx, canvas);
            invalidate();
        } else {
            if (iconVisible) {
                drawIcon(0, canvas);
            }
        }
        // Checked separately because iconVisible is already false while the icon shrinks.
        if (hideAnimator.isRunning()) {
            float scale = (float) hideAnimator.getAnimatedValue();
            drawIconAnimated(scale, canvas);
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is set again on every measure, so the icon area stays reserved whatever right
        // padding the layout gave.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //区域一：左→上→右→下
        //区域二：iconAreaWidth(图标区域宽度)+extraPaddingRight(保留宽度)
        setPadding(getPaddingLeft(), getPaddingTop(), iconAreaWidth + extraPaddingRight, getPaddingBottom());
    }

    public void drawIcon(int dx, Canvas canvas) {
        // getScrollX is added because the canvas scrolls with long text. This keeps the icon fixed
        // at the visible right edge.
        int right = getWidth() + getScrollX() - iconMargin - extraPaddingRight + dx;
        int left = right - iconSize;
        int top = (getHeight() - iconSize) / 2;
        int bottom = top + iconSize;
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(clearIcon, null, rect, null);
    }

    // Draws the icon shrunk by scale, kept centered on its full-size position
    public void drawIconAnimated(float scale, Canvas canvas) {
        float startRight = getWidth() + getScrollX() - iconMargin - extraPaddingRight;
        float shrink = 1.0f - scale;

        // With iconSize 48 and scale 0.5, left = R - 36 and right = R - 12. The 24 px icon keeps
        // the full-size center R - 24.
        int left = (int) (startRight - iconSize * (shrink / 2.0f + scale));
        int top = (int) ((getHeight() - iconSize * scale) / 2.0f);
        int right = (int) (startRight - iconSize * shrink / 2.0f);
        int bottom = (int) (top + iconSize * scale);

        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(clearIcon, null, rect, null);

    }

    public final void cancelAnimators() {
        hideAnimator.end();
        showAnimator.end();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Guards calls from the base constructor, which can set text before init has created the
        // animators.
        if (showAnimator == null) {
            return;
        }
        // Only a change between empty and non-empty text animates. Adding characters to text that
        // is already there leaves the icon alone.
        if (text.length() > 0) {
            if (!iconVisible) {
                iconVisible = true;
                showIcon();
            }
        } else {
            if (iconVisible) {
                iconVisible = false;
                hideIcon();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap zone is the resting icon's horizontal span, in unscrolled view coordinates,
            // with exclusive bounds. The y position is not checked.
            boolean isInnerWidth = (getWidth() - iconMargin - extraPaddingRight - iconSize < event.getX())
                    && (event.getX() < getWidth() - iconMargin - extraPaddingRight);
            if (isInnerWidth) {
                setError(null);
                // This fires onTextChanged with empty text, which hides the icon.
                setText("");
            }
        }
        // The event still reaches the base class, so normal edit-text touch handling runs even
        // after a clear.
        return super.onTouchEvent(event);
    }

    @SuppressLint("ResourceAsColor")
    public Bitmap loadBitmap(int resource, Context context) {
        final Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resource));
        return drawableToBitmap(drawable);
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A drawable that is not opaque needs an alpha channel. An opaque one uses the smaller
        // 16-bit RGB_565 format.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 24 dp at density
        // 1.5 gives 36.5, which truncates to 36.
        return (int) (dpValue * scale + 0.5f);
    }
}
