/*
 * Hosts the Unity player and passes resume, pause and activity-result events to registered
 * callbacks, after the base activity has handled each event, in registration order. Callbacks are
 * added through UnityPlayer.currentActivity, so registration works only while this activity is the
 * current one; otherwise it just logs warnings. Notification intents that arrive while the
 * activity is running are handed on to the Firebase message forwarding service. Crash reporting
 * starts during creation.
 */
package com.telrevo.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class PSUnityActivity extends UnityPlayerActivity {

	// extras used to forward notification intents on to the messaging service
	private static final String EXTRA_MESSAGE_ID_KEY = "google.message_id";
	private static final String EXTRA_MESSAGE_ID_KEY_SERVER = "message_id";
	private static final String EXTRA_FROM = "from";


	/**
	 * Returns the counter and then increments it, so successive calls give 0, 1, 2 and so on for
	 * the life of the process.
	 */
	public static int getUniqueIntentRequestCode() {
		return intentRequestCodeGen++;
	}

	public interface LifecycleCallbacks {
		void onActivityResult(int requestCode, int resultCode, Intent data);
		void onPause();
		void onResume();
	}

	private static final String TAG = "PSUnityActivity";

	public static void subscribeToLifecycle(LifecycleCallbacks callbacks) {
		Activity currentActivity = UnityPlayer.currentActivity;
		if (currentActivity instanceof PSUnityActivity) {
			((PSUnityActivity)currentActivity).lifecycleCallbacks.add(callbacks);
		}
		else {
			// The activity may still be null at this point, so the class lookup guards against it
			// to keep the warning from throwing.
			Class currentActivityType = currentActivity == null ? null : currentActivity.getClass();
			Log.w(TAG, "Could not subscribe LifecycleCallbacks: Current UnityPlayer activity is not a PSUnityActivity");
			Log.w(TAG, "  currentActivity.class = " + currentActivityType);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onPause();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (LifecycleCallbacks callbacks : lifecycleCallbacks) {
			callbacks.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			String messageId;

			String fromValue = extras.getString(EXTRA_FROM);
			String googleMessageId = extras.getString(EXTRA_MESSAGE_ID_KEY);
			// The Google key is checked first and the plain key is the fallback. An intent with
			// "from" set but neither id key present gets a null id and is not forwarded.
			if (googleMessageId != null)
				messageId = googleMessageId;
			else
				messageId = extras.getString(EXTRA_MESSAGE_ID_KEY_SERVER);

			if ((fromValue != null) && (messageId != null))
			{
				Intent messageForwarding = new Intent(this, MessageForwardingService.class);
				messageForwarding.setAction("com.google.android.c2dm.intent.RECEIVE");
				// All extras are copied so the forwarding service gets the whole original message
				// payload.
				messageForwarding.putExtras(intent);
				startService(messageForwarding);
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		// release any existing player before the base activity creates a new one
		if (mUnityPlayer != null) {
			mUnityPlayer.quit();
			mUnityPlayer = null;
		}

		super.onCreate(bundle);
		Fabric.with(this, new Crashlytics());
	}

	/**
	 * Entries are added but never removed here, so a callback registered twice runs twice for each
	 * event.
	 */
	private final List<LifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();
	private static int intentRequestCodeGen;
}
