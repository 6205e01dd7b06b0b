// Stand-in for the ad SDK's manager and loader: each request is logged with its code id and the
// device id from the settings given to init; ads are made here, with no ad service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {

    public static final String TAG = "TTAdSdk";

    static final int NO_USER_ID = 40001;

    public void requestPermissionIfNecessary(Context context) {
    }

    /**
     * Calls back before returning; the real SDK loads over the network and answers later.
     */
    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                logRequest(slot);
                if (slot.userId == null || slot.userId.isEmpty()) {
                    listener.onError(NO_USER_ID, "user id is required");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                logRequest(slot);
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot.width, slot.height));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        };
    }

    private static void logRequest(AdSlot slot) {
        Log.i(TAG, "request " + slot.codeId + " device " + TTAdSdk.config.customController.getDevOaid());
    }
}
