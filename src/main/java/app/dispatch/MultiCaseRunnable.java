/*
 * Holds three untyped references and a mode, and run casts them to the types that mode expects
 * before acting. Callers must pair each mode with objects of matching runtime types, or run throws
 * ClassCastException. Modes 0 to 6 forward to static methods on other classes. Modes 7 to 16 run
 * inline bodies: emoji font loading, ending an export session, event dispatch, intent handling,
 * task chaining, personalization logging, bitmap delivery, export and period state updates, and
 * surface draw syncing. Any other mode value, negative ones included, runs the default
 * surface-sync body.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import com.google.android.gms.internal.ads.b7_2;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.qc1;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.S0;
import com.inmobi.media.ec_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.m6;
import com.inmobi.media.pf_2;
import com.inmobi.media.r2_2;
import com.inmobi.media.v6;
import com.inmobi.media.we_2;
import com.inmobi.media.ze_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import analytics.AnalyticsLogger;
import analytics.AnalyticsLoggerImpl;

import binding.CurveLayoutBinding;

import app.media.bridge.MultiTypeHandler;
import app.media.bridge.WindowInsetsHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import collect.ArraySequenceList;
import collect.ListBuilder;
import collect.SequenceList;

import app.compat.ResourceUtils;

import config.ConfigSnapshot;

import continuation.CompletionContinuation;

import emoji.EmojiFontConfig;
import emoji.FontMetadataLoader;
import emoji.FontRequestLoader;
import emoji.LoaderCallback;

import events.AnalyticsCollector;

import app.speed.SpeedCurveTask;

import app.util2.ColorStateListFactory;

import helpers.ListUtils;

import image.BitmapCallback;

import inject.ComponentProvider;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import media.EventData;
import media.FrameInfo;
import media.MediaPlayer2;
import media.TimelineSnapshot;

import mediasource.PeriodId;

import org.json.JSONObject;

import personalization.PersonalizationHandler;

import playback.EventDispatcher;
import playback.ListenerEvent;
import playback.PlaybackController;

import player.EventForwarder;
import player.ExoPlayer2;
import player.FrameCallback;

import surface.SurfaceSyncCompat;

import sync.SyncCompleteCallback;

import tasks.TaskCallable;

import tracking.PersonalizationTracker;

import transformer.BitmapSink;
import transformer.ExportCallback;
import transformer.ExportInfo;
import transformer.ExportRequest;
import transformer.ExportState;

import viewcompat.SurfaceControlCompat;
import viewcompat.TransactionFactory;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class MultiCaseRunnable implements Runnable {

    public final int mode;
    /**
     * The meaning and type of these three references depend entirely on mode. The casts in run are
     * the only check on them.
     */
    public final Object target, argument, extra;
    public MultiCaseRunnable(Object target, Object argument, Object extra, int mode) {
        this.mode = mode; this.target = target; this.argument = argument; this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case casts its fields itself, so a type mismatch shows up only when run executes,
        // on whatever thread runs it.
        switch (mode) {
            case 0: { S0.a((S0) target, (Function0) argument, (Function1) extra); break; }
            case 1: { m6.a((m6) target, (ec_2) argument, (Context) extra); break; }
            case 2: { pf_2.a((AdConfig.WebAssetCacheConfig) target, (pf_2) argument, (Context) extra); break; }
            case 3: { r2_2.a((l2_2) target, (r2_2) argument, (Handler) extra); break; }
            case 4: { v6.a((ec_2) target, (v6) argument, (String) extra); break; }
            case 5: { we_2.a((S0) target, (we_2) argument, (InMobiAdRequestStatus) extra); break; }
            // Mode 6 is the only forwarding case that calls a method named b rather than a.
            case 6: { ze_2.b((InMobiUnifiedIdInterface) target, (JSONObject) argument, (Error) extra); break; }
            case 7: {
                final FontRequestLoader fontRequestLoader = (FontRequestLoader) target;
                ColorStateListFactory colorStateListFactory = (ColorStateListFactory) argument;
                final ThreadPoolExecutor finalThreadPoolExecutor = (ThreadPoolExecutor) extra;
                // The whole load sits in the try. A missing font config and any exception from
                // reading or loading it both reach onLoadFailed, and the executor is then shut
                // down.
                try {
                    final EmojiFontConfig fontConfig = (EmojiFontConfig) ResourceUtils.getEmojiFontConfig(fontRequestLoader.context);
                    if (fontConfig != null) {
                        final FontMetadataLoader metadataLoader = (FontMetadataLoader) fontConfig.loader;
                        Object obj = metadataLoader.lock;
                        // The executor is stored while holding the loader's lock object. load is
                        // then called after the lock is released.
                        synchronized (obj) {
                            metadataLoader.executor =  finalThreadPoolExecutor;
                        }
                        // The callback gets the same factory and executor, so results of a
                        // successful load reach the factory through it.
                        fontConfig.loader.load(new LoaderCallback(colorStateListFactory, finalThreadPoolExecutor));
                    } else {
                        // A missing config is turned into an exception so it takes the same
                        // failure path as a failed load.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable th) {
                    colorStateListFactory.onLoadFailed(th);
                    // The executor is shut down only on failure. On success it stays with the
                    // loader and callback and is not shut down here.
                    finalThreadPoolExecutor.shutdown();
                    break;
                }
                break;
            }
            case 8: {
                final SpeedCurveTask exportSession = (SpeedCurveTask) target;
                final uu timeoutTask = (uu) argument;
                final File file = (File) extra;
                // The pending timeout task is removed first, so it no longer fires after the
                // session is finished here.
                exportSession.mainHandler.removeCallbacks(timeoutTask);
                // The transformer is cancelled only when the session was cancelled or holds an
                // error. Either way, the reference is cleared next.
                if (exportSession.cancelled.get() || exportSession.error != null) {
                    final x6.r1_2 transformer = exportSession.transformer;
                    if (transformer != null) {
                        transformer.cancel();
                    }
                }
                exportSession.transformer = null;
                // The output file is deleted only on cancellation or error. A session with neither
                // keeps its file.
                if (exportSession.cancelled.get() || exportSession.error != null) {
                    file.delete();
                    break;
                }
                break;
            }
            case 9: {
                final PlaybackController playbackController = (PlaybackController) target;
                EventDispatcher eventDispatcher = (EventDispatcher) argument;
                EventData eventData = (EventData) extra;
                // requireNonNull throws NullPointerException before dispatch if the controller has
                // no listener set.
                eventDispatcher.dispatch(new ListenerEvent(eventData, Objects.requireNonNull(playbackController.listener)));
                break;
            }
            case 10: {
                final FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) target;
                Intent intent = (Intent) argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                // The finally block completes the task with a null result even when b throws. That
                // exception still propagates out of run after the result is set.
                try {
                    firebaseMessagingService.b(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                break;
            }
            case 11: {
                final TaskCallable taskCallable = (TaskCallable) target;
                final Executor executor = (Executor) argument;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                // Any Exception from call, including a ClassCastException if the result is not a
                // Task, is set on the completion source instead of escaping run.
                try {
                    final Task task = (Task) taskCallable.call();
                    // The returned task's outcome is routed back to the completion source by a
                    // continuation created with mode 2, run on the given executor.
                    task.continueWith(executor, new CompletionContinuation(taskCompletionSource, 2));
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                break;
            }
            case 12: {
                final PersonalizationHandler handler = (PersonalizationHandler) target;
                final String str = (String) argument;
                final ConfigSnapshot snapshot = (ConfigSnapshot) extra;
                final PersonalizationTracker fp_manager = handler.tracker;
                // The logger comes from the tracker's provider, and if it is null nothing is
                // logged.
                final AnalyticsLogger logger = (AnalyticsLogger) ((ComponentProvider) fp_manager.analyticsProvider).get();
                if (logger != null) {
                    final JSONObject metadata = snapshot.personalizationMetadata;
                    // These return statements end run outright, which has the same effect as break
                    // because nothing follows the switch.
                    if (metadata.length() < 1) {
                        return;
                    }
                    final JSONObject configs = snapshot.configs;
                    if (configs.length() < 1) {
                        return;
                    }
                    // optJSONObject yields null for a missing or non-object entry, and optString
                    // yields an empty string for a missing choiceId. Either case logs nothing.
                    final JSONObject optJSONObject = metadata.optJSONObject(str);
                    if (optJSONObject != null) {
                        final String optString = optJSONObject.optString("choiceId");
                        if (!optString.isEmpty()) {
                            Map map = (Map) fp_manager.loggedChoices;
                            // The compare-and-put runs under the map's lock, so each key logs once
                            // per distinct choice. For example, key k with choice c1 stores and
                            // logs, a repeat of c1 returns, and a later c2 replaces the entry and
                            // logs again.
                            synchronized (map) {
                                if (!optString.equals(((Map) fp_manager.loggedChoices).get(str))) {
                                    ((Map) fp_manager.loggedChoices).put(str, optString);
                                } else {
                                    return;
                                }
                            }
                            final Bundle assignmentBundle = new Bundle();
                            assignmentBundle.putString("arm_key", str);
                            assignmentBundle.putString("arm_value", configs.optString(str));
                            assignmentBundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                            // armIndex falls back to -1 when it is absent or not numeric.
                            assignmentBundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                            assignmentBundle.putString("group", optJSONObject.optString("group"));
                            AnalyticsLoggerImpl loggerImpl = (AnalyticsLoggerImpl) logger;
                            // Two events are logged in order: first the assignment details, then
                            // an event carrying only the choice id.
                            loggerImpl.logEvent("fp", "personalization_assignment", assignmentBundle);
                            Bundle bundle = new Bundle();
                            bundle.putString("_fpid", optString);
                            loggerImpl.logEvent("fp", "_fpc", bundle);
                        }
                    }
                }
                break;
            }
            case 13: {
                final BitmapCallback bitmapCallback = (BitmapCallback) target;
                Bitmap bitmap = (Bitmap) argument;
                FrameInfo frameInfo = (FrameInfo) extra;
                ((BitmapSink) bitmapCallback.sink).onBitmap(bitmap, frameInfo);
                break;
            }
            case 14: {
                final ExportCallback exportCallback = (ExportCallback) target;
                ListBuilder response = (ListBuilder) argument;
                ExportInfo info = (ExportInfo) extra;
                final MultiTypeHandler handler = exportCallback.handler;
                // The response is built once, and the same list is used for populating the ad
                // state.
                final ArraySequenceList list = response.build();
                ExportRequest request = exportCallback.request;
                ExportState state = (ExportState) handler.target;
                b7_2 adState = state.adState;
                ListUtils.populate(adState, list, (String) request.source, (String) request.destination);
                WindowInsetsHelper insetsHelper = state.insetsHelper;
                // The export info is stored on the ad state before adState.b() is read for the
                // insets update.
                adState.q = info;
                insetsHelper.update(adState.b(), info);
                break;
            }
            case 15: {
                final qc1 owner = (qc1) target;
                ListBuilder response = (ListBuilder) argument;
                PeriodId context = (PeriodId) extra;
                final AnalyticsCollector collector = (AnalyticsCollector) owner.j;
                final ArraySequenceList list = response.build();
                CurveLayoutBinding binding = collector.periodTracker;
                MediaPlayer2 player = collector.player;
                // These getClass calls throw NullPointerException when binding or context is null,
                // so they act as null checks.
                binding.getClass();
                // The queue is always replaced with a copy of the new list. The first and last
                // periods change only for a non-empty list, so an empty response keeps the
                // previous ones.
                binding.queue = SequenceList.copyOf(list);
                if (!list.isEmpty()) {
                    binding.firstPeriod = (PeriodId) list.get(0);
                    context.getClass();
                    binding.lastPeriod = context;
                }
                // The current period is resolved from the player, queue, first period and timeline
                // only when none is set yet.
                if (((PeriodId) binding.currentPeriod) == null) {
                    binding.currentPeriod = CurveLayoutBinding.resolveCurrent(player, (SequenceList) binding.queue, (PeriodId) binding.firstPeriod, (TimelineSnapshot) binding.timeline);
                }
                // The binding is refreshed last, from the player's current timeline, after the
                // queue and periods are updated.
                binding.refresh(((ExoPlayer2) player).getCurrentTimeline());
                break;
            }
            case 16: {
                final EventForwarder forwarder = (EventForwarder) target;
                Pair pair = (Pair) argument;
                eg1 listener = (eg1) extra;
                ((AnalyticsCollector) forwarder.owner.j).notifyPeriodEvent((Integer) pair.first, (PeriodId) pair.second, listener);
                break;
            }
            default: {
                final MultiTypeHandler handler = (MultiTypeHandler) target;
                SurfaceView surfaceView = (SurfaceView) argument;
                FrameCallback finishDrawing = (FrameCallback) extra;
                // handler.getClass throws NullPointerException for a null handler before any
                // surface work starts.
                handler.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // Without a root surface control nothing happens, and finishDrawing is not run.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup surfaceSyncGroup = SurfaceSyncCompat.newSyncGroup();
                    // The new sync group is stored on the handler before the root control is added
                    // to it.
                    handler.target = surfaceSyncGroup;
                    com.bumptech.glide.c_2.Y(surfaceSyncGroup.add(rootSurfaceControl, new SyncCompleteCallback(19)));
                    // finishDrawing runs after the control joins the group and before a fresh
                    // transaction is applied to the root control.
                    finishDrawing.run();
                    SurfaceControlCompat.apply(rootSurfaceControl, TransactionFactory.create());
                    break;
                }
                break;
            }
        }
    }

}
