/*
 * Converts a rollout snapshot into assignment records and swaps them into the metadata store's
 * assignment list. Every entry is converted before the list is touched. A snapshot of the new list
 * goes to the store's task queue only when replace reports a change, so an unchanged state queues
 * no work.
 */
package app.crashlytics;

import android.util.Log;

import assignments.Assignment;
import assignments.AssignmentData;
import collections.CollectionUtils;
import encoding.Encoder;
import metadata.MetadataStore;
import rollouts.RolloutEntryData;
import rollouts.RolloutSnapshot;
import state.AssignmentList;
import worker.TaskQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RolloutStateUpdater {
	public final MetadataStore rolloutStore;

	public RolloutStateUpdater(MetadataStore store) {
		rolloutStore = store;
	}

	public void updateRolloutAssignments(RolloutSnapshot rolloutsState) {
		MetadataStore store = rolloutStore;
		Iterable rollouts = rolloutsState.entries;
		ArrayList newRollouts = new ArrayList(CollectionUtils.sizeOrDefault(rollouts, 10));
		Iterator iterator = rollouts.iterator();
		while (true) {
			RolloutEntryData rolloutInfo;
			if (!iterator.hasNext()) {
				List list = newRollouts;
				AssignmentList assignmentList = (AssignmentList) store.assignmentList;
				// Replace and snapshot both run under the list's lock, so no other thread holding
				// that lock can change the list between them.
				synchronized (assignmentList) {
					if (((AssignmentList) store.assignmentList).replace(list)) {
						List rolloutsList = ((AssignmentList) store.assignmentList).snapshot();
						TaskQueue taskQueue = (TaskQueue) store.taskQueue;
						taskQueue.submit(new com.vungle.ads.internal.executor.a_2(3, store, rolloutsList));
					}
				}
				String name = "FirebaseCrashlytics";
				String msg = "Updated Crashlytics Rollout State";
				if (Log.isLoggable(name, Log.DEBUG)) {
					Log.d(name, msg, null);
				}
				return;
			}
			Object next = iterator.next();
			rolloutInfo = (RolloutEntryData) next;
			String rolloutId = rolloutInfo.rolloutId;
			String variantId = rolloutInfo.variantId;
			String value = rolloutInfo.value;
			String key = rolloutInfo.key;
			long timestamp = rolloutInfo.timestamp;
			Encoder encoder = Assignment.ENCODER;
			AssignmentData info;
			String str;
			// Values longer than 256 characters are cut to their first 256, so a 300-character
			// value keeps characters 0 to 255.
			if (value.length() > 256) {
				str = value.substring(0, 256);
			} else {
				str = value;
			}
			info = new AssignmentData(rolloutId, variantId, str, key, timestamp);
			newRollouts.add(info);
		}
	}
}
