/*
 * Adapter from an ActivityResult to a two-argument callback that takes the result code and the
 * returned Intent. Both kinds pass the same two values; with kind 0, a callback of any other type
 * fails with ClassCastException.
 */
package app.permissions;

import android.content.Intent;

import kotlin.jvm.functions.Function2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Turns an ActivityResult into a (resultCode, data) call on the wrapped two-argument callback.
 * kind 0 casts it to IntentResultHandler.
 */
public final class ResultDispatcher implements ActivityResultCallback {
	public final int kind;
	public final Function2 callback;

	public ResultDispatcher(Function2 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public void onActivityResult(Object obj) {
		switch (kind) {
		case 0: {
			IntentResultHandler handler = (IntentResultHandler) callback;
			ActivityResult result = (ActivityResult) obj;
			result.getClass();
			// getResultCode returns an int, which is boxed here so it can pass through the generic
			// callback.
			Integer code = result.getResultCode();
			Intent data = result.getData();
			handler.invoke(code, data);
			break;
		}
		default: {
			ActivityResult result2 = (ActivityResult) obj;
			result2.getClass();
			Integer code2 = result2.getResultCode();
			Intent data2 = result2.getData();
			callback.invoke(code2, data2);
			break;
		}
		}
	}
}
