/*
 * Central hub between the Unity player and the native SDK wrappers. onCreate takes the current
 * Unity activity, creates the shared toast helper and the user, pay and ad managers, and stores
 * them in static fields. Each lifecycle method then forwards to all three managers. Results flow
 * back as JSON through UnitySendMessage to a Unity object named SdkManager, so onCreate must run
 * before any forwarding or send call, since they all use objects it creates.
 */
package com.privozo.sdks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

public class SdkManager {

    public static final int UserEvent = 1;
    public static final int PayEvent = 2;
    /**
     * eventType values. A flag's meaning depends on its type: flag 1 is LoginSucc for UserEvent,
     * PaySucc for PayEvent and InitSucc for AdEvent.
     */
    public static final int AdEvent = 3;

    public Activity activity = null;

    /**
     * One instance is reused, and each onUnitySendMessage call overwrites it rather than
     * allocating a new one per message.
     */
    private MessageInfo mMessageInfo = null;

    class MessageInfo {
        public int eventType;
        public int eventFlag;
        public String extend;
    }

    class FailInfo {
        public int eventType;
        public int eventFlag;
        public int code;
        public String message;
    }

    private FailInfo mFailInfo = null;

    public static UserSdkManager userSdkManager;

    public static PaySdkManager paySdkManager;

    public static AdSdkManager adSdkManager;

    /**
     * Read by the wrappers to send their events back to Unity.
     */
    public static SdkManager sdkManager;

    public static DGameTools dGameTools;

    public void onCreate(Bundle savedInstanceState) {

        // The activity comes from Unity rather than being passed in, so this must run after the
        // Unity player has set its current activity.
        activity=UnityPlayer.currentActivity;

        dGameTools = new DGameTools();

        mMessageInfo = new MessageInfo();

        mFailInfo = new FailInfo();

        userSdkManager=new UserSdkManager();
        userSdkManager.onCreate(savedInstanceState);

        paySdkManager=new PaySdkManager();
        paySdkManager.onCreate(savedInstanceState);

        // Created last; its onCreate starts the identifier lookup whose result AdSdkManager later
        // hands to the ad SDK.
        adSdkManager=new AdSdkManager();
        adSdkManager.onCreate(savedInstanceState);
    }

    /**
     * Serialises the event to JSON and sends it to OnEventMsg. For example, eventType 3 with
     * eventFlag 14 and a null extend reaches Unity as VideoLoaded.
     */
    public void onUnitySendMessage(int eventType, int eventFlag, String extend) {
        mMessageInfo.eventType=eventType;
        mMessageInfo.eventFlag=eventFlag;
        mMessageInfo.extend = extend;
        UnityPlayer.UnitySendMessage("SdkManager", "OnEventMsg", JSON.toJSONString(mMessageInfo));
    }

    /**
     * Failure details go to a separate Unity method, OnFailEventMsg. AdSdkManager sends the plain
     * event first and this one after.
     */
    public void onUnitySendMessageByFail(int eventType, int eventFlag, int code, String message) {
        mFailInfo.eventType=eventType;
        mFailInfo.eventFlag=eventFlag;
        mFailInfo.code = code;
        mFailInfo.message = message;
        UnityPlayer.UnitySendMessage("SdkManager", "OnFailEventMsg", JSON.toJSONString(mFailInfo));
    }

    /**
     * Every forwarder here calls the user, pay and ad managers in that order.
     */
    public void onNewIntent(Intent intent)
    {
        userSdkManager.onNewIntent(intent);
        paySdkManager.onNewIntent(intent);
        adSdkManager.onNewIntent(intent);
    }

    public void onDestroy()
    {
        userSdkManager.onDestroy();
        paySdkManager.onDestroy();
        adSdkManager.onDestroy();
    }

    public void onPause()
    {
        userSdkManager.onPause();
        paySdkManager.onPause();
        adSdkManager.onPause();
    }

    public void onResume()
    {
        userSdkManager.onResume();
        paySdkManager.onResume();
        adSdkManager.onResume();
    }

    public void onStart()
    {
        userSdkManager.onStart();
        paySdkManager.onStart();
        adSdkManager.onStart();
    }

    public void onStop()
    {
        userSdkManager.onStop();
        paySdkManager.onStop();
        adSdkManager.onStop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        userSdkManager.onActivityResult(requestCode, resultCode, data);
        paySdkManager.onActivityResult(requestCode, resultCode, data);
        adSdkManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        userSdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        paySdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        adSdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
