// [gen-sdk] Stand-in for Firebase Remote Config's ConfigFetchHandler (renamed configimpl.ConfigFetcher): metadata, headers, fetched cache, executor.
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

public class ConfigFetcher {
    public configimpl.FetchMetadata metadata = new configimpl.FetchMetadata();
    public java.util.Map<String, String> customHeaders = new java.util.HashMap<>();
    public configimpl.FetchedCache fetchedCache = new configimpl.FetchedCache();
    public java.util.concurrent.Executor executor = Runnable::run;
}
