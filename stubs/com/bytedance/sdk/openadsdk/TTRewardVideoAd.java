// Stand-in for a loaded reward video: showing it plays it through to the reward and the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity, scene and name are ignored here: all four callbacks run at once on the
     * caller's thread, while the real ad opens its own video screen and reports them as the user
     * watches.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        listener.onVideoComplete();
        // The reward is always verified, with amount 1 and no name or error.
        listener.onRewardVerify(true, 1, null, 0, null);
        listener.onAdClose();
    }
}
