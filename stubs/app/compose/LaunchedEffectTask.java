// Stands in for Compose runtime's internal LaunchedEffectImpl (the remembered object that the
// compiled LaunchedEffect stores): it launches the block in the composition's coroutine context
// when remembered and cancels it when forgotten or abandoned.
package app.compose;

import androidx.compose.runtime.RememberObserver;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchedEffectTask implements RememberObserver {
    private final CoroutineScope scope;
    private final Function2 task;
    private Job job;

    public LaunchedEffectTask(CoroutineContext parentContext, Function2 task) {
        this.scope = CoroutineScopeKt.CoroutineScope(parentContext);
        this.task = task;
    }

    @Override
    public void onRemembered() {
        if (job != null) {
            job.cancel(new CancellationException("Old job was still running!"));
        }
        job = BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    @Override
    public void onForgotten() {
        if (job != null) {
            job.cancel(new CancellationException("The coroutine scope left the composition"));
        }
        job = null;
    }

    @Override
    public void onAbandoned() {
        onForgotten();
    }
}
