// Stand-in for androidx.core's NotificationCompat.Builder under its shrunk name z2.o_2, with the
// renamed members the app uses: e content title, f content text, g content intent, h full-screen
// intent, k priority, t the notification being built (icon, when), c(flag, on) sets a notification
// flag, b(text) limits a text's length, a() builds the notification.
package z2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class o_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public PendingIntent h;
    public int k;
    public final Notification t = new Notification();
    private int flags;

    public o_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        t.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength: null stays null, longer texts are cut. */
    public static CharSequence b(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    /** setFlag: sets or clears a Notification flag (2 ongoing, 8 only alert once, 16 auto cancel, 128 full-screen...). */
    public void c(int mask, boolean value) {
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
    }

    /** build. */
    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(k)
                .setSmallIcon(t.icon)
                .setWhen(t.when)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (h != null) {
            builder.setFullScreenIntent(h, (flags & 128) != 0);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
