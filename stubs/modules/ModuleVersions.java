// [gen-sdk] Stand-in for Google Play services' DynamiteModule.VersionPolicy.IVersions (renamed modules.ModuleVersions).
// Only the members the app calls; none of them loads, shows or sends anything.
package modules;

public interface ModuleVersions {
    int getRemoteVersion(android.content.Context context, String moduleId, boolean preferRemote);
    int getLocalVersion(android.content.Context context, String moduleId);
}
