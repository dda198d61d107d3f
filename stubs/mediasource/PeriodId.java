// [gen-sdk] Stand-in for media3's MediaPeriodId (renamed mediasource.PeriodId).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediasource;

public class PeriodId {
}
