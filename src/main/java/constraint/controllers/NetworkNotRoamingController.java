/*
 * Gates work whose spec asks for requiredNetworkType 4 on the NetworkState from the tracker.
 * isConstrained returns true unless the network is both connected and not roaming, on every API
 * level, and the reported constraint type is 7.
 */
package constraint.controllers;

import androidx.annotation.NonNull;

import logging.LogTagFactory;
import model.PassthroughAudioProcessor;
import work.constraints.NetworkState;
import trackers.ConstraintTrackers;

/**
 * ConstraintController for the not-roaming network constraint.
 *
 */
public final class NetworkNotRoamingController extends ConstraintController {

    static {
        LogTagFactory.createTag("NetworkNotRoamingCtrlr");
    }

    public final int constraintType;

    public NetworkNotRoamingController(@NonNull ConstraintTrackers tracker) {
        super(tracker);
        constraintType = 7;
    }

    @Override
    public final int getConstraintType() {
        return constraintType;
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull PassthroughAudioProcessor workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isConstrained(@NonNull Object state) {
        NetworkState networkState = (NetworkState) state;
        // Example: a connected but roaming network gives false || true, so the work stays
        // constrained.
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}
