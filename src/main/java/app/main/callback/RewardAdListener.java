package app.main.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.main.reward.RewardCallback;

/**
 * Answers the general page's reward video: only a video watched to the end earns the reward.
 */
public class RewardAdListener implements RewardCallback {

    public final GeneralFragment fragment;

    public RewardAdListener(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrizeResult(boolean success) {
        if (success) {
            ToastUtils.showLong("恭喜获得奖励！");
        } else {
            ToastUtils.showLong("未看完，不能获得奖励！");
        }
    }

    @Override
    public void onDismiss() {
    }
}
