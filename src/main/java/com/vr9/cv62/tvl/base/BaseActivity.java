package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;

import app.main.util.PermissionHelper;

import io.realm.Realm;

/**
 * Base of every screen: sets the layout, binds its views and opens the store before initView
 * runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Taps closer together than this count as one.
     */
    public static final long FAST_CLICK_DELAY = 500;
    /**
     * When the last accepted tap happened; it starts far enough back that the first tap counts.
     */
    public static long lastClickTime = -FAST_CLICK_DELAY;

    public Realm realm;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }

    /**
     * Gives each view of ids the same listener.
     */
    public void addClick(int[] ids, final ClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
