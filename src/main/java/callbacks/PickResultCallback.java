package callbacks;

import app.videocut.TimelineCallback;

import kotlin.jvm.functions.Function1;

/**
 * Result of the system picker opened for a single clip (API 33+): the first picked uri becomes a
 * ClipInfo that opens the target screen under "key_selected", with the params under "key_data".
 * A null or empty list, or a clip without a positive duration, shows the failure message. Kind 4
 * is that case of the shared TimelineCallback, which holds the same logic.
 */
public final class PickResultCallback implements Function1 {
    public final TimelineCallback callback;

    public PickResultCallback(Object params, Object activity, Object targetClass, int kind) {
        this.callback = new TimelineCallback(params, activity, targetClass, kind);
    }

    @Override
    public Object invoke(Object uris) {
        return callback.invoke(uris);
    }
}
