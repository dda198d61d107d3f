// [gen-sdk] Stand-in for a view that follows the device fold state (renamed output.OutputSelector).
// Only the members the app calls; none of them loads, shows or sends anything.
package output;

public class OutputSelector {
    public output.OutputSelector.Settings settings = new Settings();
    public com.google.android.gms.internal.ads.q5 state;
    public fold.FoldHelper helper;
    public static class Settings {
        public boolean enabled;
    }
}
