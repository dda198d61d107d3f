/*
 * Resumes a coroutine with whether a delete succeeded after the user answered a
 * recoverable-security prompt.
 */
package app.permissions;

import android.app.Activity;
import android.content.Intent;

import core.AppContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntentResultHandler implements Function2 {
	public final CancellableContinuation continuation;
	public final UriDeleter deleter;

	public IntentResultHandler(CancellableContinuation continuation, UriDeleter deleter) {
		this.continuation = continuation;
		this.deleter = deleter;
	}

	public Object invoke(Object arg1, Object arg2) {
		int resultCode = ((Number) arg1).intValue();
		Intent intent = (Intent) arg2;
		CancellableContinuation continuation = this.continuation;
		int defaultCode = -1;
		// The user approved the request, so the delete is retried.
		if (resultCode == Activity.RESULT_OK) {
			UriDeleter deleter = this.deleter;
			Integer integer;
			try {
				integer = (Integer) deleter.invoke();
			} catch (Exception e) {
				AppContext.isDebug();
				integer = null;
			}
			// A failed retry yields null and therefore -1, which resumes with false. Any row count
			// of zero or more resumes with true, so deleting 0 rows still counts as success.
			int code = integer != null ? integer.intValue() : defaultCode;
			continuation.resumeWith(Boolean.valueOf(code >= 0));
		} else {
			// Any other result code, such as a cancel, resumes with false without retrying.
			continuation.resumeWith(Boolean.FALSE);
		}
		return Unit.INSTANCE;
	}
}
