package app.main.util;

import android.app.Activity;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ToastUtils;

import app.main.reward.RewardCallback;

/**
 * Plays a reward video and reports its end to a RewardCallback.
 */
public class RewardAdHelper {

    /**
     * Shows loadingText first when showLoading is set. A video watched to the end reaches
     * onPrizeResult(true), one cut short onPrizeResult(false); closing it reaches onDismiss.
     */
    public static void show(Activity activity, String loadingText, boolean showLoading, final RewardCallback callback) {
        if (showLoading) {
            ToastUtils.showShort(loadingText);
        }
        BFYAdMethod.showRewardVideoAd(activity, new BFYAdMethod.RewardVideoListener() {
            @Override
            public void onRewardVideoComplete(boolean isComplete) {
                callback.onPrizeResult(isComplete);
            }

            @Override
            public void onRewardVideoClose() {
                callback.onDismiss();
            }
        });
    }
}
