/*
 * Handles push messages and token refreshes. A message's data payload is parsed as JSON and its
 * nested "data" object read for title, message and optional fields. These are stored as a
 * CameraPreset in CameraDatabase, and a notification that opens NavigationActivity is posted, with
 * an image when a bitmap was obtained. Every exception in message handling is caught and logged,
 * so a bad message produces no stored record or notification and nothing escapes to the caller. A
 * new token subscribes to a topic, is saved in SettingsStore and is broadcast locally.
 */
package net.jalrovia.camerasettings.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.records.CameraDatabase;

import app.util.BitmapEncoder;
import app.util.NotificationHelper;
import app.util.SettingsStore;

import model.CameraPreset;

import java.util.Date;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.jalrovia.camerasettings.MainApplication;
import net.jalrovia.camerasettings.NavigationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMessagingService";
	
	/**
	 * Assigned from CameraDatabase.getInstance on every handled message.
	 */
	private CameraDatabase db;

	/**
	 * Replaced by a new helper for each notification shown.
	 */
	private NotificationHelper notificationHelper;
	
    /**
     * Called when message is received.
     *
     * @param message RemoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        Log.e(TAG, "From: " + message.getFrom());

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + message.getData().toString());

            try {
                // The data map's string form is parsed; handlePushMessage expects it to contain a
                // "data" object.
                JSONObject json = new JSONObject(message.getData().toString());

				handlePushMessage(json);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage(), e);
            }
        }
    }

	@Override
	public void onNewToken(String token) {
		// Runs each time a token is issued: topic subscription, storage, logging, then a local
		// broadcast, in that order.
		FirebaseMessaging.getInstance().subscribeToTopic("apn");
		// Saving reg id
		storeToken(token);

		// Log
		sendRegistrationToServer(token);

		// Notify UI that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        // Receivers of "registrationComplete" read the token from the "token" extra.
        registrationComplete.putExtra("token", token);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}

    /**
	 * Logs that a new token was received.
	 *
	 * @param token The new token.
	 */
	private void sendRegistrationToServer(String token) {

		Log.e(TAG, "sendRegistrationToServer");
		
	}

	private void storeToken(String token) {
		// init must precede getInstance; it receives the application context.
		SettingsStore.init(getApplicationContext());
		SettingsStore.getInstance().setRegId(token);
	}
	
	/**
	 * Process the push message: stores it and shows a notification.
	 *
	 * @param json the json object with the required attributes
	 */
	private void handlePushMessage(JSONObject json) {

		Log.e(TAG, "push json: " + json.toString());

		try {
			// title and message are required: getString throws JSONException when either is
			// missing, which is caught below. The other fields are optional: optString gives ""
			// and optBoolean false when absent.
			JSONObject data = json.getJSONObject("data");

			String title = data.getString("title");
			String message = data.getString("message");
			boolean isBackground = data.optBoolean("is_background");
			String imageUrl = data.optString("image");
			String link = data.optString("url");
			link = link == null ? "" : link;
			String timeStamp = data.optString("timestamp");
			String expiresOn = data.optString("expireson");
			JSONObject payload = data.optJSONObject("payload");
			String source = data.optString("source");
			String type = data.optString("type");

			Log.e(TAG, "title: " + title);
			Log.e(TAG, "message: " + message);
			Log.e(TAG, "isBackground: " + isBackground);
			if (payload != null)
				Log.e(TAG, "payload: " + payload.toString());
			Log.e(TAG, "imageUrl: " + imageUrl);
			Log.e(TAG, "source: " + source);
			Log.e(TAG, "type: " + type);
			Log.e(TAG, "link: " + link);
			Log.e(TAG, "timestamp: " + timeStamp);
			Log.e(TAG, "expireson: " + expiresOn);

			Bitmap largeIcon = null;
			// largeIcon stays null when there is no image URL.
			if (!TextUtils.isEmpty(imageUrl))
				largeIcon = BitmapEncoder.fromUrl(imageUrl);

			Context context = MainApplication.getAppContext();

			db = CameraDatabase.getInstance(context);

			// isBackground and payload are only logged; the record is built from the remaining
			// fields.
			CameraPreset preset = new CameraPreset(-1L, title, message, timeStamp, link, imageUrl, source, type, false);
			preset.setExpiresOn(expiresOn);
			if (largeIcon != null)
				preset.setLocalImage(BitmapEncoder.toBytes(largeIcon));
			else
				preset.setLocalImage(null);

			// The returned value is passed to the activity as the "key" extra, in string form.
			long returnValue = db.insertNotification(preset);

			Log.e(TAG, "returnValue = " + returnValue);

			db.refresh();

			// Intent opened when the notification is tapped
			Intent resultIntent = new Intent(context, NavigationActivity.class);
			resultIntent.putExtra("message", message);
			resultIntent.putExtra("drawerTag", 5);
			resultIntent.putExtra("key", String.valueOf(returnValue)); // item id on a list
			resultIntent.putExtra("called_from_widget", true);     // called from notification

			// Falls back to a text-only notification whenever no bitmap is available, even if a
			// URL was given.
			if (TextUtils.isEmpty(imageUrl) || largeIcon == null) { // If no image
				// show a notification
				showNotification(context, title, Html.fromHtml(message).toString(), timeStamp, resultIntent);
			} else {
				// image is present, show notification with image
				showImageNotification(context, title, Html.fromHtml(message).toString(), timeStamp, resultIntent, largeIcon);
			}

		} catch (JSONException e) {
			Log.e(TAG, "Json Exception: " + e.getMessage(), e);
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage(), e);
		}
	}

	/**
	 * Show notification with simple text
	 */
	private void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {

        notificationHelper = new NotificationHelper(context);
		// specify what happens when a user taps on the notification
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The id is the current time in whole seconds modulo Integer.MAX_VALUE; for example 5,000
		// ms gives id 5, so notifications posted in the same second share an id.
		int notifyId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

		notificationHelper.notify(notifyId, title, message, timeStamp, intent);
	}

	/**
	 * Show notification with a image
	 */
	private void showImageNotification(Context context, String title, String message, String timeStamp, Intent intent, Bitmap largeIcon) {

        notificationHelper = new NotificationHelper(context);
		// specify what happens when a user taps on the notification
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Same id scheme as the text notification.
		int notifyId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

		notificationHelper.notifyWithBitmap(notifyId, title, message, timeStamp,
				intent, largeIcon);
	}
	
}
