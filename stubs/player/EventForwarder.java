// [gen-sdk] Stand-in for a media3 event forwarder (renamed player.EventForwarder).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class EventForwarder {
    public com.google.android.gms.internal.ads.qc1 owner;
}
