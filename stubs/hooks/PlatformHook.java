// [gen-sdk] Stand-in for a marker interface of a shrunk library (renamed hooks.PlatformHook).
// Only the members the app calls; none of them loads, shows or sends anything.
package hooks;

public interface PlatformHook {
}
