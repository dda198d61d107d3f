// [gen-sdk] Stand-in for kotlinx's coroutine builders (renamed app.pipeline.Builders): launch(scope, context, block, mask) as BuildersKt.launch$default.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.pipeline;

public class Builders {
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) { return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, kotlinx.coroutines.CoroutineStart.DEFAULT, block); }
}
