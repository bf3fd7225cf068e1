// Stand-in for the bytedance ad SDK's ad loader and its plain ad server: a load fails while no
// network is connected or for a size that is not positive and finite; every answer is posted
// later to the main thread, as a server's would be.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        // The answer is decided here from the network state and slot size alone, where the SDK
        // asks its ad server.
        String error = refusal(adSlot);
        later(() -> {
            if (error != null) {
                listener.onError(-1, error);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = refusal(adSlot);
        later(() -> {
            if (error != null) {
                listener.onError(-1, error);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private String refusal(AdSlot adSlot) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "no network";
        }
        if (!(adSlot.expressWidth > 0 && adSlot.expressHeight > 0)
                || Float.isInfinite(adSlot.expressWidth) || Float.isInfinite(adSlot.expressHeight)) {
            return "bad size " + adSlot.expressWidth + "x" + adSlot.expressHeight;
        }
        return null;
    }
}
