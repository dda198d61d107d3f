/*
 * A Kotlin suspend lambda that carries five small coroutine bodies, chosen by kind. create clones
 * the lambda for a new continuation, and invoke runs the clone's invokeSuspend at once.
 * invokeSuspend does the work: it stops the conversion held in ConvertService.currentTask, does
 * nothing, returns the thread's Choreographer, or starts the analytics app-instance-id request,
 * reports the stored ad click counts and starts remote config. No body returns a suspension
 * marker, so each one finishes in a single call.
 */
package app.callback;

import android.view.Choreographer;

import app.ads.AdDayClicksTracker;
import app.analytics.FirebaseHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.executor.AnalyticsExecutor;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.ResultKt;
import kotlin.Unit;
import app.listeners.TaskCompleteListener;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.AnalyticsCallable;
import text.StringUtils;
import app.permissions.ViewUtils;

import com.selletra.video.convert.ConvertService;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.remoteconfig.RemoteConfigExtensionKt;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ConvertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses which of the five bodies runs, and create copies it into every new instance.
     */
    public final int kind;

    public ConvertCoroutine(int arity, int kind, Continuation completion) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Each branch makes a fresh instance with arity 2 and the
        // same kind, and any kind outside 0 to 3 becomes 4.
        switch (kind) {
            case 0: {
                return new ConvertCoroutine(2, 0, completion);
            }
            case 1: {
                return new ConvertCoroutine(2, 1, completion);
            }
            case 2: {
                return new ConvertCoroutine(2, 2, completion);
            }
            case 3: {
                return new ConvertCoroutine(2, 3, completion);
            }
            default: {
                return new ConvertCoroutine(2, 4, completion);
            }
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Builds a fresh instance for the continuation and runs it at once. Kinds 0, 1 and the
        // default discard invokeSuspend's result and return Unit, while kinds 2 and 3 return it,
        // which is the Choreographer. A first argument of the wrong scope type fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0: {
                ConvertCoroutine coroutine = (ConvertCoroutine) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ConvertCoroutine coroutine = (ConvertCoroutine) create((PointerInputScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                return ((ConvertCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((ConvertCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ConvertCoroutine coroutine = (ConvertCoroutine) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                // Rethrows the failure if the resumed result holds one, before any work is done.
                ResultKt.throwOnFailure(result);
                // currentTask is null when no conversion is registered, and then the stop is
                // skipped.
                ToolPanelView stopped = ConvertService.currentTask;
                if (stopped != null) {
                    stopped.stopConvert();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                // Choreographer.getInstance is per thread and throws IllegalStateException on a
                // thread without a Looper, so kinds 2 and 3 must run on a Looper thread.
                return Choreographer.getInstance();
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                return Choreographer.getInstance();
            }
            default: {
                ResultKt.throwOnFailure(result);
                FirebaseAnalytics analytics = (FirebaseAnalytics) FirebaseHelper.analyticsLazy.getValue();
                // Request the app instance id on the analytics executor.
                Task task;
                try {
                    AnalyticsExecutor executor;
                    // The executor is created once, under the FirebaseAnalytics class lock, so
                    // concurrent calls share it. It is built with 0, 1, 30 seconds and an
                    // ArrayBlockingQueue bounded at 100.
                    synchronized (FirebaseAnalytics.class) {
                        if (analytics.b == null) {
                            analytics.b = new AnalyticsExecutor(0, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(100));
                        }
                        executor = analytics.b;
                    }
                    task = Tasks.call(executor, new AnalyticsCallable(analytics, 1));
                } catch (RuntimeException e) {
                    f1_2 measurement = analytics.a;
                    measurement.e(new b1_2(measurement, "Failed to schedule task for getAppInstanceId", null));
                    // A scheduling failure is logged and turned into a failed Task, so the
                    // completion listener below is still attached.
                    task = Tasks.forException(e);
                }
                task.addOnCompleteListener(new TaskCompleteListener(26));

                AdDayClicksTracker tracker = AdDayClicksTracker.INSTANCE;
                // The stored value has the form "firstClickTime,clicks". For "500,3" the list is
                // ["500","3"], which gives 500L and 3. With fewer than two parts, get(1) throws
                // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
                List aClickClicksParam = StringUtils.split((String) AdDayClicksTracker.adDayClicksPref.getValue(tracker, AdDayClicksTracker.properties[0]), new String[]{","});
                Object firstClickTimeParam = aClickClicksParam.get(0);
                Object clicksParam = aClickClicksParam.get(1);
                long firstClickTimeValue = Long.parseLong((String)firstClickTimeParam);
                AdDayClicksTracker.reportDayClicks(
                        Integer.parseInt((String)clicksParam),
                        firstClickTimeValue
                );

                // Logs reportDays as it stands after the report call.
                ViewUtils.logDebug("AdDayClicks", new Object[]{"dayClicksReport=".concat(Arrays.toString(AdDayClicksTracker.reportDays.toArray(new Integer[0])))});
                // Remote config starts only after the analytics request and the click report.
                RemoteConfigExtensionKt.initRemoteConfig();
                return Unit.INSTANCE;
            }
        }
    }

}
