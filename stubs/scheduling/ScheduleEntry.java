// Stand-in for Firebase datatransport's SchedulerConfig.ConfigValue: delta, max allowed delay and
// flags of one priority.
package scheduling;

import java.util.Set;

public final class ScheduleEntry {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ScheduleEntry(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
