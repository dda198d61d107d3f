// [gen-sdk] Stand-in for media3's DefaultAnalyticsCollector (renamed events.AnalyticsCollector).
// Only the members the app calls; none of them loads, shows or sends anything.
package events;

public class AnalyticsCollector {
    public binding.CurveLayoutBinding periodTracker = new binding.CurveLayoutBinding();
    public media.MediaPlayer2 player;
    public void notifyPeriodEvent(Integer windowIndex, mediasource.PeriodId period, com.google.android.gms.internal.ads.eg1 event) { }
}
