// Stand-in for Google datatransport's DefaultScheduler (renamed scheduling.EventScheduler): the
// backend registry, the store's critical-section guard, the event store and the upload scheduler.
// Nothing is ever sent here.
package scheduling;

import guard.GuardedSection;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("DefaultScheduler");

    public interface Guard {
        Object runCriticalSection(GuardedSection section);
    }

    public final Map<String, Object> backendRegistry = new HashMap<>();
    public Guard guard = GuardedSection::execute;
    public store.EventStore eventStore;
    public runtime.UploadScheduler workScheduler;
}
