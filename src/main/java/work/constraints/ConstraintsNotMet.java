/*
 * A constraint state meaning that constraints are unmet; it carries an int reason and is compared
 * and hashed by that reason alone.
 */
package work.constraints;

import text.StringBuilderUtils;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        return this == obj
                || ((obj instanceof ConstraintsNotMet)
                && this.reason == ((ConstraintsNotMet) obj).reason);
    }

    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
