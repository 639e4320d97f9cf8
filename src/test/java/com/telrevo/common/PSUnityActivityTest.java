/*
 * Robolectric tests for PSUnityActivity. JUnit builds a new instance for each test, so each test
 * gets its own set-up activity from the controller field. The tests check the content view and
 * crash-reporting start, lifecycle callback forwarding, request-code numbering, and the forwarding
 * of tapped-notification intents to MessageForwardingService.
 */
package com.telrevo.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PSUnityActivityTest {
    /**
     * setup() drives the activity through create, start and resume before any test body runs.
     */
    private final ActivityController<PSUnityActivity> controller =
            Robolectric.buildActivity(PSUnityActivity.class).setup();
    private final PSUnityActivity activity = controller.get();

    @Test
    public void launchShowsThePlayerAndStartsCrashlytics() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        // The Fabric stub logs "Started " plus each kit's simple class name, so this message means
        // a Crashlytics kit was passed in.
        assertEquals("Started Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);
    }

    @Test
    public void subscribedCallbacksFollowTheLifecycle() {
        List<String> events = new ArrayList<>();
        PSUnityActivity.subscribeToLifecycle(new PSUnityActivity.LifecycleCallbacks() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                events.add(requestCode + " " + resultCode + " " + data.getAction());
            }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
        });
        controller.pause().resume();
        Intent request = new Intent();
        activity.startActivityForResult(request, 7);
        // Delivers result code 1 for request 7 to the activity, and the subscriber records it as
        // "7 1 picked".
        shadowOf(activity).receiveResult(request, 1, new Intent("picked"));
        assertEquals("[pause, resume, 7 1 picked]", events.toString());

        UnityPlayer.currentActivity = null;
        PSUnityActivity.subscribeToLifecycle(null);
        // The count covers every line logged under this tag during this test, not only lines from
        // the null subscription.
        assertEquals(2, ShadowLog.getLogsForTag("PSUnityActivity").size());
    }

    @Test
    public void requestCodesAreUnique() {
        // The left operand is evaluated first, so if the first call returns 5, the second must
        // return 6.
        assertEquals(PSUnityActivity.getUniqueIntentRequestCode() + 1, PSUnityActivity.getUniqueIntentRequestCode());
    }

    @Test
    public void tappedNotificationIsForwarded() {
        // This intent has "from" and "message_id" extras, and it is forwarded as a RECEIVE intent
        // that keeps its other extras, such as "k".
        controller.newIntent(new Intent().putExtra("from", "s").putExtra("message_id", "m1").putExtra("k", "v"));
        Intent forwarded = shadowOf(activity).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("v", forwarded.getStringExtra("k"));

        // An intent with no such extras starts no service.
        controller.newIntent(new Intent());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
