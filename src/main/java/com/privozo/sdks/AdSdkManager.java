/*
 * Bridges an ad SDK to the Unity side and reports every outcome to Unity as an AdEvent flag
 * through SdkManager.sdkManager. init starts the SDK and creates the ad loader, showVideo loads or
 * plays a rewarded video, and showBanner loads, renders and attaches a bottom banner. onCreate
 * starts an identifier lookup that may fill OAID; until it does, the SDK receives userId in its
 * place. init must run before showVideo or showBanner, since both use mTTAdNative. Video state is
 * one cached ad in mttRewardVideoAd, banner state is the list in mttBannerAds, and showVideo,
 * showBanner and closeBanner post their work to the main looper.
 */
package com.privozo.sdks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import static com.privozo.sdks.SdkManager.AdEvent;

public class AdSdkManager {

    /**
     * Event flags sent with AdEvent. Init flags are 1-2, video flags 11-18 plus VideoClose at 101,
     * and banner flags 21-27, so a Unity handler can tell them apart by value alone.
     */
    public static final int InitSucc = 1;
    public static final int InitFail = 2;

    public static final int InitVideoSucc = 11;
    public static final int InitVideoFail = 12;

    public static final int InitBannerSucc = 21;
    public static final int InitBannerFail = 22;

    public static final int VideoLoading = 13;
    public static final int VideoLoaded = 14;
    public static final int VideoShowSucc = 15;
    public static final int VideoShowFail = 16;
    public static final int VideoRewardSucc = 17;
    public static final int VideoRewardFail = 18;
    public static final int VideoClose = 101;

    public static final int BannerLoading = 23;
    public static final int BannerLoaded = 24;
    public static final int BannerShowSucc = 25;
    public static final int BannerShowFail = 26;
    public static final int BannerClose = 27;

    /**
     * Device identifier from the lookup started in onCreate. It stays null when the lookup reports
     * no support, and getDevOaid reads it on each call, so a late result still reaches later SDK
     * queries.
     */
    String OAID;
    private TTAdNative mTTAdNative;
    /**
     * Rewarded video that has finished caching and has not yet been shown; null means the next
     * showVideo call loads one.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Banners from the latest load; disposeBanner removes their views, destroys them and resets
     * this to null.
     */
    private List<TTNativeExpressAd> mttBannerAds;

