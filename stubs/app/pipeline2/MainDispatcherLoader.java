// [gen-sdk] Stand-in for kotlinx's MainDispatcherLoader (renamed app.pipeline2.MainDispatcherLoader).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.pipeline2;

public class MainDispatcherLoader {
    public static kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
}
