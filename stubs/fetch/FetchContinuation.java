// [gen-sdk] Stand-in for Firebase Remote Config's fetch step (renamed fetch.FetchContinuation): this build has no network, so the fetch fails at once.
// Only the members the app calls; none of them loads, shows or sends anything.
package fetch;

public class FetchContinuation implements com.google.android.gms.tasks.Continuation {
    public configimpl.ConfigFetcher fetcher;
    public long minimumFetchIntervalSeconds;
    public java.util.Map headers;
    public FetchContinuation(configimpl.ConfigFetcher fetcher, long minimumFetchIntervalSeconds, java.util.Map headers) { this.fetcher = fetcher; this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds; this.headers = headers; }
    public Object then(com.google.android.gms.tasks.Task task) { return com.google.android.gms.tasks.Tasks.forException(new java.io.IOException("Remote config fetch is not available in this build")); }
}
