/*
 * Builds a screen with two buttons: one asks for the two external-storage permissions through
 * PermissionHelper, the other shows a reward ad through RewardAdHelper. Once the layout is bound,
 * finishCreateView pads the top image for the status bar, adds a scale-on-touch effect to the ad
 * button, wires both click handlers and hides one image. Both listener objects receive this
 * fragment, and the static onStoragePermissionGranted forwards to showStoragePermissionToast.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.main.callback.RewardAdListener;
import app.main.callback.StoragePermissionListener;
import app.main.util.RewardAdHelper;
import app.main.util.CommonUtil;
import app.main.util.PermissionHelper;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.btn_reward_ad)
    public Button btn_reward_ad;
    @BindView(R.id.iv_xm_ttzq)
    public ImageView iv_xm_ttzq;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    /**
     * Set on each tap of the permission button just before the request, so it stays null until the
     * first tap.
     */
    public String[] storagePermissions;

    /**
     * Static wrapper taking the fragment as argument; the fragment must still be attached, because
     * the toast uses requireContext.
     */
    public static void onStoragePermissionGranted(GeneralFragment fragment) {
        fragment.showStoragePermissionToast();
    }

    public final void showStoragePermissionToast() {
        CommonUtil.showToast(requireContext(), "当前拥有存储权限 执行你要做的事");
    }

    public final void hideXmTtzq() {
        // Returns without change if the binding left the field null.
        if (iv_xm_ttzq == null) {
            return;
        }
        iv_xm_ttzq.setVisibility(View.GONE);
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch(btn_reward_ad);
        setupClicks();
        hideXmTtzq();
    }

    public final void setupClicks() {
        addClick(new int[]{R.id.btn_reward_ad, R.id.btn_request_permission}, view -> {
            // Taps flagged by isFastClick are dropped before either action runs.
            if (isFastClick()) return;
            int id = view.getId();
            switch (id) {
                case R.id.btn_request_permission:
                    storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                    PermissionHelper.request(requireContext(), "storage2", 1033, "存储权限:申请存储权限", storagePermissions, new StoragePermissionListener(this));
                    break;
                case R.id.btn_reward_ad:
                    // The cast throws ClassCastException if the fragment's context is not an
                    // Activity.
                    RewardAdHelper.show((Activity) requireContext(), "广告加载中...", true, new RewardAdListener(this));
                    break;
            }
        });
    }
}
