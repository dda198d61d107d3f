// [gen-sdk] Stand-in for Google Play services' AppSet client (renamed appset.AppSetClient).
// Only the members the app calls; none of them loads, shows or sends anything.
package appset;

public class AppSetClient {
    public Object getService() { return null; }
}
