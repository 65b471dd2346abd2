package app.main.reward;

/**
 * Hears how a reward video ended: whether it was watched to the end, then that it closed.
 */
public interface RewardCallback {
    void onPrizeResult(boolean success);

    void onDismiss();
}
