/*
 * Shows one express banner ad above the game view, inside a full-screen RelativeLayout container,
 * and createView must run first because every other method uses that container. loadView stores
 * the position, clears any earlier ad, hides the container as INVISIBLE and requests one ad. When
 * the ad arrives, it gets listeners and is rendered. Only onRenderSuccess attaches the ad view, at
 * the stored coordinates. The autoShow flag, set by showAuto and hideAuto, decides visibility
 * after rendering unless showView or hideView already changed it. Picking a dislike option tears
 * the banner down through closeView.
 */
package org.cocos2dx.javascript.ad;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.UIUtils;

public class WebuzzBanner {
    private static final String TAG = WebuzzBanner.class.getSimpleName();

    /**
     * The current ad object. It is null before a load callback runs and after closeView, and
     * showView and hideView test it to decide whether a banner exists.
     */
    public TTNativeExpressAd mBannerAd = null;
    private View slotView = null;
    private boolean autoShow = true;
    /**
     * -999 is the value showView reads as "keep the stored position". loadView overwrites both
     * values before any render can use them.
     */
    private float showX = -999;
    private float showY = -999;
    private RelativeLayout mExpressContainer;

    /***
     * 绑定信息流广告事件 - 监听广告加载以及播放中的状态改变
     */
    private void bindSlotListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "Banner被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "广告Banner展示成功");
            }

            @Override
            public void onRenderFail(View view, String value, int code) {
                Log.e(TAG, "广告Banner渲染失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "广告Banner渲染成功 ");
                // The ad view is only attached once rendering succeeds, so showView before this
                // point only keeps the position for it.
                slotView = view;
                // The coordinates go through UIUtils.dip2px both here and in showView, so a
                // position set before or after rendering ends up on the same scale.
                slotView.setX(UIUtils.dip2px(AppActivity.activity, showX));
                slotView.setY(UIUtils.dip2px(AppActivity.activity, showY));
                mExpressContainer.addView(slotView);
                // A showView or hideView during the render has already decided.
                if (mExpressContainer.getVisibility() == View.INVISIBLE) {
                    mExpressContainer.setVisibility(autoShow ? View.VISIBLE : View.GONE);
                }
                Log.e(TAG, "广告Banner渲染成功  显示 " + showX + "  " + showY);

            }

            @Override
            public void onAdDismiss() {
                Log.e(TAG, "广告关闭回调");
            }
        });
        ad.setDislikeCallback(AppActivity.activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String s, boolean enforce) {
                Log.e(TAG, "点击选中回调,开发者可以在此回调中移除广告");
                // After this, mBannerAd is null, so showView and hideView only log until loadView
                // runs again.
                closeView();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "点击取消回调");
            }
        });
    }

    /**
     * Calling this twice destroys the ad only once, because the field is set to null. It
     * dereferences mExpressContainer, so createView must have run first.
     */
    public void closeView() {
        Log.e(TAG, "销毁 banner");
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        slotView = null;
        // This also removes a view attached by an earlier render, so at most one ad view sits in
        // the container.
        mExpressContainer.removeAllViews();
    }

    public void createView() {
        mExpressContainer = new RelativeLayout(AppActivity.activity);
        RelativeLayout.LayoutParams adContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mExpressContainer.setLayoutParams(adContainerParams);
        AppActivity.activity.addSplashView(mExpressContainer);
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * This only affects the visibility decision made at the next render success. It does not hide
     * a banner that is already visible.
     */
    public void hideAuto() {
        autoShow = false;
    }

    /***
     * 隐藏广告信息流广告View
     */
    public void hideView() {
        // This hides the whole container, not just the ad view. Before the first load callback it
        // does nothing but log.
        if (mBannerAd != null) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "隐藏 banner 不存在");
        }
    }

    public void loadView(float x, float y, float refWidth, float showWidth, float showHeight) {
        showX = x;
        showY = y;

        // This keeps the showWidth:showHeight ratio at a width of refWidth. For example, refWidth
        // 360, showWidth 720 and showHeight 120 give 360/720*120 = 60. A showWidth of 0 makes the
        // float division infinite or NaN.
        float viewHeight = refWidth / showWidth * showHeight;


        Log.e(TAG, "调用加载banner广告 " + refWidth + "  " + viewHeight);
        closeView();
        // INVISIBLE until the render shows or hides the banner by autoShow.
        mExpressContainer.setVisibility(View.INVISIBLE);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947744122")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(refWidth, viewHeight)
                .build();
        // The result arrives asynchronously. If loadView is called twice, each result replaces the
        // ad held at that moment.
        AppActivity.mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String value) {
                Log.e(TAG, "加载banner出现错误 " + value);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.e(TAG, "加载banner  请求成功回调  出现错误 ");
                    return;
                }
                // Destroys an ad delivered by an earlier overlapping load before keeping the new
                // one, so only one ad stays alive.
                slotView = null;
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                mBannerAd = ads.get(0);
                mBannerAd.setSlideIntervalTime(30 * 1000);
                bindSlotListener(mBannerAd);
                // Rendering leads to onRenderSuccess or onRenderFail. On failure nothing is
                // attached and the container stays INVISIBLE.
                mBannerAd.render();
            }
        });
    }

    /***
     * 开启广告信息流广告View
     */
    public void showAuto() {
        autoShow = true;
    }

    /***
     * 显示广告信息流广告View
     * <p>
     * x: 广告闪存的x坐标
     * y: 广告闪存的y坐标
     */
    public void showView(float x, float y) {
        // Once the load callback has set mBannerAd, this makes the container visible even while
        // rendering is still going on. If slotView is still null, the new position is applied
        // later by onRenderSuccess.
        if (mBannerAd != null) {
            if (x != -999 && y != -999) {
                showX = x;
                showY = y;
                if (slotView != null) {
                    slotView.setX(UIUtils.dip2px(AppActivity.activity, showX));
                    slotView.setY(UIUtils.dip2px(AppActivity.activity, showY));
                }
            }
            mExpressContainer.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "显示 banner 不存在");
        }
    }
}
