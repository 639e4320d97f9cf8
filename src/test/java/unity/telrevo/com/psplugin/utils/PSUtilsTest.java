/*
 * Robolectric tests for the plugin helpers. PSMessage output is read back from the UnityPlayer
 * stub's log lines, and logging is checked against the verbose flag. The tests also cover the
 * advertising id, the tap target of a notification, clearing notifications, and toasts. The
 * verbose flag is static, so its setting carries over between tests.
 */
package unity.telrevo.com.psplugin.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telrevo.common.PSUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager records posted notifications, which the tests read back
     * by id.
     */
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    @Test
    public void messagesReachOnDataReceiveAsJson() {
        new PSMessage().sendData("id", "abc");
        new PSMessage().sendError("id", "E1");
        new PSMessage().sendError("id", "E2", "failed");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("UnityPlayer");
        // Each message reaches the "PSPlugin" object's "OnDataReceive" method as a JSON object
        // with "name" and "data" fields.
        assertEquals("PSPlugin.OnDataReceive: {\"name\":\"id\",\"data\":\"abc\"}", sent.get(0).msg);
        // When no message is given, the error's "message" field is an empty string.
        assertTrue(sent.get(1).msg.endsWith("\"error\":{\"code\":\"E1\",\"message\":\"\"}}"));
        assertTrue(sent.get(2).msg.endsWith("{\"code\":\"E2\",\"message\":\"failed\"}}"));
    }

    @Test
    public void logsOnlyWhenVerbose() {
        PSUtils.SetVerbose(false);
        PSUtils.Log("t", "%d", 1);
        PSUtils.SetVerbose(true);
        // The earlier call made while not verbose logs nothing, so only this call and the next
        // three reach the "Unity" tag. Each entry is the tag, a colon, then the formatted text.
        PSUtils.Log("t", "%d", 1);
        PSUtils.LogW("t", "w");
        PSUtils.LogE("t", "e");
        PSUtils.LogException("t", "x", new Exception());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        assertEquals(4, logs.size());
        assertEquals("t: 1 t: w t: e", logs.get(0).msg + " " + logs.get(1).msg + " " + logs.get(2).msg);
        assertNotNull(logs.get(3).throwable);
    }

    @Test
    public void advertisingIdOnlyOffTheMainThread() throws Exception {
        String[] id = new String[1];
        Thread worker = new Thread(() -> id[0] = PSUtils.GetAdvertisingId(context));
        worker.start();
        worker.join();
        // 36 is the length of the UUID string from the advertising-id stub.
        assertEquals(36, id[0].length());
        // Called from the test thread, the result is an empty string rather than an exception.
        assertEquals("", PSUtils.GetAdvertisingId(context));
    }

    @Test
    public void notificationOpensUrlOrTheGame() {
        // With a non-empty URL, the tap intent carries that URL as its data.
        PSUtils.ShowNotification(context, "T", "M", "B", 5, "http://a.b", true, false, true);
        Notification notification = shadowOf(manager).getNotification(5);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("T M B http://a.b", notification.extras.getString(Notification.EXTRA_TITLE) + " "
                + notification.extras.getString(Notification.EXTRA_TEXT) + " "
                + notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT) + " " + opened.getData());

        // With an empty URL, tapping opens PSUnityActivity instead.
        PSUtils.ShowNotification(context, "T", "M", "B", 6, "", false, false, false);
        opened = shadowOf(shadowOf(manager).getNotification(6).contentIntent).getSavedIntent();
        assertEquals(PSUnityActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void clearAllNotificationsAndShowToast() {
        // ClearAllNotifications and ShowToast get no Context, so a PSUnityActivity is set up
        // first.
        Robolectric.buildActivity(PSUnityActivity.class).setup();
        PSUtils.ShowNotification(context, "T", "M", "B", 5, "", false, false, false);
        PSUtils.ClearAllNotifications();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        PSUtils.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
