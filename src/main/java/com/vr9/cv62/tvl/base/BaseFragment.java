package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of every page fragment: inflates the layout, binds its views, then finishCreateView runs.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Taps closer together than this count as one.
     */
    public static final long FAST_CLICK_DELAY = 500;
    /**
     * When the last accepted tap happened; it starts far enough back that the first tap counts.
     */
    public static long lastClickTime = -FAST_CLICK_DELAY;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    /**
     * Gives each view of ids in this fragment's layout the same listener.
     */
    public void addClick(int[] ids, final ClickListener listener) {
        for (int id : ids) {
            requireView().findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * True for a tap within FAST_CLICK_DELAY after the last accepted one; such a tap is not
     * accepted. A clock that was set back does not make a tap fast.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time >= lastClickTime && time - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Makes a spacer view as tall as the status bar.
     */
    public void setStatusHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /**
     * The view shrinks a little while pressed; its clicks still go through.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        break;
                }
                return false;
            }
        });
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
