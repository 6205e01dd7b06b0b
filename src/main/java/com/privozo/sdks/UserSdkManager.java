/*
 * Answers login and logout requests from Unity. login fills a LoginRet with a name, open ID and
 * access token, serialises it with fastjson and sends it as the extend of a LoginSucc UserEvent,
 * while logout reports LogoutSucc. The lifecycle hooks do nothing.
 */
package com.privozo.sdks;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class UserSdkManager {

    public static final int LoginSucc = 1;
    public static final int LoginFail = 2;
    public static final int LoginCancel = 3;

    public static final int LogoutSucc = 11;
    public static final int LogoutFail = 12;

    public static final int LoginType_None = 0;
    public static final int LoginType_QQLogin = 1;
    public static final int LoginType_WeChat = 2;

    LoginRet mLoginRet;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void login(int loginType) {

        // Created on first login and reused afterwards, with its fields overwritten on each call.
        if(mLoginRet==null)
            mLoginRet = new LoginRet();

        mLoginRet.name="渠道上的用户名称";
        mLoginRet.openId="openId";
        mLoginRet.accessToken="accessToken";

        String info = JSON.toJSONString(mLoginRet);
        SdkManager.sdkManager.onUnitySendMessage(SdkManager.UserEvent, LoginSucc, info);

    }

    public void logout() {
        SdkManager.sdkManager.onUnitySendMessage(SdkManager.UserEvent, LogoutSucc, null);
    }

    /**
     * Sends nothing to Unity.
     */
    public void exit() {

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

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    class LoginRet {
        public String name;
        public String openId;
        public String accessToken;
    }

}
