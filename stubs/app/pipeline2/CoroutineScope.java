// [gen-sdk] Stand-in for kotlinx's ContextScope (renamed app.pipeline2.CoroutineScope): a scope over a coroutine context.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.pipeline2;

public class CoroutineScope implements kotlinx.coroutines.CoroutineScope {
    public kotlin.coroutines.CoroutineContext context;
    public CoroutineScope(kotlin.coroutines.CoroutineContext context) { this.context = context; }
    public kotlin.coroutines.CoroutineContext getCoroutineContext() { return context; }
}
