/*
 * Settings and about screen: it shows or hides the update badge, the VIP entry and a
 * privacy-policy marker from app-wide and stored state, and sends row taps to update checks, other
 * activities and web pages. refreshViews runs when the view is created and again on every
 * onResume, so state changed elsewhere shows when the user comes back. The version text starts
 * invisible and appears only after five quick taps on the about area, counted by countClicks
 * through the static checkFiveClicks. Row taps reach onViewClicked through the listeners set up by
 * SettingFragment_ViewBinding.
 */
package com.vr9.cv62.tvl.fragment;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.BuyVipActivity;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.info.AppInfo;
import app.main.util.CommonUtil;
import app.main.DependencyList;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.cl_vip_main)
    public ConstraintLayout cl_vip_main;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Returns true only on the fifth quick tap in a run; countClicks then resets the run.
     */
    public static boolean checkFiveClicks(SettingFragment fragment) {
        return fragment.countClicks();
    }

    /**
     * Reads only global and stored values, so it can run again any time the views are bound.
     */
    public final void refreshViews() {
        if (App.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
        // The VIP entry is hidden when VIP is unavailable or the stored is_pro flag is true;
        // nothing here sets it visible again, so once hidden it stays GONE for this view.
        if (!CommonUtil.isVipAvailable() || PreferenceUtil.getBoolean("is_pro", false)) {
            cl_vip_main.setVisibility(View.GONE);
        }
        // The marker shows while the configured PrivacyPolicy value differs from the stored one;
        // tapping the privacy row stores the configured value, so the next refresh hides the
        // marker.
        if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""))) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        refreshViews();
        tv_about_title_en.setText(AppInfo.getEnglishTitle());
        // Combines the app version name with the version that BFYMethod derives from the
        // dependency list; the text stays hidden until the five-tap gesture.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(DependencyList.DEPENDENCY_LINES));
        tv_about_version.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFiveClicks(SettingFragment.this)) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_update, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_test_google, R.id.rl_about_notice, R.id.cl_vip_main})
    public void onViewClicked(View view) {
        // Fast repeat taps are ignored here, on top of the debouncing in each bound listener.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_about_back:
                requireActivity().finish();
                break;
            case R.id.rl_about_update:
                // The callback runs later, so requireContext inside it throws
                // IllegalStateException if the fragment has been detached by then.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(requireContext());
                    }
                });
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                // The cast requires the host to be a BaseActivity; the privacy row below relies on
                // the same cast.
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlTypeUserAgreement);
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
            case R.id.cl_vip_main:
                Intent intent = new Intent(requireContext(), BuyVipActivity.class);
                intent.putExtra("source", "setPage");
                startActivity(intent);
                break;
            case R.id.rl_test_google:
                // The value is stored before the page opens, so the marker is already cleared when
                // onResume refreshes.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlTypePrivacy);
                break;
        }
    }

    /**
     * Time of the previous about-area tap in ms; it starts at 0, so the first tap is far outside
     * the 400 ms window and always starts a new count.
     */
    public long lastClickTime;
    /**
     * Taps in the current run; set to 0 after reaching five, so a further quick tap starts again
     * at 1.
     */
    public int clickCount = 0;

    // 判断是否连续点击5次
    public final boolean countClicks() {
        long clickTime = System.currentTimeMillis();
        // abs tolerates the clock stepping backwards. Taps at 0, 300, 600, 900 and 1200 ms
        // give counts 1, 2, 3, 4 and 5. A gap of 400 ms or more starts the count again at 1.
        if (Math.abs(clickTime - lastClickTime) < 400) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        Log.i("TAG", "isClickFiveTimes: 1111111" + clickCount);
        lastClickTime = clickTime;
        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        return false;
    }
}
