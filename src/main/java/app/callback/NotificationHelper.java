package app.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.selletra.video.editor.R;

import core.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationCompat;

/**
 * Notifications of ConvertService: the two channel names, the notification manager, posting a
 * notification, and the foreground notification (id 2222, the progress notification's id).
 */
public final class NotificationHelper {
    /** Ids of the finish notifications; each result takes the next one. */
    public static final AtomicInteger notificationIds = new AtomicInteger(3000);
    public static final String convertingChannelName = AppContext.get().getString(R.string.channel_converting);
    public static final String finishedChannelName = AppContext.get().getString(R.string.channel_convert_finished);

    private NotificationHelper() {
    }

    public static NotificationManager getManager() {
        return (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void show(int id, Notification notification) {
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    /** Puts the service in the foreground with the progress notification. */
    public static void ensureForeground(Service service) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.selletra.video.editor.CONVERTING");
        builder.setContentTitle(service.getString(R.string.channel_converting));
        builder.setSmallIcon(R.drawable.icon_logo_notification);
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(2222, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            service.startForeground(2222, notification);
        }
    }
}
