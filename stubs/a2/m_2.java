// Stand-in for androidx.core's shrunk API-26 notification-channel outline class a2.m_2:
// c(importance, id, name) creates a NotificationChannel; g() and i(channel) are the outline's
// API-level markers around it and do nothing here.
package a2;

import android.app.NotificationChannel;

public final class m_2 {
    private m_2() {
    }

    public static void g() {
    }

    public static NotificationChannel c(int importance, String id, CharSequence name) {
        return new NotificationChannel(id, name, importance);
    }

    public static void i(NotificationChannel channel) {
    }
}
