/*
 * Robolectric tests that start InterstitialActivity from the app's launch intent with ad material
 * passed as a JSON string extra, then inspect the views it builds and step its timers by advancing
 * the main looper clock. The static helpers launch, screenView and idle, plus the child-index
 * constants, are also used by the page tests in another package. Changing the screen's child order
 * or the extra's format therefore breaks both test classes.
 */
package com.bytedance.sdk.openadsdk.component.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymerio.carsimulatorct.BuildConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

    /**
     * Positions of the screen's views among the children of the first view under the content root,
     * as screenView reads them.
     */
    public static final int END_CARD = 0, COUNTDOWN = 2, CLOSE = 3;

    /** Starts the screen from the package's launch intent, with the material in it. */
    public static InterstitialActivity launch(JSONObject material) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Fails at once if the manifest's launcher activity is some other class, since every test
        // here relies on this intent starting InterstitialActivity.
        assertEquals(InterstitialActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra(InterstitialActivity.EXTRA_MATERIAL, material.toString());
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }

    /** A view that the screen made: END_CARD, COUNTDOWN or CLOSE. */
    public static View screenView(InterstitialActivity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    public static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that comes due,
        // which is how tests step the countdown one second at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void manifestCarriesBuildConfig() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    }

    @Test
    public void countsDownThenShowsEndCardAndCloseWhichFinishes() throws Exception {
        // With duration 2 the counter starts at "2" and drops to "1" after 1000 ms. At 2000 ms the
        // end card and the close button appear together, and until then both stay GONE.
        InterstitialActivity activity = launch(new JSONObject().put("countdown", true).put("duration", 2));
        View close = screenView(activity, CLOSE);
        View endCard = screenView(activity, END_CARD);
        assertEquals("2", ((TextView) screenView(activity, COUNTDOWN)).getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.GONE, endCard.getVisibility());

        idle(1000);
        assertEquals("1", ((TextView) screenView(activity, COUNTDOWN)).getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, endCard.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
