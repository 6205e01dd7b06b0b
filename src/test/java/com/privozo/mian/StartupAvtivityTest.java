/*
 * Checks the privacy prompt that the launcher activity shows on a first start: its title, its text
 * whose two links both point to the activity's url field, and its refuse and agree buttons with
 * ids 2001 and 2002. Agreeing stores the flag and starts the game. Refusing kills the process and
 * stores nothing, so the next launch prompts again. Robolectric gives each test fresh preferences,
 * so every test begins as a first launch.
 */
package com.privozo.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartupAvtivityTest {

    /**
     * Builds and fully sets up the activity that the package's launch intent names.
     */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean flagStored(Activity activity) {
        // The flag counts as stored as soon as the key exists in the "is" preferences; its value
        // is not checked.
        return activity.getSharedPreferences("is", Context.MODE_PRIVATE).contains("isfer");
    }

    @Test
    public void firstLaunchShowsPrompt() throws Exception {
        Activity prompt = launch();

        assertEquals("隐私政策提示", ((TextView) prompt.findViewById(1)).getText().toString());
        Spanned content = (Spanned) ((TextView) prompt.findViewById(2)).getText();
        URLSpan[] links = content.getSpans(0, content.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            // Every link must carry the same address, the activity's url field.
            assertEquals(((StartupAvtivity) prompt).url, link.getURL());
        }
        assertEquals("不同意", ((Button) prompt.findViewById(2001)).getText().toString());
        assertEquals("同意并继续", ((Button) prompt.findViewById(2002)).getText().toString());
    }

    @Test
    public void agreeStoresFlagAndStartsGame() throws Exception {
        Activity prompt = launch();
        prompt.findViewById(2002).performClick();

        assertTrue(flagStored(prompt));
        assertEquals(DGameActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        // The prompt finishes itself, so going back from the game does not return to it.
        assertTrue(prompt.isFinishing());

        // A second launch in the same test sees the stored flag, so it makes no prompt view with
        // id 1 and starts the game straight away.
        Activity second = launch();
        assertNull(second.findViewById(1));
        assertEquals(DGameActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refuseEndsProcessAndPromptShowsAgain() throws Exception {
        Activity prompt = launch();
        prompt.findViewById(2001).performClick();

        // ShadowProcess records the kill instead of ending the test JVM, so the test can go on and
        // check that nothing was stored or started.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(flagStored(prompt));
        assertNull(shadowOf(prompt).getNextStartedActivity());
        // Because refusing never wrote the flag, a new launch shows the prompt again.
        assertNotNull(launch().findViewById(1));
    }
}
