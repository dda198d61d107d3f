/*
 * Reads the Messenger parcelable stored under the ClientCallbackMessenger extra of an intent,
 * giving null when that extra is absent.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Messenger;

public abstract class IntentMessengers {
    public static Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
