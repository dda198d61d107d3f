// [gen-sdk] Stand-in for Vungle's SDK initialization callback (renamed initialization.InitCallback).
// Only the members the app calls; none of them loads, shows or sends anything.
package initialization;

public interface InitCallback {
}
