// [gen-sdk] Stand-in for a scheduled task (renamed scheduling.ScheduledTask).
// Only the members the app calls; none of them loads, shows or sends anything.
package scheduling;

public class ScheduledTask {
}
