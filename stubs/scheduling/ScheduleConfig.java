// Stand-in for Firebase datatransport's SchedulerConfig: the clock and one entry per priority.
package scheduling;

import java.util.Map;

public final class ScheduleConfig {
    public final timing.Clock clock;
    public final Map values;

    public ScheduleConfig(timing.Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
