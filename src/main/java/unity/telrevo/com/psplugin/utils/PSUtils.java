/*
 * Static Android helpers for the plugin: logging under a single Unity tag, advertising id lookup,
 * notifications and toasts. All four logging methods share the verbose flag, so they write nothing
 * until SetVerbose(true) is called. ShowNotification builds a notification whose tap opens either
 * the app's launch activity or a URL. ClearAllNotifications and ShowToast act on
 * UnityPlayer.currentActivity.
 */
package unity.telrevo.com.psplugin.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.player.UnityPlayer;

public class PSUtils {
    private static boolean verbose = false;
    private static final String TAG = "Unity";
    private static final int REQUEST_CODE = 1001;
    private static final int NOTIFICATION_ID = 1;
    private static final int REQUEST_CODE_UNITY_ACTIVITY = 0;

    public static void SetVerbose(boolean value) {
        verbose = value;
    }

    /**
     * Any failure is logged regardless of the verbose flag and returned as an empty string, so
     * callers see "" rather than an exception.
     */
    public static String GetAdvertisingId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
        } catch (Exception e) {
            Log.e(TAG, "Error getting advertising id:", e);
            return "";
        }
    }

    /**
     * The args are formatted into format first, then tag is prefixed; e.g. Log("Ads", "%d loaded",
     * 3) writes "Ads: 3 loaded" at info level under the Unity tag.
     */
    public static void Log(String tag, String format, Object... args) {
        if (!verbose) return;

        Log.i(TAG, String.format("%s: %s", tag, String.format(format, args)));
    }

    public static void LogW(String tag, String format, Object... args) {
        if (!verbose) return;

        Log.w(TAG, String.format("%s: %s", tag, String.format(format, args)));
    }

    public static void LogE(String tag, String format, Object... args) {
        if (!verbose) return;

        Log.e(TAG, String.format("%s: %s", tag, String.format(format, args)));
    }

    /**
     * The exception and its stack trace are also dropped when verbose is off.
     */
    public static void LogException(String tag, String format, Exception e, Object... args) {
        if (!verbose) return;

        Log.e(TAG, String.format("%s: %s", tag, String.format(format, args)), e);
    }

    public static void ClearAllNotifications() {
        ((NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void ShowNotification(
            Context context,
            String title,
            String msg,
            String bigMsg,
            int id,
            String url,
            Boolean vibrate,
            Boolean showLights,
            Boolean playSound
    ) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android O and later need a channel for the builder; creating one with the same id on
        // every call does not reset an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, TAG);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent intent;
        int requestCode;
        // A null or empty url opens the app's launch activity, otherwise whatever handles
        // ACTION_VIEW for the url; the separate request codes keep the two PendingIntents
        // distinct.
        if (TextUtils.isEmpty(url)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            requestCode = REQUEST_CODE_UNITY_ACTIVITY;
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            requestCode = REQUEST_CODE;
        }

        // The Boolean flags are unboxed here, so a null one throws; e.g. vibrate and playSound
        // true give DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaults = 0;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (showLights) defaults |= Notification.DEFAULT_LIGHTS;
        if (playSound) defaults |= Notification.DEFAULT_SOUND;

        builder.setContentTitle(title)
                .setContentText(msg)
                .setStyle(new Notification.BigTextStyle().bigText(bigMsg))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(PendingIntent.getActivity(context, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        manager.notify(id, builder.build());
    }

    public static void ShowToast(String message) {
        Activity activity = UnityPlayer.currentActivity;
        // Toasts must be shown on the UI thread, so the call is posted there and returns at once.
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
