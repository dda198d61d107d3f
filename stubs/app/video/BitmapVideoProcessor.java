// [gen-sdk] Stand-in for a processor that loads frames through Glide in a coroutine (renamed app.video.BitmapVideoProcessor): current request builder and job.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.video;

public class BitmapVideoProcessor {
    public Object requestBuilder;
    public Object job;
    public kotlinx.coroutines.CoroutineScope coroutineScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
    public kotlinx.coroutines.CoroutineScope scope() { return coroutineScope; }
}
