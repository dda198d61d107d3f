// [gen-sdk] Stand-in for Google Play services' DynamiteModule.VersionPolicy (renamed modules.VersionPolicy).
// Only the members the app calls; none of them loads, shows or sends anything.
package modules;

public interface VersionPolicy {
    com.google.android.gms.internal.ads.p_2 checkModuleVersion(android.content.Context context, String moduleId, modules.ModuleVersions versions);
}
