/*
 * Decides what to do with a permission result map from permission name to granted flag. When every
 * flag is true, or the map is empty, onAllGranted runs. Otherwise, if any permission's rationale
 * would not be shown, the denial is treated as permanent. In that case onPermanentlyDenied runs,
 * or, when it is absent, the app settings page opens and every permission is rechecked on return.
 * Other denials go through AdShowGate kind 0, which runs onDenied or shows a failure toast.
 */
package app.permissions;

import android.content.Intent;
import android.net.Uri;

import adapters.ResultAdapter;
import core.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.Map;

public final class PermissionResultHandler implements Function1 {
	public final Function0 onAllGranted;
	public final Function0 onPermanentlyDenied;
	public final AppCompatActivity activity;
	public final Function0 onDenied;
	public final String[] permissions;

	public PermissionResultHandler(Function0 onAllGranted, Function0 onPermanentlyDenied,
			AppCompatActivity activity, Function0 onDenied, String[] permissions) {
		this.onAllGranted = onAllGranted;
		this.onPermanentlyDenied = onPermanentlyDenied;
		this.activity = activity;
		this.onDenied = onDenied;
		this.permissions = permissions;
	}

	public Object invoke(Object obj) {
		Map result = (Map) obj;
		result.getClass();
		Unit unit = Unit.INSTANCE;
		Function0 deniedHandler = onDenied;
		final int i = 0;
		// Built up front because both the plain-denial path and the settings recheck use it as
		// their denial action.
		AdShowGate d = new AdShowGate(deniedHandler, i);
		boolean allGranted = result.isEmpty();
		if (allGranted) {
			onAllGranted.invoke();
			return unit;
		}
		boolean allGrantedFlag = true;
		Iterator firstGranted = result.entrySet().iterator();
		for (; firstGranted.hasNext();) {
			Map.Entry entry = (Map.Entry) firstGranted.next();
			boolean granted = (Boolean) entry.getValue();
			if (!granted) {
				allGrantedFlag = false;
				break;
			}
		}
		if (allGrantedFlag) {
			onAllGranted.invoke();
			return unit;
		}
		boolean noEntries = result.isEmpty();
		if (!noEntries) {
			boolean shouldShowRationale = true;
			Iterator entries = result.entrySet().iterator();
			String entry;
			for (;;) {
				boolean hasNext = entries.hasNext();
				if (!hasNext) {
					break;
				}
				entry = (String) ((Map.Entry) entries.next()).getKey();
				AppCompatActivity hostActivity = activity;
				// Every key in the map is tested, and the loop stops at the first false. For
				// example, {CAMERA: false} with a rationale of true falls through to the denial
				// action below.
				shouldShowRationale = hostActivity.shouldShowRequestPermissionRationale(entry);
				if (!shouldShowRationale) {
					break;
				}
			}
			if (!shouldShowRationale) {
				Function0 permanentlyDeniedHandler = onPermanentlyDenied;
				if (permanentlyDeniedHandler != null) {
					permanentlyDeniedHandler.invoke();
				} else {
					PermissionsGrantedChecker checker = new PermissionsGrantedChecker(permissions, onAllGranted, d);
					Intent intent = new Intent();
					String settingsAction = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
					intent.setAction(settingsAction);
					String packageName = AppContext.get().getPackageName();
					String uriString = "package:" + packageName;
					Uri uri = Uri.parse(uriString);
					intent.setData(uri);
					ResultAdapter callbackAdapter = new ResultAdapter(checker, 8);
					// Whatever result comes back from settings, the checker asks the system
					// directly for each permission.
					PermissionRequester.launchIntent(activity, intent, callbackAdapter);
				}
				return unit;
			}
		}
		d.invoke();
		return unit;
	}
}
