// [gen-sdk] Stand-in for Firebase Crashlytics' BreadcrumbSource (renamed breadcrumbs.BreadcrumbSource).
// Only the members the app calls; none of them loads, shows or sends anything.
package breadcrumbs;

public interface BreadcrumbSource {
    void registerEventReceiver(crash.BreadcrumbHandler receiver);
}
