package app.main;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.MainActivity;

import app.storage.KeyValueStore;
import app.main.reward.RewardCallback;

import per.goweii.anylayer.AnyLayer;

/**
 * This class is responsible for handling user interactions with the prize dialog.
 * Its sole methods, `onPrizeResult` and `onDismiss`, manage user actions based on
 * user completion of viewing a prize advertisement.
 */
public class PrizeDialogHandler implements RewardCallback {

    public final MainActivity activity;
    public final AnyLayer layer;

    public PrizeDialogHandler(MainActivity activity, AnyLayer layer) {
        this.activity = activity;
        this.layer = layer;
    }

    @Override
    public void onPrizeResult(boolean success) {
        // Only a completed viewing grants a reward. Each success adds one to prize_count.
        if (success) {
            int prize_count = KeyValueStore.getInstance().getInt("prize_count", 0);
            KeyValueStore.getInstance().put("prize_count", prize_count + 1);
            int free_times = PreferenceUtil.getInt("free_times", 0);
            // free_times lives in a different store from prize_count. For example, 3 free times
            // with a gift count of 2 becomes 5.
            PreferenceUtil.put("free_times", MainActivity.getGiftCount(activity) + free_times);


            // Inform the user of their reward for viewing an advertisement.
            ToastUtils.showLong("恭喜获得" + MainActivity.getGiftCount(activity) + "次查询次数");
        } else {
            ToastUtils.showLong("未看完，不能获得奖励！");
        }
    }

    @Override
    public void onDismiss() {
        // Close the prize dialog
        layer.dismiss();
    }

}
