// [gen-sdk] Stand-in for a Firebase component provider (renamed services.ServiceProvider).
// Only the members the app calls; none of them loads, shows or sends anything.
package services;

public class ServiceProvider {
    public int kind;
    public ServiceProvider(int kind) { this.kind = kind; }
}
