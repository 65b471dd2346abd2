// Stand-in for the Bafenyi ad library: there is no ad network here, so a reward video counts as
// watched to the end at once, then closed.
package com.bfy.adlibrary;

import android.app.Activity;

public final class BFYAdMethod {

    private BFYAdMethod() {
    }

    /**
     * Nothing is loaded, so there is nothing to free.
     */
    public static void onDestroy() {
    }

    /**
     * Reports, on the calling thread, a video played to the end, then closed.
     */
    public static void showRewardVideoAd(Activity activity, RewardVideoListener listener) {
        listener.onRewardVideoComplete(true);
        listener.onRewardVideoClose();
    }

    public interface RewardVideoListener {
        void onRewardVideoComplete(boolean isComplete);

        void onRewardVideoClose();
    }
}
