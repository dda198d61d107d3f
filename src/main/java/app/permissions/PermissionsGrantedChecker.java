/*
 * Rechecks a list of permissions against their current grant state. It runs onGranted when every
 * permission is held, or runs the denial action at the first one that is not. An empty array
 * counts as all granted.
 */
package app.permissions;

import android.content.Context;

import core.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;

public final class PermissionsGrantedChecker implements Function0 {
	public final String[] permissions;
	public final Function0 onGranted;
	public final AdShowGate onDenied;

	public PermissionsGrantedChecker(String[] permissions, Function0 onGranted, AdShowGate onDenied) {
		this.permissions = permissions;
		this.onGranted = onGranted;
		this.onDenied = onDenied;
	}

	public Object invoke() {
		String[] arr = permissions;
		Unit unit = Unit.INSTANCE;
		arr.getClass();
		int i = 0;
		while (true) {
			int length = arr.length;
			if (i >= length) {
				onGranted.invoke();
				return unit;
			}
			String obj = arr[i];
			obj.getClass();
			Context context = AppContext.get();
			int granted = ContextCompat.checkSelfPermission(context, obj);
			// 0 is PackageManager.PERMISSION_GRANTED; any other value stops the scan.
			if (granted == 0) {
				++i;
			} else {
				onDenied.invoke();
				return unit;
			}
		}
	}
}
