package app.permissions;

import android.content.Context;

import app.AppContext;
import core.Unit;
import functions.Supplier;
import perms.PermissionChecks;

public final class PermissionsGrantedChecker implements Supplier {
	public final String[] permissions;
	public final Supplier onGranted;
	public final AdShowGate onDenied;

	public PermissionsGrantedChecker(String[] permissions, Supplier onGranted, AdShowGate onDenied) {
		this.permissions = permissions;
		this.onGranted = onGranted;
		this.onDenied = onDenied;
	}

	/**
	 * Calls onGranted only if every permission checks as granted, which is result 0. The first
	 * denied permission short-circuits to onDenied.
	 */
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
			int granted = PermissionChecks.checkSelf(context, obj);
			if (granted == 0) {
				++i;
			} else {
				onDenied.invoke();
				return unit;
			}
		}
	}
}
