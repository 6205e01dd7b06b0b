/*
 * Runs the app once under Robolectric and prints what it shows instead of asserting. It prints the
 * prompt's title and text, and then each toast that appears after the main looper runs its queued
 * work. The run fails only if something throws.
 */
package com.privozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privozo.sdks.SdkManager;
import com.privozo.sdks.UserSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: launches the app as Android does, agrees to the prompt, then calls the managers as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Number of toasts already printed, so idle prints only a newer one; if several appeared since
     * the last check, only the latest is printed.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including what the managers send to the game's scripts
        // and the ad request lines, to standard output.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the activity the manifest marks as launcher, which is the
        // privacy prompt on a first start.
        Activity prompt = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println(((TextView) prompt.findViewById(1)).getText());
        System.out.println(((TextView) prompt.findViewById(2)).getText());

        // Id 2002 is the agree button; its click stores the flag and starts the game activity,
        // which is launched next so that the managers get set up on it.
        prompt.findViewById(2002).performClick();
        launch(shadowOf(prompt).getNextStartedActivity());

        SdkManager.userSdkManager.login(UserSdkManager.LoginType_QQLogin);
        SdkManager.userSdkManager.logout();
        SdkManager.paySdkManager.payByProduct("{\"productId\":\"coins_100\",\"productName\":\"100金币\",\"productPrice\":\"6.00\",\"payType\":1}");
        SdkManager.adSdkManager.init("player1");
        SdkManager.adSdkManager.initVideo();
        // The first showVideo only loads the video, and the second shows the loaded one, matching
        // the flag order GameSdkTest expects.
        SdkManager.adSdkManager.showVideo("reward", "player1", "level3");
        idle();
        SdkManager.adSdkManager.showVideo("reward", "player1", "level3");
        idle();
        SdkManager.adSdkManager.initBanner();
        SdkManager.adSdkManager.showBanner("banner");
        idle();
        SdkManager.adSdkManager.closeBanner();
        idle();
    }

    private Activity launch(Intent intent) throws Exception {
        // Resolves the intent's component class by name and builds it through create, start and
        // resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as toasts posted through runOnUiThread.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
