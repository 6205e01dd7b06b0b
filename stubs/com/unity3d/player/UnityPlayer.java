// Stand-in for the Unity engine's player view (the engine is not rebuilt here): a solid placeholder
// for the game's screen, and UnitySendMessage logs what would reach the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(30, 60, 90));
    }

    /**
     * Logs only; Unity calls that script method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
