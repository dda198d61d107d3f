/*
 * Adapts a two-argument result of code and Intent to a one-argument callback, chosen by index.
 * Index 0 passes the result code and skips a null callback. Any other index passes the Intent's
 * "key_result" string, or "None" when the Intent or the extra is missing.
 */
package app.result;

import android.content.Intent;

import com.library.billing.BillingActivity;

public final class ResultCallback implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;

    public ResultCallback(int index, kotlin.jvm.functions.Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object code, Object data) {
        Integer resultCode = (Integer) code;
        Intent intent = (Intent) data;
        if (index == 0) {
            if (callback != null) {
                callback.invoke(resultCode);
            }
            return kotlin.Unit.INSTANCE;
        } else {
            int requestCode = BillingActivity.MODE;
            String result = (intent != null) ? intent.getStringExtra("key_result") : null;
            // A null Intent or a missing extra both end up as "None", so the callback always gets
            // a non-null string.
            if (result == null) {
                result = "None";
            }
            // This branch has no null check, so a callback must be supplied for any index other
            // than 0.
            callback.invoke(result);
            return kotlin.Unit.INSTANCE;
        }
    }
}
