// Stand-in for the bytedance ad SDK's reward video: once shown it plays through, later on the main
// thread, and its reward is always verified.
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

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        RewardAdInteractionListener played = listener;
        TTAdNative.later(() -> {
            played.onAdShow();
            played.onVideoComplete();
            played.onRewardVerify(true, 1, "reward", 0, "");
            played.onAdClose();
        });
    }
}
