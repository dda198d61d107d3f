// [gen-sdk] Stand-in for media3's NetworkTypeObserver (renamed mediacommon.NetworkTypeObserver): the current network type.
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public class NetworkTypeObserver {
    public java.util.concurrent.Executor executor = Runnable::run;
    public int networkType;
    public void updateNetworkType(int type) { networkType = type; }
}
