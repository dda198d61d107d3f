/*
 * One controller class covers several constraints, picked by mode. Modes 0 and 1 and any unlisted
 * value read a Boolean state, while modes 2 and 3 read NetworkState. The mode fixes both the
 * WorkSpec field matchesWorkSpec compares and how isConstrained reads the state. The StateTracker
 * constructor forces mode 1 with constraint type 5.
 */
package constraint.controllers;

import android.os.Build;

import androidx.annotation.NonNull;

import model.PassthroughAudioProcessor;
import work.constraints.NetworkState;
import trackers.ConstraintTrackers;
import trackers.StateTracker;

/**
 * ConstraintController whose checks depend on a mode: modes 2 and 3 check the network state,
 * the other modes check a boolean state.
 */
public final class StateConstraintController extends ConstraintController {

    public final int mode;
    public final int constraintType;

    public StateConstraintController(@NonNull ConstraintTrackers trackers, int mode) {
        super(trackers);
        this.mode = mode;
        // Maps mode to the reported type: 2 and 3 give 7, 4 gives 9, and every other mode,
        // including 0 and 1, gives 6.
        switch (mode) {
            case 2:
                constraintType = 7;
                break;
            case 3:
                constraintType = 7;
                break;
            case 4:
                constraintType = 9;
                break;
            default:
                constraintType = 6;
                break;
        }
    }

    public StateConstraintController(@NonNull StateTracker tracker) {
        super(tracker);
        mode = 1;
        constraintType = 5;
    }

    @Override
    public final int getConstraintType() {
        // Every branch returns the same field, so the result depends only on what the constructor
        // stored.
        switch (mode) {
            case 0:
                return constraintType;
            case 1:
                return constraintType;
            case 2:
                return constraintType;
            case 3:
                return constraintType;
            default:
                return constraintType;
        }
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull PassthroughAudioProcessor workSpec) {
        switch (mode) {
            case 0:
                return workSpec.constraints.requiresCharging;

            case 1:
                return workSpec.constraints.requiresBatteryNotLow;

            case 2:
                return workSpec.constraints.requiredNetworkType == 2;

            case 3:
                // Mode 3 matches network type 3, and also type 6 on API 30 or higher; below 30 a
                // type-6 spec does not match.
                return workSpec.constraints.requiredNetworkType == 3 || ((Build.VERSION.SDK_INT >= 30) && (workSpec.constraints.requiredNetworkType == 6));

            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(@NonNull Object state) {
        boolean value;
        switch (mode) {
            case 0:
                // In modes 0 and 1 and the default branch the state must be a Boolean; any other
                // type makes the cast throw ClassCastException.
                value = (Boolean) state;
                break;

            case 1:
                value = (Boolean) state;
                break;

            case 2:
                NetworkState networkState = (NetworkState) state;
                // isValidated only matters for API 26+.
                if (Build.VERSION.SDK_INT >= 26) {
                    value = networkState.isConnected && networkState.isValidated;
                } else {
                    value = networkState.isConnected;
                }
                break;

            case 3:
                NetworkState networkState2 = (NetworkState) state;
                // Mode 3 returns directly and skips the final negation: it is constrained when
                // disconnected or metered, so only a connected, unmetered network clears it.
                return !networkState2.isConnected || networkState2.isMetered;

            default:
                value = (Boolean) state;
                break;
        }
        return !value; // Constrained when the value is false.
    }
}
