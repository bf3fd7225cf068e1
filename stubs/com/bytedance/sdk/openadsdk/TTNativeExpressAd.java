// Stand-in for the bytedance ad SDK's express banner: it renders as a plain solid-coloured view of
// the slot's size in dp; a click is onAdClicked and a long press stands for picking a dislike
// reason. A destroyed ad calls nothing back.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private final AdSlot adSlot;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 160, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSlot.expressWidth * density), Math.round(adSlot.expressHeight * density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        });
        view.setOnLongClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "not interested", false);
            }
            return true;
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * The interval is ignored, so this banner never rotates, unlike the SDK's carousel banner.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * Rendering always succeeds here after a post to the main thread, while the SDK can report
     * onRenderFail.
     */
    public void render() {
        TTAdNative.later(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
