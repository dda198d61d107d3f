/*
 * Gates work whose spec asks for requiredNetworkType 5 on the NetworkState values supplied by the
 * tracker. isConstrained returns true while that state fails the check, and getConstraintType
 * always reports 7.
 */
package constraint.controllers;

import android.os.Build;

import androidx.annotation.NonNull;

import logging.LogTagFactory;
import model.PassthroughAudioProcessor;
import work.constraints.NetworkState;
import trackers.ConstraintTrackers;

/**
 * ConstraintController for the metered network constraint.
 *
 */
public final class NetworkMeteredController extends ConstraintController {

    public static final String TAG = LogTagFactory.createTag("NetworkMeteredCtrlr");

    public final int constraintType;

    public NetworkMeteredController(@NonNull ConstraintTrackers tracker) {
        super(tracker);
        constraintType = 7;
    }

    @Override
    public final int getConstraintType() {
        return constraintType;
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull PassthroughAudioProcessor workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final boolean isConstrained(@NonNull Object state) {
        NetworkState networkState = (NetworkState) state;
        boolean isConstrained;
        // Below API 26 the metered flag is not consulted, so any connected network clears the
        // constraint, and the log line is written on every call in that range.
        if (Build.VERSION.SDK_INT < 26) {
            isConstrained = !networkState.isConnected;
            LogTagFactory.get().log(
                    TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        } else {
            // From API 26 only a connected, metered network clears it; a connected but unmetered
            // network still gives true.
            isConstrained = !networkState.isConnected || !networkState.isMetered;
        }
        return isConstrained;
    }
}
