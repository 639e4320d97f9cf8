package unity.telrevo.com.psplugin.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class PSUtils {
    /**
     * Off by default, so every Log method does nothing until SetVerbose(true).
     */
    private static boolean verbose = false;
    private static final String TAG = "Unity";
    private static final int REQUEST_CODE = 1001;
    private static final int NOTIFICATION_ID = 1;
    private static final int ID_NOTIFICATION = 1;
    private static int REQUEST_CODE_UNITY_ACTIVITY = 0;

    public static void SetVerbose(boolean value) {
        verbose = value;
    }

    /**
     * Blocks on a Play services call. Run from the main thread it fails, and like any other
     * failure it returns an empty string rather than throwing.
     */
    public static String GetAdvertisingId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
        } catch (Exception e) {
            Log.e(TAG, "Error getting advertising id:", e);
            return "";
        }
    }

    public static void Log(String tag, String format, Object... args) {
        if (!verbose) return;

        // Output looks like "tag: message" under the "Unity" tag. A stray % in format with no
        // matching argument throws here.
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

    public static void LogException(String tag, String format, Exception e, Object... args) {
        if (!verbose) return;

        Log.e(TAG, String.format("%s: %s", tag, String.format(format, args)), e);
    }

    public static void ClearAllNotifications() {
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
    }

    public static void ShowToast(String message) {
    }
}
