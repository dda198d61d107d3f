// [gen-sdk] Stand-in for Google Play services' AppSet service proxy (renamed appset.AppSetServiceProxy): the remote binder.
// Only the members the app calls; none of them loads, shows or sends anything.
package appset;

public class AppSetServiceProxy {
    public android.os.IBinder remote;
}
