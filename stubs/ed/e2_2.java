// [gen-sdk] Stand-in for a shrunk Google Mobile Ads class (AdRequest.Builder data: extras b, test devices d, custom targeting e, content url g, neighboring urls h).
// Only the members the app calls; none of them loads, shows or sends anything.
package ed;

public class e2_2 {
    public android.os.Bundle b = new android.os.Bundle();
    public java.util.HashSet<String> d = new java.util.HashSet<>();
    public android.os.Bundle e = new android.os.Bundle();
    public String g;
    public java.util.ArrayList h = new java.util.ArrayList();
}
