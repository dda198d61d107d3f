// [gen-sdk] Stand-in for media3 sample data (renamed samples.SampleData).
// Only the members the app calls; none of them loads, shows or sends anything.
package samples;

public class SampleData {
    public Object data;
}
