/*
 * Holds four network flags as an immutable value, compared and hashed on all four.
 */
package work.constraints;

import text.HashUtils;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        // All four flags must match, so, for example, a validated and an unvalidated connection
        // are different states.
        return this.isConnected == networkState.isConnected &&
                this.isValidated == networkState.isValidated &&
                this.isMetered == networkState.isMetered &&
                this.isNotRoaming == networkState.isNotRoaming;
    }

    /**
     * Folds the flags as base-31 digits in field order: all true gives ((1*31+1)*31+1)*31+1 =
     * 30784, and only isConnected gives 31*31*31 = 29791.
     */
    public final int hashCode() {
        int connected = this.isConnected ? 1 : 0;
        int hash = connected * 31;
        int validated = this.isValidated ? 1 : 0;
        hash = (hash + validated) * 31;
        int metered = this.isMetered ? 1 : 0;
        hash = (hash + metered) * 31;
        int notRoaming = this.isNotRoaming ? 1 : 0;
        return hash + notRoaming;
    }

    public final String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("NetworkState(isConnected=")
                .append(this.isConnected)
                .append(", isValidated=")
                .append(this.isValidated)
                .append(", isMetered=")
                .append(this.isMetered)
                .append(", isNotRoaming="), this.isNotRoaming,
                ')');
    }
}
