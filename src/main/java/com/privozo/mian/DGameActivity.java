/*
 * Creates an SdkManager when the Unity game activity is created and forwards each lifecycle,
 * intent, activity-result and permission callback to it. Each override calls the superclass first,
 * so the SDK sees an event only after Unity has handled it. All callbacks reach the SDK through
 * the static field, so that field has to be set before any other forwarded callback runs.
 */
package com.privozo.mian;

import android.content.Intent;
import android.os.Bundle;

import com.privozo.sdks.SdkManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 继承UnityPlayerActivity，将sdk生命周期和unity生命周期一致
 */
public class DGameActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each onCreate replaces the static instance, so later callbacks reach the manager built
        // by the latest creation; any callback reached before this assignment would dereference
        // null.
        SdkManager.sdkManager = new SdkManager();
        SdkManager.sdkManager.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.sdkManager.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.sdkManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.sdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.sdkManager.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.sdkManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.sdkManager.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.sdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
