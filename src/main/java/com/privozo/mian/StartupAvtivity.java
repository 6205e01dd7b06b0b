/*
 * Shows a consent screen, built in code, on first launch and then hands off to the game activity.
 * onCreate calls check, which reads a boolean from private preferences; an absent value defaults
 * to true, so the prompt appears. Agreeing stores false and starts the game, so later launches
 * skip straight to startGame. Refusing ends the process without storing anything, so the prompt
 * shows again next time.
 */
package com.privozo.mian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StartupAvtivity extends Activity {

    /**
     * Set only on the prompt path; the agree listener uses it, which holds because that button
     * exists only when the prompt is built.
     */
    private SharedPreferences.Editor editor;

    /**
     * Screen size in pixels, filled in check before createViews, which sizes and places every view
     * from these two values.
     */
    int viewWidth = 0;
    int viewHeight = 0;

    // 隐私政策链接
    String url = "http://203.0.113.10:3000/public/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        check();
    }

    private void check()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean showPrompt = sharedPreferences.getBoolean("isfer", true);
        if (showPrompt) {
            editor = sharedPreferences.edit();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            viewWidth = dm.widthPixels;
            viewHeight = dm.heightPixels;

            createViews();
        } else {
            startGame();
        }
    }

    void createViews() {

        RelativeLayout layout = new RelativeLayout(this);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("隐私政策提示");
        tvTitle.setId(1);
        tvTitle.setTextSize(30);
        tvTitle.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams rl_title = new RelativeLayout.LayoutParams(viewWidth - 20, 100);
        rl_title.leftMargin = 20;
        rl_title.topMargin = 20;
        layout.addView(tvTitle, rl_title);

        TextView tvContent = new TextView(this);
        String content = "亲爱的用户，感谢您体验本游戏。为了给您提供更优质的游戏体验，我们将会使用您的个人信息，并按法律法规要求，采取严格的安全保护措施，保护您的个人隐私。在此，我们郑重提醒您:<br><br>1.请您在使用游戏前，务必仔细阅读、充分理解<a href='打开'>《隐私政策》</a>，当您点击同意并进入时，即表示您已理解并同意该条款内容，该条款将对您产生法律约束力。如您不同意，将无法进入游戏。<br><br>" +
                "2.本游戏内嵌了第三方SDK，用于提供和优化我们的服务。这些第三方SDK在配合我们向您提供更全面的服务时，可能会收集您的个人信息。具体第三方SDK及信息收集内容请详见<a href='打开'>《隐私政策》</a>第三方SDK一部分。<br><br>" +
                "3.我们尊重您的选择权，您可随时访问、更正、删除您的个人信息或获取您的个人信息副本，我们也在隐私政策中为您提供注销账户和更正信息渠道。";

        // Both anchors share the same placeholder href, so this rewrites each link to the policy
        // address; the regex and replacement here contain no special characters, so the swap is
        // literal.
        content = content.replaceAll("打开",url);

        tvContent.setId(2);
        tvContent.setTextSize(18);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setText(Html.fromHtml(content));
        // Without LinkMovementMethod the anchors from Html.fromHtml render but do not respond to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        RelativeLayout.LayoutParams rl_content = new RelativeLayout.LayoutParams(viewWidth - 20, viewHeight - 200);
        rl_content.leftMargin = 20;
        rl_content.topMargin = 140;
        layout.addView(tvContent, rl_content);

        Button btnRefuse = new Button(this);
        btnRefuse.setId(2001);
        btnRefuse.setText("不同意");
        btnRefuse.setTextSize(18);
        btnRefuse.setTextColor(Color.GRAY);
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // For a 1080x1920 screen: title 1060x100 at (20,20), content 1060x1720 from y 140, and
        // both buttons 540x150 at y 1770, refuse at x 0 and agree at x 540, splitting the bottom
        // row in half.
        RelativeLayout.LayoutParams rl_refuse = new RelativeLayout.LayoutParams(viewWidth / 2, 150);
        rl_refuse.leftMargin = 0;
        rl_refuse.topMargin = viewHeight - 150;
        layout.addView(btnRefuse, rl_refuse);

        Button btnAgree = new Button(this);
        btnAgree.setId(2002);
        btnAgree.setText("同意并继续");
        btnAgree.setTextSize(18);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("isfer", false);
                // commit writes synchronously, so the flag is stored before the game starts and
                // this activity finishes.
                editor.commit();
                startGame();
            }
        });

        RelativeLayout.LayoutParams rl_agree = new RelativeLayout.LayoutParams(viewWidth / 2, 150);
        rl_agree.leftMargin = viewWidth / 2;
        rl_agree.topMargin = viewHeight - 150;
        layout.addView(btnAgree, rl_agree);

        setContentView(layout);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    void startGame() {
        Intent intent = new Intent(this, DGameActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back in the game does not
        // return here.
        finish();
    }

    // 强制退出
    void exit() {
        // Ends the whole process at once rather than finishing the activity, so nothing further
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