    /**
     * Creates mTTAdNative, which showVideo and showBanner both need. InitSucc or InitFail reaches
     * Unity later through the init callback, while the permission request and createAdNative run
     * right after TTAdSdk.init returns.
     */
    public void init(final String userId) {
        TTAdSdk.init(SdkManager.sdkManager.activity, new TTAdConfig.Builder()
                .appId("5282105")

                .customController(new TTCustomController() {

                    // 未取到 OAID 时用 userId 代替
                    @Override
                    public String getDevOaid() {
                        if (OAID == null) {
                            return userId;
                        }
                        return OAID;
                    }

                })
                        // 不使用 TextureView 展示视频广告
                .useTextureView(false)
                .appName("推箱子")
                        // 显示标题栏
                .titleBarTheme(1)
                        // 是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                .debug(false)
                        // 允许sdk 直接下载
                .directDownloadNetworkType(4)
                        // 是否支持多进程
                .supportMultiProcess(false)
                        // 是否 异步初始化
                .asyncInit(true)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                SdkManager.sdkManager.onUnitySendMessage(AdEvent, InitSucc, null);
            }

            @Override
            public void fail(int code, String msg) {
                // The SDK's failure message is shown to the player as a toast before Unity is
                // told; the failure code is not forwarded.
                SdkManager.dGameTools.showToast(msg);
                SdkManager.sdkManager.onUnitySendMessage(AdEvent, InitFail, null);
            }
        });
        //申请部分权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(SdkManager.sdkManager.activity);
        // The loader is built on the application context and is shared by every video and banner
        // request.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(SdkManager.sdkManager.activity.getApplicationContext());
    }

    /**
     * Needs no SDK work: it reports InitVideoSucc at once so Unity can go on to showVideo.
     */
    public void initVideo() {
        SdkManager.sdkManager.onUnitySendMessage(AdEvent, InitVideoSucc, null);
    }

    /**
     * Works over two calls. With no cached ad it starts a load and reports VideoLoading, then
     * VideoLoaded once the ad is cached; a later call finds mttRewardVideoAd set and plays it.
     * userId and extra travel with the ad request.
     */
    public void showVideo(String placement, final String userId, final String extra) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ad is cleared right after it is shown, so each cached ad plays at most once
                // and the next call starts a fresh load.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(SdkManager.sdkManager.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "948198255");
                    mttRewardVideoAd = null;
                    return;
                }

                SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoLoading, null);

                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("948198255")
                        .setExpressViewAcceptedSize(720, 1440)
                        .setUserID(userId)//用户id,必传参数
                        .setMediaExtra(extra) //附加参数，可选
                        .setOrientation(1) //必填参数，期望视频的播放方向
                        .build();


                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        // A load error is toasted and then sent twice: first as a plain
                        // VideoShowFail event, then with the SDK's code and message on the failure
                        // channel.
                        SdkManager.dGameTools.showToast("code:" + code + " message:" + msg);
                        SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoShowFail, null);
                        SdkManager.sdkManager.onUnitySendMessageByFail(AdEvent, VideoShowFail, code, msg);
                    }

                    //视频广告素材加载到本地后的回调
                    @Override
                    public void onRewardVideoCached() {

                    }

                    //广告素材加载完成的回调
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                    }

                    // Storing the ad only once its media is cached is what makes the next
                    // showVideo call play it instead of loading again. VideoLoaded is sent only
                    // after the interaction listener is attached.
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        mttRewardVideoAd = ad;

                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            // VideoClose is sent whether or not the reward was granted; Unity
                            // learns the reward outcome separately from onRewardVerify.
                            @Override
                            public void onAdClose() {
                                SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoClose, null);
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onVideoError() {
                                // This callback carries no SDK code, so the failure channel gets
                                // the fixed code 101 with the text onVideoError.
                                SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoShowFail, null);
                                SdkManager.sdkManager.onUnitySendMessageByFail(AdEvent, VideoShowFail, 101, "onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                // rewardVerify chooses between VideoRewardSucc and
                                // VideoRewardFail, and on failure the SDK's error text is also
                                // toasted. rewardAmount and rewardName are not passed on.
                                if (rewardVerify) {
                                    SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoRewardSucc, null);
                                } else {
                                    SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoRewardFail, null);
                                    SdkManager.dGameTools.showToast(errorMsg);
                                }
                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });

                        SdkManager.sdkManager.onUnitySendMessage(AdEvent, VideoLoaded, null);
                    }
                });
            }

        });
    }

    /**
     * Like initVideo, this only reports InitBannerSucc; the banner request itself is made in
     * showBanner.
     */
    public void initBanner() {
        SdkManager.sdkManager.onUnitySendMessage(AdEvent, InitBannerSucc, null);
    }

    /**
     * Each call requests one express banner and reports BannerLoading. On load the previous
     * banners are disposed and the new one gets a dislike handler and is rendered. Only a
     * successful render adds its view to the activity and reports BannerLoaded, then
     * BannerShowSucc.
     */
    public void showBanner(String placement) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("948198269") //广告位id
                        .setAdCount(1) //请求广告数量
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(600, 90) //期望模板广告view的size,单位dp
                        .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求为预加载
                        .build();

                //请求广告
                SdkManager.sdkManager.onUnitySendMessage(AdEvent, BannerLoading, null);
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        SdkManager.sdkManager.onUnitySendMessage(AdEvent, BannerShowFail, null);
                        SdkManager.sdkManager.onUnitySendMessageByFail(AdEvent, BannerShowFail, code, msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result sends nothing to Unity, so no further banner
                        // event follows BannerLoading in that case.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }

                        // Disposing before storing keeps a single banner on screen when showBanner
                        // is called while one is already shown.
                        disposeBanner();

                        mttBannerAds = ads;

                        // Only the first ad is used, matching the ad count of one in the request.
                        TTNativeExpressAd mttNativeExpressAd = ads.get(0);

                        bindDislike(mttNativeExpressAd);


                        mttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                SdkManager.sdkManager.onUnitySendMessage(AdEvent, BannerShowFail, null);
                                SdkManager.sdkManager.onUnitySendMessageByFail(AdEvent, BannerShowFail, code, msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                SdkManager.sdkManager.onUnitySendMessage(AdEvent, BannerLoaded, null);
                                SdkManager.sdkManager.onUnitySendMessage(AdEvent, BannerShowSucc, null);

                                // The rendered view spans the width, sits at bottom centre and is
                                // layered over the activity's content by addContentView.
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                                SdkManager.sdkManager.activity.addContentView(view, lp);
                            }
                        });

                        // The render result comes back through the listener set above, and the
                        // view is attached only in onRenderSuccess.
                        mttNativeExpressAd.render();
                    }
                });
            }
        });
    }

    /**
     * Posted to the main looper so the view removal happens on the UI thread. No event is sent to
     * Unity.
     */
    public void closeBanner() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                disposeBanner();
            }
        });
    }

    /**
     * When the player picks a dislike reason, the ad is destroyed and its view detached, without
     * any event to Unity.
     */
    private void bindDislike(final TTNativeExpressAd ad) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(SdkManager.sdkManager.activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ad.destroy();
                //用户选择不喜欢原因后，移除广告展示
                removeBannerView(ad);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns at once when nothing is held, so repeated calls do nothing. Otherwise each banner's
     * view is detached, then the ad is destroyed, and the list is dropped.
     */
    void disposeBanner() {
        if (mttBannerAds == null || mttBannerAds.size() == 0) {
            return;
        }

        for (int i = 0; i < mttBannerAds.size(); i++) {
            removeBannerView(mttBannerAds.get(i));
            mttBannerAds.get(i).destroy();
        }

        mttBannerAds = null;
    }

    /**
     * Detaches the view only when it has a parent, so a banner whose render failed or that was
     * already removed is left alone.
     */
    private void removeBannerView(TTNativeExpressAd ad) {
        View view = ad.getExpressAdView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Starts the device identifier lookup. Its result arrives in OnSupport and is stored in OAID
     * for getDevOaid, so if the lookup finishes before the SDK asks, the SDK gets the real
     * identifier.
     */
    public void onCreate(Bundle savedInstanceState) {
        MdidSdkHelper.InitSdk(SdkManager.sdkManager.activity, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                // A missing supplier or an unsupported device leaves OAID null, which keeps the
                // userId fallback.
                if (idSupplier == null || !idSupplier.isSupported()) {
                    return;
                }
                OAID = idSupplier.getOAID();
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Removes and destroys any banner still held when the activity is destroyed.
     */
    public void onDestroy() {
        disposeBanner();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
