// [gen-sdk] Stand-in for a marker interface of a shrunk library (renamed services.PlatformService).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public interface PlatformService {
}
