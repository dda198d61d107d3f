/*
 * Forwards session queries to a NativeSessionHolder held in an atomic reference, and queues native
 * session opens on a deferred component. Until that reference is set, the info provider is NO_OP
 * and both flags read false.
 */
package app.crashlytics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import handlers.ComponentHandler;
import inject.DeferredComponent;
import model.SessionData;
import session.OpenSessionTask;
import text.StringUtils;

public final class NativeSessionHolder {
	public static final ProcessInfoProvider NO_OP = ProcessInfoProvider.INSTANCE;
	public final AtomicReference delegate = new AtomicReference(null);
	public final DeferredComponent eventRegistry;

	public ProcessInfoProvider getInfoProvider() {
		NativeSessionHolder holder = (NativeSessionHolder) delegate.get();
		return holder == null ? NO_OP : holder.getInfoProvider();
	}

	public boolean isDataCollectionEnabled() {
		NativeSessionHolder holder = (NativeSessionHolder) delegate.get();
		return holder != null && holder.isDataCollectionEnabled();
	}

	public boolean isSessionEnabled() {
		NativeSessionHolder holder = (NativeSessionHolder) delegate.get();
		return holder != null && holder.isSessionEnabled();
	}

	public NativeSessionHolder(DeferredComponent registry) {
		eventRegistry = registry;
		// Registers a ComponentHandler, tagged 19 and holding this holder, to run once the
		// registry's component is available.
		registry.whenAvailable(new ComponentHandler(this, 19));
	}

	public void deferOpenSession(String sessionId, long timestamp, SessionData sessionData) {
		String str = "Deferring native open session: ";
		String formatted = StringUtils.concat(str, sessionId);
		if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
			Log.v("FirebaseCrashlytics", formatted, null);
		}
		// The open does not happen now; the task carries the id, timestamp and data, and runs only
		// when the registry's component becomes available.
		OpenSessionTask openSessionTask = new OpenSessionTask(sessionId, timestamp, sessionData);
		eventRegistry.whenAvailable(openSessionTask);
	}
}
