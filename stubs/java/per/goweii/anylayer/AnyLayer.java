// Stand-in for the AnyLayer library: a dialog-like layer shown over an activity's content, on a
// full-size background, with optional content animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {

    private final Context context;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private LayerManager.IAnim contentAnim;
    private long animDuration = 300;
    private LayerManager.IDataBinder dataBinder;
    private final Map<Integer, LayerManager.OnLayerClickListener> clickListeners = new LinkedHashMap<>();
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;

    private FrameLayout background;
    private View content;
    private Animator outAnimator;
    private boolean showing;

    private AnyLayer(Context context) {
        this.context = context;
    }

    /**
     * A layer over the given activity.
     */
    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    /**
     * A layer over the activity on top.
     */
    public static AnyLayer with() {
        return with(ActivityUtils.getTopActivity());
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    /**
     * The binder runs each time the layer is shown, once its views exist.
     */
    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    /**
     * A click on the view dismisses the layer, then tells the listener, if any.
     */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        return onClick(viewId, (layer, v) -> {
            dismiss();
            if (listener != null) {
                listener.onClick(layer, v);
            }
        });
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    public <V extends View> V getView(int viewId) {
        return content.findViewById(viewId);
    }

    public void show() {
        if (showing) {
            return;
        }
        if (outAnimator != null) {
            // Shown again while still fading out: stop the fade and keep the views attached.
            Animator running = outAnimator;
            outAnimator = null;
            running.cancel();
        }
        if (background == null) {
            createViews();
        }
        if (background.getParent() == null) {
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(background, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
        background.requestFocus();
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        Animator inAnimator = contentAnim == null ? null : contentAnim.inAnim(content);
        if (inAnimator != null) {
            inAnimator.setDuration(animDuration);
            inAnimator.start();
        }
    }

    /**
     * isShow() is false at once; the views are removed when the out animator ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        Animator animator = contentAnim == null ? null : contentAnim.outAnim(content);
        if (animator == null) {
            removeViews();
            return;
        }
        outAnimator = animator;
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (outAnimator == animation) {
                    outAnimator = null;
                    removeViews();
                }
            }
        });
        animator.start();
    }

    private void createViews() {
        background = new FrameLayout(context);
        background.setBackgroundColor(backgroundColor);
        // A tap on the background (outside the content) cancels when allowed; either way it does
        // not reach the activity below.
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        // The back key goes to the focused background: it cancels when allowed, and is kept
        // from the activity while the layer shows.
        background.setFocusable(true);
        background.setFocusableInTouchMode(true);
        background.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !showing) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });

        content = LayoutInflater.from(context).inflate(layoutId, background, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        // Taps on the content stay on it instead of reaching the background.
        content.setClickable(true);
        background.addView(content);

        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> entry : clickListeners.entrySet()) {
            LayerManager.OnLayerClickListener listener = entry.getValue();
            content.findViewById(entry.getKey()).setOnClickListener(v -> listener.onClick(this, v));
        }
    }

    private void removeViews() {
        ViewGroup parent = (ViewGroup) background.getParent();
        if (parent != null) {
            parent.removeView(background);
        }
    }
}
