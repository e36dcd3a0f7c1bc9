// Stand-in for the support library's NotificationCompat.Builder, handing on to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

@SuppressWarnings("deprecation")
public class be {
    private final Notification.Builder builder;

    public be(Context context) {
        builder = new Notification.Builder(context);
    }

    public be a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public be d(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public be c(CharSequence info) {
        builder.setContentInfo(info);
        return this;
    }

    public be a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public be b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public be a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public be a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
