/*
 * Builds and posts app notifications through NotificationCompat on the "apn" channel, then plays a
 * bundled raw sound. notify and notifyWithBitmap are the entry points. They skip empty messages,
 * wrap the caller's Intent in a PendingIntent and create a builder for the channel. They hand off
 * to the big-picture style when a Bitmap is given and to the big-text style otherwise. Both style
 * methods fill the builder, take the post time from parseTimestamp, add the show-lights and
 * auto-cancel flags, register the channel on Android O and later, and post under the caller's id.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.jalrovia.camerasettings.R;

/**
 * Helper class for showing notifications
 */
public class NotificationHelper {

    private static String TAG = "NotificationHelper";

    /**
     * Used to reach the notification service, the app's resources and its package name.
     */
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Parse timestamp
     *
     * @return long
     */
    public static long parseTimestamp(String timestamp) {
        // Returns the epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" string in the default time
        // zone, or 0 after logging when the string does not parse. That value becomes the
        // notification's post time.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(timestamp);
            return d.getTime();
        } catch (ParseException e) {
            Log.e(TAG, "Exception", e);
            return 0;
        }
    }

    /**
     * Displays a notification with big image and message.
     */
    private void showBigPictureNotification(Bitmap bitmap,
                                            int notificationId,
                                            NotificationCompat.Builder builder,
                                            int icon, String title, String message, String timeStamp, PendingIntent resultPendingIntent,
                                            Uri alarmSound) {

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle
                .setBigContentTitle(title);
        // Html.fromHtml drops any markup, so the collapsed summary shows plain text.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);

        Notification notification;
        // Within the chain, later calls override earlier ones: setWhen takes the parsed timestamp
        // over 0, and the small icon ends up as ic_notification_record rather than the passed
        // icon. The passed icon id is still decoded for the large icon.
        notification = builder.setSmallIcon(icon)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(bigPictureStyle)
                .setWhen(parseTimestamp(timeStamp))
                .setSmallIcon(R.drawable.ic_notification_record)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentText(message)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The flags are added to the built Notification directly, after build().
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Notification channels exist only from API 26 (O). There the channel's lights, vibration
        // and importance govern how the notification alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    "apn", "My Notifications", importance);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms and vibrates 1000 ms again.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Posting with an id already in use replaces the earlier notification with that id.
        notificationManager.notify(notificationId, notification);
    }


    /**
     * Showing notification with text only
     */
    private void showBigTextNotification(int notificationId,
                                         NotificationCompat.Builder builder,
                                         int icon, String title, String message, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // When expanded, the big-text style shows the full message instead of the single line of
        // content text.
        bigTextStyle.bigText(message);
        Notification notification;
        notification = builder.setSmallIcon(icon)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setTicker(title)
                .setContentIntent(resultPendingIntent).setSound(alarmSound)
                .setStyle(bigTextStyle)
                .setVibrate(new long[]{0, 1000, 500, 1000})
                .setLights(Color.RED, 500, 500)
                .setWhen(parseTimestamp(timeStamp))
                .setSmallIcon(R.drawable.ic_notification_record)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        icon))
                .setContentText(message)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    "apn", "My Notifications", importance);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Plays the app's raw "notification" resource through a Ringtone. Any exception is only
     * logged, so a missing or unplayable sound does not stop the caller.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, alarmSound);
            r.play();
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }

    public void notify(int notificationId, String title, String message, String timeStamp, Intent intent) {
        // Passing a null bitmap selects the big-text style.
        notifyWithBitmap(notificationId, title, message, timeStamp, intent, null);
    }

    public void notifyWithBitmap(int notificationId, String title, String message, String timeStamp, Intent intent, Bitmap bitmap) {
        // A null or empty message posts nothing and plays no sound.
        if (TextUtils.isEmpty(message))
            return;

        // The caller's Intent is changed in place. With CLEAR_TOP and SINGLE_TOP, an instance of
        // the target activity already in the task is reused, and the activities above it are
        // cleared, rather than a new instance being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
        // PendingIntent, and the newest intent's extras replace those of earlier ones.
        final PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // The channel id must match the "apn" channel that the style methods register.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "apn");

        // This URI is set as the notification sound, and playNotificationSound plays the same
        // resource again after posting.
        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/raw/notification");
        if (bitmap != null) {
            showBigPictureNotification(bitmap, notificationId, mBuilder, R.drawable.icon, title, message, timeStamp, resultPendingIntent,
                    alarmSound);
        } else {
            showBigTextNotification(notificationId, mBuilder, R.drawable.icon, title,
                    message, timeStamp, resultPendingIntent, alarmSound);
        }
        playNotificationSound();
    }
}
