/*
 * Background service that, ten minutes after it is created, runs a poll task and can fetch
 * notification data from the server and post it as a status-bar notification. fetchNotifications
 * sends the shared application request parameters, with NotificationResponseHandler handling the
 * reply. showNotification builds the notification from a map of string fields. Binding is not
 * supported, so the service can only be started.
 */
package com.study.relax;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.relax.beauty.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationService extends Service {
    private static AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * showNotification takes its own extras parameter, which hides this field inside that method.
     */
    Map extras = new HashMap();
    Handler handler = new Handler();
    private NotificationManager notificationManager;
    private Runnable pollRunnable = new PollNotificationRunnable(this);
    PendingIntent contentIntent;

    public NotificationService() {
        Log.i("NotificationService", "Service Init");
    }

    final void fetchNotifications() {
        // Uses the same parameter object as the album list, so any page or image_url values other
        // screens have put there are sent too.
        RequestParams params = StaggeredGridApplication.params;
        httpClient.get(getString(R.string.NOTIFICATION_URL), params, new NotificationResponseHandler(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Calling bindService on this service surfaces this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 600 * 1000 ms is 600,000 ms, so the first poll runs ten minutes after creation on this
        // service's handler.
        handler.postDelayed(pollRunnable, 600 * 1000);
    }

    /**
     * hideIcon has to be present as a String: a missing value throws NullPointerException. The
     * value "true" switches the small icon to the favourite drawable instead of the launcher icon.
     */
    final void showNotification(Map extras) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon((((String) extras.get("hideIcon")).equals("true") ? R.drawable.ic_action_isfav : R.mipmap.ic_launcher))
                .setTicker((CharSequence) extras.get("ticker"))
                .setContentInfo((CharSequence) extras.get("contentInfo"))
                .setContentTitle((CharSequence) extras.get("contentTitle"))
                .setContentText((CharSequence) extras.get("contentText"))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        // Issue the notification
        Notification notification = builder.build();
        // Every notification uses id 0, so a new one replaces the previous one rather than
        // stacking.
        notificationManager.notify(0, notification);
    }

}
