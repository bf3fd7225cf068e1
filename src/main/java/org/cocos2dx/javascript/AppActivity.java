/*
 * Creates the ad loader, the banner and the reward video once the activity is up, then serves the
 * game's scripts. Each static banner or video method posts its work to the UI thread. Each
 * listener_Video_* method posts a script call back to the GL thread. The static methods rely on
 * onCreate having run, since they reach the activity and the ad objects through static fields that
 * it sets.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.ad.WebuzzBanner;
import org.cocos2dx.javascript.ad.WebuzzRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game's scripts reach the ads through its static methods, which run on
 * the UI thread, and hear back through the listener_Video_* script functions.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Holds the one live activity; UIUtils reads display metrics through it, and every static
     * method posts through it.
     */
    public static AppActivity activity;
    public static TTAdNative mTTAdNative;
    private static WebuzzBanner banner;
    private static WebuzzRewardVideo rewardVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        banner = new WebuzzBanner();
        banner.createView();
        rewardVideo = new WebuzzRewardVideo();
        rewardVideo.init();
    }

    /** Lays the view over the game view with the view's own layout params. */
    public void addSplashView(View view) {
        addContentView(view, view.getLayoutParams());
    }

    public static void loadBanner(float x, float y, float refWidth, float showWidth, float showHeight) {
        // Scripts may call from another thread, so the work is posted to the UI thread; when the
        // caller is already on the UI thread, runOnUiThread runs it at once.
        activity.runOnUiThread(() -> banner.loadView(x, y, refWidth, showWidth, showHeight));
    }

    public static void showBanner(float x, float y) {
        activity.runOnUiThread(() -> banner.showView(x, y));
    }

    public static void hideBanner() {
        activity.runOnUiThread(banner::hideView);
    }

    public static void closeBanner() {
        activity.runOnUiThread(banner::closeView);
    }

    public static void showBannerAuto() {
        activity.runOnUiThread(banner::showAuto);
    }

    public static void hideBannerAuto() {
        activity.runOnUiThread(banner::hideAuto);
    }

    public static void showRewardVideo() {
        activity.runOnUiThread(rewardVideo::showView);
    }

    public static void listener_Video_finish() {
        tellGame("listener_Video_finish()");
    }

    public static void listener_Video_Close() {
        tellGame("listener_Video_Close()");
    }

    public static void listener_Video_Error() {
        tellGame("listener_Video_Error()");
    }

    /**
     * evalString runs on the GL thread, where the engine runs scripts; script is a call such as
     * listener_Video_Close().
     */
    private static void tellGame(String script) {
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
