/*
 * Tests the SDK managers that the game activity sets up, reading their results from the log
 * instead of from the game. UnitySendMessage here logs each message, which sent() parses back to
 * JSON, and each ad request is logged under TTAdManager.TAG. Each test starts from a freshly
 * launched DGameActivity. Ad loads and shows finish only after idle() runs the main looper, and
 * banner views are looked up as the newest child of the activity's content frame.
 */
package com.privozo.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.privozo.mian.DGameActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    /**
     * The controller is kept so a test can destroy the activity or replace it with a new launch.
     */
    private ActivityController<DGameActivity> game;
    private ViewGroup content;

    @Before
    public void launchGame() {
        game = Robolectric.buildActivity(DGameActivity.class).setup();
        content = game.get().findViewById(android.R.id.content);
    }

    /**
     * Collects the messages sent to one method: a log line such as "SdkManager.OnEventMsg {...}"
     * yields the JSON after the prefix, and lines for other methods are skipped.
     */
    private static List<JSONObject> sent(String method) {
        List<JSONObject> messages = new ArrayList<>();
        String prefix = "SdkManager." + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(JSON.parseObject(item.msg.substring(prefix.length())));
            }
        }
        return messages;
    }

    /**
     * Event flags in send order, so that a test can compare a whole sequence at once.
     */
    private static List<Integer> flags() {
        List<Integer> flags = new ArrayList<>();
        for (JSONObject message : sent("OnEventMsg")) {
            flags.add(message.getIntValue("eventFlag"));
        }
        return flags;
    }

    /**
     * Latest OnEventMsg; if none was sent, get(-1) throws an IndexOutOfBoundsException.
     */
    private static JSONObject last() {
        List<JSONObject> messages = sent("OnEventMsg");
        return messages.get(messages.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text of the newest ad request, in the form "request <code id> device <device id>".
     */
    private static String lastRequest() {
        List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag(TTAdManager.TAG);
        return requests.get(requests.size() - 1).msg;
    }

    /**
     * Inits ads and shows a banner, then returns the content frame's last child, which the banner
     * is expected to be once the looper has run.
     */
    private View showBanner() {
        SdkManager.adSdkManager.init("player1");
        SdkManager.adSdkManager.showBanner("banner");
        idle();
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchSetsUpManagersOnGameActivity() {
        assertSame(game.get(), SdkManager.sdkManager.activity);
        assertNotNull(SdkManager.userSdkManager);
        assertNotNull(SdkManager.paySdkManager);
        assertNotNull(SdkManager.adSdkManager);
    }

    @Test
    public void loginSendsLoginRet() {
        SdkManager.userSdkManager.login(UserSdkManager.LoginType_WeChat);

        assertEquals(SdkManager.UserEvent, last().getIntValue("eventType"));
        assertEquals(UserSdkManager.LoginSucc, last().getIntValue("eventFlag"));
        JSONObject ret = JSON.parseObject(last().getString("extend"));
        assertEquals("渠道上的用户名称", ret.getString("name"));
        assertEquals("openId", ret.getString("openId"));
        assertEquals("accessToken", ret.getString("accessToken"));
    }

    @Test
    public void logoutSendsLogoutSucc() {
        SdkManager.userSdkManager.logout();

        assertEquals(SdkManager.UserEvent, last().getIntValue("eventType"));
        assertEquals(UserSdkManager.LogoutSucc, last().getIntValue("eventFlag"));
    }

    @Test
    public void payByProductSendsPaySuccWithInfo() {
        String info = "{\"productId\":\"coins_100\",\"productPrice\":\"6.00\",\"payType\":1}";
        SdkManager.paySdkManager.payByProduct(info);

        assertEquals(SdkManager.PayEvent, last().getIntValue("eventType"));
        assertEquals(PaySdkManager.PaySucc, last().getIntValue("eventFlag"));
        assertEquals(info, last().getString("extend"));
    }

    @Test
    public void adInitRequestsWithOaidOrUserId() {
        // With no ANDROID_ID set, the device id is unsupported, and the request shows the user id
        // player1 in its place.
        SdkManager.adSdkManager.init("player1");
        assertEquals(Arrays.asList(AdSdkManager.InitSucc), flags());
        SdkManager.adSdkManager.showBanner("banner");
        idle();
        assertEquals("request 948198269 device player1", lastRequest());

        Settings.Secure.putString(game.get().getContentResolver(), Settings.Secure.ANDROID_ID, "oaid-1");
        // After an ANDROID_ID is set, a fresh game activity is launched before init, so the next
        // request carries that id.
        game = Robolectric.buildActivity(DGameActivity.class).setup();
        SdkManager.adSdkManager.init("player1");
        SdkManager.adSdkManager.showBanner("banner");
        idle();
        assertEquals("request 948198269 device oaid-1", lastRequest());
    }

    @Test
    public void rewardVideoLoadsThenShowsRewardsAndCloses() {
        SdkManager.adSdkManager.init("player1");
        SdkManager.adSdkManager.initVideo();
        SdkManager.adSdkManager.showVideo("reward", "player1", "level3");
        idle();
        // The first showVideo only loads; this second call shows the loaded video, which yields
        // the reward and close flags.
        SdkManager.adSdkManager.showVideo("reward", "player1", "level3");
        idle();

        assertEquals(Arrays.asList(AdSdkManager.InitSucc, AdSdkManager.InitVideoSucc, AdSdkManager.VideoLoading,
                AdSdkManager.VideoLoaded, AdSdkManager.VideoRewardSucc, AdSdkManager.VideoClose), flags());
    }

    @Test
    public void rewardVideoWithoutUserIdFails() {
        SdkManager.adSdkManager.init("player1");
        // An empty user id makes the loader answer error 40001, which shows as a toast and also
        // reaches the game both as an OnEventMsg and as an OnFailEventMsg carrying the code and
        // message.
        SdkManager.adSdkManager.showVideo("reward", "", "level3");
        idle();

        assertEquals("code:40001 message:user id is required", ShadowToast.getTextOfLatestToast());
        assertEquals(AdSdkManager.VideoShowFail, last().getIntValue("eventFlag"));
        JSONObject fail = sent("OnFailEventMsg").get(0);
        assertEquals(AdSdkManager.VideoShowFail, fail.getIntValue("eventFlag"));
        assertEquals(40001, fail.getIntValue("code"));
        assertEquals("user id is required", fail.getString("message"));
    }

    @Test
    public void bannerShowsAtBottom() {
        View banner = showBanner();

        assertEquals(Arrays.asList(AdSdkManager.InitSucc, AdSdkManager.BannerLoading,
                AdSdkManager.BannerLoaded, AdSdkManager.BannerShowSucc), flags());
        assertEquals("广告", ((TextView) banner).getText().toString());
        // The banner's bottom equals the content frame's height, so it sits on the frame's bottom
        // edge.
        assertEquals(content.getHeight(), banner.getBottom());
    }

    @Test
    public void anotherBannerCloseAndDestroyRemoveBanner() {
        View banner = showBanner();
        // Showing a second banner takes the first one off the screen.
        View another = showBanner();
        assertNull(banner.getParent());
        assertSame(content, another.getParent());

        // closeBanner removes the banner only through posted work, hence the idle before the
        // check.
        SdkManager.adSdkManager.closeBanner();
        idle();
        assertNull(another.getParent());

        banner = showBanner();
        // Destroying the activity also removes a banner that is still shown.
        game.destroy();
        assertNull(banner.getParent());
    }

    @Test
    public void dislikeClickRemovesBanner() {
        View banner = showBanner();
        // A click on the banner view counts as the user's dislike, which removes the banner.
        banner.performClick();

        assertNull(banner.getParent());
    }
}
