package app.permissions;

import android.content.Intent;

import kotlin.jvm.functions.Function2;
import results.ActivityOutcome;
import results.ResultCallback;

/**
 * Turns an ActivityOutcome into a (resultCode, data) call on the wrapped two-argument callback.
 * kind 0 casts it to IntentResultHandler.
 */
public final class ResultDispatcher implements ResultCallback {
	public final int kind;
	public final Function2 callback;

	public ResultDispatcher(Function2 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public void onResult(Object obj) {
		switch (kind) {
		case 0: {
			IntentResultHandler handler = (IntentResultHandler) callback;
			ActivityOutcome result = (ActivityOutcome) obj;
			result.getClass();
			Integer code = result.resultCode;
			Intent data = result.data;
			handler.invoke(code, data);
			break;
		}
		default: {
			ActivityOutcome result2 = (ActivityOutcome) obj;
			result2.getClass();
			Integer code2 = result2.resultCode;
			Intent data2 = result2.data;
			callback.invoke(code2, data2);
			break;
		}
		}
	}
}
