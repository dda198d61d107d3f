/*
 * Handles an exception from a content delete. For a RecoverableSecurityException, it launches the
 * system consent prompt and lets IntentResultHandler retry the delete and resume the coroutine.
 * Any other exception resumes the coroutine with false at once.
 */
package app.permissions;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.os.Build;

import kotlinx.coroutines.CancellableContinuation;
import contracts.ResultContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

public final class RecoverableDeleteHandler implements Function1 {
	public final AppCompatActivity activity;
	public final CancellableContinuation continuation;
	public final UriDeleter deleter;

	public RecoverableDeleteHandler(AppCompatActivity activity, CancellableContinuation continuation, UriDeleter deleter) {
		this.activity = activity;
		this.continuation = continuation;
		this.deleter = deleter;
	}

	public Object invoke(Object t) {
		Exception e = (Exception) t;
		e.getClass();
		int androidSdk = 29;
		// RecoverableSecurityException exists from API 29 on, so the version check comes before
		// the instanceof test.
		boolean supportsRecoverable = Build.VERSION.SDK_INT >= androidSdk;
		if (supportsRecoverable && (e instanceof RecoverableSecurityException)) {
			RecoverableSecurityException ex = (RecoverableSecurityException) e;
			IntentSender sender = ex.getUserAction().getActionIntent().getIntentSender();
			sender.getClass();
			IntentResultHandler cb = new IntentResultHandler(continuation, deleter);
			ResultContract contract = new ResultContract(3);
			ResultDispatcher onResult = new ResultDispatcher(cb, 0);
			// ResultDispatcher kind 0 turns the prompt's ActivityResult into a (code, data) call
			// on the handler.
			ActivityResultLauncher launcher = PermissionRequester.registerLauncher(activity, contract, onResult);
			IntentSenderRequest request = new IntentSenderRequest.Builder(sender).setFillInIntent(null).setFlags(0, 0).build();
			try {
				launcher.launch(request);
			} catch (Exception e1) {
				// A launch failure is reported as result code 0, which is not RESULT_OK, so the
				// coroutine resumes with false.
				cb.invoke(0, null);
			}
		} else {
			Boolean flagFalse = Boolean.FALSE;
			continuation.resumeWith(flagFalse);
		}
		return Unit.INSTANCE;
	}
}
