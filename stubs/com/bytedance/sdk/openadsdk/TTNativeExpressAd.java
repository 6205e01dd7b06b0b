// Stand-in for a banner ad: its view is a solid placeholder with the word 广告, of the accepted
// size (dp); a click on it is the user's dislike, and destroy releases it (the app that added
// the view takes it off the screen).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        final float density = context.getResources().getDisplayMetrics().density;
        final int widthPx = (int) (width * density);
        final int heightPx = (int) (height * density);
        view = new TextView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(widthPx, heightPx);
            }
        };
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(view, width, height);
    }

    /**
     * Any click counts as a dislike here; the real SDK asks through its own dislike dialog.
     */
    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelected(0, "不感兴趣", false);
            }
        });
    }

    public void destroy() {
        view.setOnClickListener(null);
        listener = null;
    }
}
