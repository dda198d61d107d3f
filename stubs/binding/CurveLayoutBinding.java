// [gen-sdk] Stand-in for media3's MediaPeriodQueueTracker (renamed binding.CurveLayoutBinding; not a view binding): the period queue, first/last/current period and timeline.
// Only the members the app calls; none of them loads, shows or sends anything.
package binding;

public class CurveLayoutBinding {
    public Object queue;
    public Object firstPeriod;
    public Object lastPeriod;
    public Object currentPeriod;
    public Object timeline;
    public static Object resolveCurrent(media.MediaPlayer2 player, collect.SequenceList queue, mediasource.PeriodId first, media.TimelineSnapshot timeline) { return first; }
    public void refresh(Object timeline) { this.timeline = timeline; }
}
