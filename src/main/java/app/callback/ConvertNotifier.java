/*
 * Static helpers for conversion notifications. They look up the system NotificationManager, post a
 * notification by id without crashing release builds, and put ConvertService in the foreground
 * with a converting notification.
 */
package app.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import app.compat.ResourceUtils;
import core.AppContext;
import app.notification.ForegroundApi29;
import app.notification.ForegroundApi34;
import app.notification.NotificationBuilder;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConvertNotifier {
    /**
     * Shared counter seeded at 222, and AtomicInteger keeps its increments distinct across
     * threads. The foreground notification below uses the fixed id 2222 instead.
     */
    public static final AtomicInteger notificationId = new AtomicInteger(222);
    /**
     * Both texts are formatted once, when the class is first loaded.
     */
    public static final String convertingText = ResourceUtils.formatString(R.string.converting, "");
    public static final String completedText = ResourceUtils.formatString(R.string.convert_completed);

    public static NotificationManager getNotificationManager() {
        Object service = AppContext.get().getSystemService("notification");
        // Returns null rather than throwing when the service is missing or of another type, so
        // callers must check the result.
        return service instanceof NotificationManager ? (NotificationManager) service : null;
    }

    public static void showNotification(int id, Notification notification) {
        try {
            NotificationManager notificationManager = getNotificationManager();
            if (notificationManager != null) {
                notificationManager.notify(id, notification);
                return;
            }
        } catch (Exception e) {
            // Posting failures are swallowed in release builds and rethrown in debug builds. With
            // no manager, nothing is posted.
            if (AppContext.isDebug()) {
                throw e;
            }
        }
    }

    public static void startForegroundNotification(final ConvertService service) {
        NotificationBuilder builder = new NotificationBuilder(AppContext.get(), "com.selletra.video.editor.CONVERTING");
        // The title is the converting text passed through limitLength.
        builder.contentTitle = NotificationBuilder.limitLength(ResourceUtils.formatString(R.string.converting, ""));
        builder.notification.icon = R.drawable.icon_logo_notification;
        builder.setFlag(8, true);
        builder.setFlag(16, true);
        builder.notification.when = System.currentTimeMillis();
        Notification notification = builder.build();
        // API 34 and up go through ForegroundApi34, and API 29 to 33 go through ForegroundApi29,
        // both with id 2222 and type value 8192. Below 29, the plain startForeground takes no
        // type.
        if (Build.VERSION.SDK_INT >= 29) {
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundApi34.startForeground(service, 2222, notification, 8192);
            } else if (Build.VERSION.SDK_INT >= 29) {
                ForegroundApi29.startForeground(service, 2222, notification, 8192);
            } else {
                service.startForeground(2222, notification);
            }
        } else {
            service.startForeground(2222, notification);
        }
    }

}
