/*
 * Activity result callback whose kind picks the behavior. Kind 0 marks the given view with a
 * result tag and forwards the result to the wrapped callback. Any other kind takes a (result code,
 * Uri) pair, keeps read and write access to the Uri across restarts and passes the Uri to the
 * dispatcher.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import core.AppContext;
import app.callback.CallbackDispatcher;
import kotlin.Pair;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultCallback;

import com.selletra.video.editor.R;

public final class ActivityResultListener implements ActivityResultCallback {
	public final int kind;
	public final Object view;
	public final Object callback;

	public ActivityResultListener(int kind, Object view, Object callback) {
		this.kind = kind;
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onActivityResult(Object obj) {
		switch (kind) {
		case 0: {
			View view1 = (View) view;
			ActivityResultCallback listener = (ActivityResultCallback) callback;
			// A null view only skips the tagging; the result is still forwarded.
			if (view1 != null) {
				view1.setTag(R.id.tag_activity_result, Boolean.TRUE);
			}
			listener.onActivityResult(obj);
			break;
		}
		default: {
			CallbackDispatcher dispatcher = (CallbackDispatcher) view;
			Context activity = (AppCompatActivity) callback;
			Pair pair = (Pair) obj;
			pair.getClass();
			int resultCode = ((Number) pair.getFirst()).intValue();
			Uri uri = (Uri) pair.getSecond();
			// Any code other than RESULT_OK ends here without calling the dispatcher.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			if (uri != null) {
				try {
					String pkg = activity.getPackageName();
					// Flag 3 is read plus write grant. A failure is rethrown only in debug builds;
					// otherwise the dispatcher still gets the Uri, and it also gets it when the
					// Uri is null.
					activity.grantUriPermission(pkg, uri, 3);
					activity.getContentResolver().takePersistableUriPermission(uri, 3);
				} catch (Exception e) {
					if (AppContext.isDebug()) {
						throw e;
					}
				}
			}
			dispatcher.invoke(uri);
			break;
		}
		}
	}
}
