/*
 * Runs a game's start under Robolectric. It sets up PSUnityActivity, hands it a push-style intent,
 * runs the MessageForwardingService that the activity then starts, and calls PSUtils and PSMessage
 * as the C# scripts would. Nothing is asserted; the output is only printed.
 */
package com.telrevo.common;

import android.content.Intent;

import com.google.firebase.messaging.MessageForwardingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import unity.telrevo.com.psplugin.utils.*;

/** The start: Android's part, then the C# scripts'; prints what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class PSUnityActivityExample {
    @Test
    public void run() throws Exception {
        // Echoes every android.util.Log call to the console, so the stubs' log lines show what
        // Unity and the service receive.
        ShadowLog.stream = System.out;
        PSUnityActivity game = Robolectric.buildActivity(PSUnityActivity.class).setup()
                .newIntent(new Intent().putExtra("from", "1234").putExtra("google.message_id", "0:1765")).get();
        Robolectric.buildService(MessageForwardingService.class, Shadows.shadowOf(game).getNextStartedService())
                .create().startCommand(0, 1);

        PSUtils.SetVerbose(true);
        String[] id = new String[1];
        Thread worker = new Thread(() -> id[0] = PSUtils.GetAdvertisingId(game));
        worker.start();
        worker.join();
        new PSMessage().sendData("GetAdvertisingId", id[0]);
        new PSMessage().sendError("OpenUrl", "NO_BROWSER", "no browser");
    }
}
