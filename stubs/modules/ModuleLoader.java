// [gen-sdk] Stand-in for Google Play services' DynamiteModule version lookup (renamed modules.ModuleLoader); no module is installed on the host, so every version is 0.
// Only the members the app calls; none of them loads, shows or sends anything.
package modules;

public class ModuleLoader {
    public static int getRemoteVersion(android.content.Context context, String moduleId, boolean preferRemote) { return 0; }
    public static int getLocalVersion(android.content.Context context, String moduleId) { return 0; }
}
