package app.content;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Starts a service that will put itself in the foreground (startForegroundService from API 26). */
public final class ForegroundServices {
    private ForegroundServices() {
    }

    public static void start(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
