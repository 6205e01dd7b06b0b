/*
 * Shows a short toast on the activity that SdkManager.sdkManager holds.
 */
package com.privozo.sdks;

import android.app.Activity;
import android.widget.Toast;

public class DGameTools {

    // 广告回调可能不在主线程，Toast 切到 UI 线程显示
    public void showToast(final String msg) {
        // The activity is read at each call, so if SdkManager holds none yet, runOnUiThread throws
        // a NullPointerException.
        final Activity activity = SdkManager.sdkManager.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
