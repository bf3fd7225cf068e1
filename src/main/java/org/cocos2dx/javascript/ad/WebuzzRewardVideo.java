/*
 * Loads and plays rewarded video ads, reporting results to static listeners on AppActivity.
 * isPlayerCache decides whether a cached ad plays at once, and isPlayer decides whether errors and
 * closes are reported. showView plays a ready ad exactly once, or starts a load that plays on
 * caching. After every close, a silent preload gets the next ad ready. init starts that silent
 * preload.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.UIUtils;

public class WebuzzRewardVideo {
    private static final String TAG = WebuzzRewardVideo.class.getSimpleName();


    /**
     * Kept from load until shown. showView clears it so the same ad is never shown twice.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    public boolean isPlayerCache = false;
    public boolean isPlayer = false;

    public void init() {
        loadView(false);
    }

    public void loadView(boolean showAuto) {
        // For example, loadView(true) from showView sets both flags, so caching plays the ad and
        // an error reaches listener_Video_Error. A preload with loadView(false) stays silent.
        isPlayerCache = showAuto;
        isPlayer = showAuto;
        // The accepted size is the full screen in dp.
        int screenWidthDp = UIUtils.getScreenWidthDp(); // 屏幕宽（dp）
        int screenHeightDp = UIUtils.getScreenHeightDp(); // 屏幕高（dp）
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947744113") //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp)
                .setUserID("1") //用户id, 必传参数
                .setOrientation(2) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        AppActivity.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                Log.e(TAG, "激励视频错误 --> onError: " + code + ", " + s);
                // An error during a silent preload is only logged. A later showView finds no ad
                // and starts a new load.
                if (isPlayer) {
                    AppActivity.listener_Video_Error();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "激励视频 广告素材加载完毕 视频广告的素材加载完毕");
                // A newer load replaces any ad that has not been shown.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "激励视频 广告播放 视频广告播放");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "激励视频 广告 广告的下载bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "激励视频 视频广告关闭回调");
                        // isPlayer was set by showView. The loadView(false) below resets both
                        // flags and preloads the next ad.
                        if (isPlayer) {
                            AppActivity.listener_Video_Close();
                        }
                        loadView(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "激励视频 广告播放完毕");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "激励视频 广告播放错误回调");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "激励视频 广告播完奖励有效性回调 视频广告播完验证奖励有效性回调");
                        // Called whatever value rewardVerify or errorCode holds.
                        AppActivity.listener_Video_finish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "激励视频 跳过视频播放回调");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

                Log.e(TAG, "激励视频 请求广告加载后 视频资源缓存到本地的回调");
                // Auto-play happens only when showView asked for the load.
                if (isPlayerCache) {
                    showView();
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "1111激励视频 请求广告加载后 视频资源缓存到本地的回调1111111");
            }
        });
    }

    /**
     * isPlayer is set before showing, so the close callback reaches the game.
     */
    public void showView() {
        if (mttRewardVideoAd != null) {
            isPlayer = true;
            isPlayerCache = false;
            mttRewardVideoAd.showRewardVideoAd(AppActivity.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Cleared right after showing, so the next call loads a fresh ad instead of reusing
            // this one.
            mttRewardVideoAd = null;
            Log.e(TAG, "穿山甲广告展示 mttRewardVideoAd不为空，开始播放");
        } else {
            // Each call made while no ad is ready starts another load.
            loadView(true);
        }
    }
}
