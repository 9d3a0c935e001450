package unnamed;

/**
 * State of the reward video on screen, shared by the reward pages.
 */
public final class RewardAdManager {
    public final RewardState rewardState = new RewardState();

    public static final class Holder {
        public static final RewardAdManager instance = new RewardAdManager();
    }

    public static final class RewardState {
        /** Set when the user closed the reward video. */
        public volatile boolean closed;

        public void setClosed(boolean closed) {
            this.closed = closed;
        }
    }
}
