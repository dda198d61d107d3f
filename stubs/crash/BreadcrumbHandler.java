// [gen-sdk] Stand-in for Firebase Crashlytics' breadcrumb handler (renamed crash.BreadcrumbHandler): its core.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class BreadcrumbHandler {
    public crash.CrashCore core = new crash.CrashCore();
}
