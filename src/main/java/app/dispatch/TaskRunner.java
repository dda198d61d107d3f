/*
 * Runs one of many unrelated deferred tasks, chosen by an int kind and given two untyped arguments
 * that the chosen branch casts to the types it needs. The constructor only stores kind and the
 * arguments, and all the work happens in run on whichever thread executes the Runnable. Branches
 * share no state inside this class. Each one reads or changes fields of the objects it was given,
 * such as player state, surfaces, futures and providers, and several take a lock on those objects
 * while doing so.
 */
package app.dispatch;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.LongSparseArray;
import android.view.Surface;

import workimpl.ConstraintTrackingWorker;

import com.selletra.video.sticker.StickerView;
import com.google.android.gms.internal.ads.ib1;
import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.c9_2;
import com.inmobi.media.z6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import analytics.EventCollector;
import analytics.EventContext;
import async.PendingResult;
import audio.AudioBuffer;
import audiofocus.AudioManagerHolder;
import audiosink.AudioBufferSink;
import callbacks.ConnectivityReceiver;
import callbacks.PlayerCallbackHolder;
import channels.StateChannel;
import kotlin.Unit;
import components.DeferredProvider;
import components.LazySet;
import concurrent.ResultFuture;
import constraints.ConstraintController;
import constraints.ConstraintListener;
import constraintstate.ConstraintsMet;
import constraintstate.ConstraintsNotMet;
import constraintstate.ConstraintsState;
import constrainttracking.ConstraintTracker;
import devicestate.StateNotifier;
import devicestate.WakeLockHelper;
import functions.StateTransform;
import futures.CancellationMarker;
import futures.SettableResult;
import inject.DeferredHandler;
import inject.InstanceProvider;
import mediacommon.LooperHandler;
import mediacommon.NetworkTypeObserver;
import mediacommon.ReadySignal;
import mediacommon.StateDispatch;
import mediacommon.ValueConsumer;
import mediacommon.WakeLockTask;
import operations.PendingOperation;
import player.PlayerImpl;
import player.PlayerListenerBridge;
import player.PlayerUpdate;
import player.VideoSizeEvent;
import render.GlRenderer;
import render.ClockSource;
import results.RetryResult;
import scheduling.ScheduledTask;
import scheduling.TaskScheduler;
import app.sticker.Sticker;
import support.MediaPeriodKey;
import checks.Preconditions;
import support.TrackHandler;
import surface.SurfaceTextureHolder;
import tasks.EventTask;
import tasks.FutureHolder;
import threading.PriorityThreadFactory;
import threading.TaskFuture;
import tracks.TrackPayload;
import transition.TransitionContainer;
import transition.TransitionOperation;
import video.VideoSize;
import videoplayback.VideoRenderer;
import videoplayback.VideoSizeListener;
import views.ViewCompatStatics;
import views.ViewEntry;
import work.ValueSupplier;
import workimpl.WorkForegroundRunnable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Each value from 0 to 28 has its own case, and every other value,
     * negative ones included, takes the default wake-lock branch.
     */
    public final int kind;
    /**
     * Untyped arguments that each branch casts to its own expected types. Objects of the wrong
     * type fail only when run executes, with a ClassCastException.
     */
    public final Object first, second;
    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override public final void run() {
        switch (kind) {
            case 0: z6_2.a((z6_2) first, (c9_2) second); break;
            case 1: InMobiSdk.c((SdkInitializationListener) first, (String) second); break;
            case 2: ((AudioBufferSink) first).queueBuffer((AudioBuffer) second); break;
            // Case 3 passes second to the consumer uncast, so any object is accepted here.
            case 3: ((ValueConsumer) first).accept(second); break;
            case 4: ((TrackHandler) first).handleTrack((TrackPayload) second); break;
            case 5: {
                // For every listener in the list, computes a constraint state from the tracker's
                // current state and sends it on that listener's channel. An empty list sends
                // nothing.
                List mappings = (List) first;
                ConstraintTracker event = (ConstraintTracker) second;
                for (ConstraintListener mapping : (List<ConstraintListener>) mappings) {
                    Object state = event.currentState;
                    ConstraintController matcher = mapping.controller;
                    // A constrained state yields a new ConstraintsNotMet carrying the controller's
                    // reason. Otherwise the shared ConstraintsMet instance is sent.
                    ConstraintsState element = matcher.isConstrained(state)
                                         ? new ConstraintsNotMet(matcher.reason())
                                        : ConstraintsMet.INSTANCE;
                    StateChannel channel = mapping.channel;
                    channel.send(element);
                }
                break;
            }
            case 6: ((StickerView) first).addSticker((Sticker) second); break;
            case 7: {
                TransitionContainer view = (TransitionContainer) first;
                PendingOperation operation = (TransitionOperation) second;
                // The transition is ended before the operation completes, so anything waiting on
                // the operation runs only after the view's transition is over.
                view.container.endViewTransition(view.view);
                operation.complete();
                break;
            }
            case 8: {
                WorkForegroundRunnable runnable = (WorkForegroundRunnable) first;
                SettableResult result = (SettableResult) second;
                // If the runnable's own future already holds a CancellationMarker, the result is
                // cancelled and the worker is never asked for foreground info. Otherwise the
                // result follows the future that getForegroundInfoAsync returns.
                if (!(runnable.future.value instanceof CancellationMarker)) {
                    result.setFuture(runnable.worker.getForegroundInfoAsync());
                } else {
                    result.cancel(true);
                }
                break;
            }
            case 9: {
                f4_2 holder = (f4_2) first;
                VideoSize newSize = (VideoSize) second;
                ((VideoRenderer) holder.c).videoSizeListener.onVideoSizeChanged(newSize);
                break;
            }
            case 10: ((VideoSizeListener) first).onVideoSizeChanged((VideoSize) second); break;
            case 11: {
                PlayerCallbackHolder holder = (PlayerCallbackHolder) first;
                VideoSize newSize = (VideoSize) second;
                PlayerListenerBridge bridge = holder.listener;
                PlayerImpl player = bridge.player;
                // The size is stored on the player before event 25 is sent, so a listener that
                // reads player.videoSize while handling the event sees the new value.
                player.videoSize = newSize;
                player.listeners.sendEvent(25, new VideoSizeEvent(newSize));
                break;
            }
            case 12: {
                PlayerCallbackHolder holder = (PlayerCallbackHolder) first;
                ib1 update = (ib1) second;
                // Acquires the update's monitor so that its state is visible before it is read.
                synchronized (update) {}
                PlayerListenerBridge bridge = holder.listener;
                EventCollector collector = bridge.player.analytics;
                // The event context is built for the period the collector's tracker currently
                // holds. The update is then dispatched under 1020, wrapped in an EventTask built
                // with 23.
                EventContext eventContext = collector.createEventContext((MediaPeriodKey) collector.periodTracker.currentPeriod);
                collector.dispatch(eventContext, 1020, new EventTask(eventContext, update, 23));
                break;
            }
            case 13: {
                PlayerCallbackHolder holder = (PlayerCallbackHolder) first;
                PlayerUpdate update = (PlayerUpdate) second;
                PlayerListenerBridge bridge = holder.listener;
                StateNotifier.dispatch(bridge.player.updateRegistry, update);
                break;
            }
            case 14: {
                DeferredProvider deferred = (DeferredProvider) first;
                InstanceProvider vBackend = (InstanceProvider) second;
                // A delegate other than EMPTY means a backend was already supplied. In that case
                // Preconditions.fail is called and the delegate is left unchanged.
                if (deferred.delegate == DeferredProvider.EMPTY) {
                    DeferredHandler aListener;
                    // The handler is taken and the field cleared under the provider's lock,
                    // together with the delegate swap, so a given handler is taken by at most one
                    // call.
                    synchronized (deferred) {
                        aListener = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = vBackend;
                    }

                    // The handler runs after the lock is released, so its code does not execute
                    // while holding the provider's monitor.
                    aListener.handle(vBackend);
                } else {
                    Preconditions.fail("provide() can be called only once.");
                }
                break;
            }
            case 15: {
                LazySet set = (LazySet) first;
                InstanceProvider thisEntry = (InstanceProvider) second;
                synchronized (set) {
                    // While values is still null, the provider is queued in pendingProviders. Once
                    // values exists, the provider is resolved at once with get() and its instance
                    // is added. The check and the add share the set's lock, so a provider cannot
                    // slip between the two states.
                    if (set.values == null) {
                        set.pendingProviders.add(thisEntry);
                    } else {
                        set.values.add(thisEntry.get());
                    }
                }
                break;
            }
            case 16: {
                SurfaceTextureHolder holder = (SurfaceTextureHolder) first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                // The previous texture and surface are kept so that they can be released after
                // every player has moved to the new surface.
                SurfaceTexture oldTexture = holder.surfaceTexture;
                Surface        oldSurface = holder.surface;
                final Surface surface = new Surface(surfaceTexture);
                holder.surfaceTexture = surfaceTexture;
                holder.surface = surface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile cause no ConcurrentModificationException.
                for (PlayerListenerBridge listener : (CopyOnWriteArrayList<PlayerListenerBridge>) holder.listeners) {
                    listener.player.setVideoSurface(surface);
                }
                // Release comes only after the players have switched, so none of them is left
                // holding a released surface. On the first call both old values are null and
                // nothing is released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 17: {
                PriorityThreadFactory aTag = (PriorityThreadFactory) first;
                Runnable aRunnable = (Runnable) second;
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, so they cover all of its work. A null policy leaves the thread's existing
                // policy in place.
                Process.setThreadPriority(aTag.priority);
                StrictMode.ThreadPolicy policy = aTag.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                aRunnable.run();
                break;
            }
            case 18: {
                Callable callable = (Callable) first;
                ResultFuture foregroundFuture = (TaskFuture) ((FutureHolder) second).future;
                // The future receives the callable's value, or its exception if call throws. Only
                // Exception is caught, so an Error propagates and leaves the future unset.
                try {
                    Object value = callable.call();
                    foregroundFuture.set(value);
                } catch (Exception e) {
                    foregroundFuture.setException(e);
                }
                break;
            }
            // Completes the scheduled task with Kotlin's Unit as its value.
            case 19: ((TaskScheduler) first).complete((ScheduledTask) second, Unit.INSTANCE); break;
            case 20: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) first;
                PendingResult innerFuture = (PendingResult) second;
                // Under the worker's f lock, h is set to a new RetryResult when g is true.
                // Otherwise h is chained to the inner future and completes with it.
                synchronized (constraintTrackingWorker.f) {
                    if (constraintTrackingWorker.g) {
                        SettableResult future = constraintTrackingWorker.h;
                        future.set(new RetryResult());
                    } else {
                        constraintTrackingWorker.h.setFuture(innerFuture);
                    }
                }
                break;
            }
            case 21: {
                ValueSupplier supplier = (ValueSupplier) first;
                TaskCompletionSource completionSource = (TaskCompletionSource) second;
                // Mirrors case 18 for a Play services TaskCompletionSource: the supplier's value
                // becomes the task result, and any Exception becomes its failure.
                try {
                    Object value = supplier.compute();
                    completionSource.setResult(value);
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                break;
            }
            case 22: {
                Context context = (Context) first;
                ReadySignal callback = (ReadySignal) second;
                // The AudioManager is stored in the static holder before the signal opens, so any
                // thread released by open() finds the field already set.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                callback.open();
                break;
            }
            case 23: {
                GlRenderer renderer = (GlRenderer) first;
                ClockSource source = (ClockSource) second;
                // Any previous program is released and cleared before the new source is installed.
                // Then programChanged is set and a render is requested on the surface view.
                if (renderer.program != null)  {
                    renderer.program.release();
                    renderer.program = null;
                }
                renderer.program = source;
                renderer.programChanged = true;
                renderer.surfaceView.requestRender();
                break;
            }
            case 24: ((GlRenderer) first).surfaceSink.setSurface((Surface) second); break;
            case 25: ViewCompatStatics.apply((ViewEntry) first, (LongSparseArray) second); break;
            case 26: {
                m11 stateHolder = (m11) first;
                StateTransform task = (StateTransform) second;
                // The transformed state is stored before posting, so the stored state is updated
                // even when the post is skipped.
                Object lastState = stateHolder.f;
                Object nextState = task.apply(lastState);
                stateHolder.f = nextState;
                // Dispatch the next state.
                StateDispatch handlerTask = new StateDispatch(stateHolder, nextState, 1);
                LooperHandler looperHandler = (LooperHandler) stateHolder.c;
                // The dispatch is posted only while the handler's looper thread is alive. After
                // that thread finishes, the new state is kept but no StateDispatch is queued.
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(handlerTask);
                }
                break;
            }
            case 27: {
                NetworkTypeObserver observer = (NetworkTypeObserver) first;
                Context context = (Context) second;
                // Registers a ConnectivityReceiver bound to the observer for the
                // connectivity-change broadcast action.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new ConnectivityReceiver(observer, 12), filter);
                break;
            }
            case 28: {
                ConnectivityReceiver instance = (ConnectivityReceiver) first;
                Context context1 = (Context) second;
                NetworkTypeObserver registrar = (NetworkTypeObserver) instance.observer;
                ConnectivityManager connectivityManager = (ConnectivityManager) context1.getSystemService("connectivity");
                // nType stays 0 when there is no ConnectivityManager or when reading the active
                // network throws a SecurityException.
                int nType = 0;
                // Maps the active network to a network type code.
                detect:
                {
                    if (connectivityManager == null) {
                        break detect;
                    }
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        break detect;
                    }
                    // No active network, or one that is not connected, gives 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        nType = 1;
                        break detect;
                    }
                    int type = activeNetworkInfo.getType();
                    // getType 1, ConnectivityManager.TYPE_WIFI, gives 2.
                    if (type == 1) {
                        nType = 2;
                        break detect;
                    }
                    // Types other than mobile (0) and its DUN (4) and HIPRI (5) variants are
                    // mapped directly: WiMAX (6) gives 5, ethernet (9) gives 7, and every other
                    // type gives 8. Mobile types go on to the subtype check.
                    if (type != 0 && type != 4 && type != 5) {
                        if (type == 6) {
                            nType = 5;
                        } else if (type == 9) {
                            nType = 7;
                        } else {
                            nType = 8;
                        }
                        break detect;
                    }
                    // GPRS (1) and EDGE (2) give 3, and the listed subtypes from 3 to 17 give 4.
                    // LTE (13) gives 5 and IWLAN (18) gives 2. NR (20) gives 9 only on API 29 or
                    // later and otherwise leaves 0, and any unlisted subtype gives 6. For example,
                    // a mobile link with subtype 13 leaves the block with nType 5.
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                            nType = 3;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            nType = 4;
                            break;
                        case 13:
                            nType = 5;
                            break;
                        case 18:
                            nType = 2;
                            break;
                        case 20:
                            if (Build.VERSION.SDK_INT >= 29) {
                                nType = 9;
                            }
                            break;
                        default:
                            nType = 6;
                            break;
                    }
                }
                // On API 31 or later, a result of 5 is not reported directly. A ud0 built from the
                // registrar is registered on the registrar's executor and then unregistered, and 5
                // is reported only if that throws a RuntimeException. Every other result goes
                // straight to updateNetworkType.
                if (Build.VERSION.SDK_INT >= 31 && nType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context1.getSystemService("phone");
                        ud0 telephonyCallback = new ud0(registrar, 1);
                        telephonyManager.registerTelephonyCallback(registrar.executor, telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException e) {
                        registrar.updateNetworkType(5);
                    }
                } else {
                    registrar.updateNetworkType(nType);
                }
                break;
            }
            default: {
                // Every kind not matched above lands here. A new named thread runs a WakeLockTask
                // with the helper and the flag only while the flag is true, and nothing happens
                // when it is false.
                np0 wakeLockOwner = (np0) first;
                AtomicBoolean n = (AtomicBoolean) second;
                WakeLockHelper manager = (WakeLockHelper) wakeLockOwner.c;
                if (n.get()) {
                    new Thread(new WakeLockTask(0, manager, n),
                            "ExoPlayer:WakeLockManager").start();
                }
                break;
            }
        }
    }
    
}
