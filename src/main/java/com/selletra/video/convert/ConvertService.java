/*
 * Runs a conversion job as a foreground Service and reports its progress and results through
 * notifications. onStartCommand creates the two notification channels once per run and calls
 * NotificationHelper.ensureForeground. On the perform-convert action, it also registers itself in
 * ExportProgress.listeners and launches ConvertCoroutine on the default dispatcher. As a
 * ProgressListener, onProgress keeps replacing notification 2222. onComplete cancels that
 * notification, then either hands the output files to a resumed ConvertActivity or posts a
 * finished notification, or deletes the files when the job was cancelled. Completion and either
 * timeout callback stop the service and reset foregroundStarted, so the next start runs the setup
 * again; the static currentTask is what a timeout cancels.
 */
package com.selletra.video.convert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.ads.AdDayClicksTracker;
import app.ads.AdKeys;
import app.ads.InterstitialTimer;
import app.billing.ui.BillingManager;
import app.callback.ConvertCoroutine;
import app.callback.ConvertLauncher;
import app.callback.ExportProgress;
import app.callback.NotificationHelper;
import app.callback.ProgressListener;
import app.compat.ResourceUtils;
import app.permissions.AdShowGate;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.callback.ToolPanelView;
import app.timeline.ui.LazyValueFactory;

import core.AppContext;

import com.selletra.video.editor.R;

import dispatch.ColorUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import utils.MathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.image.ImageSizeCalculator;

import androidx.core.app.NotificationCompat;

import kotlin.reflect.KProperty;

public final class ConvertService extends Service implements ProgressListener {
    /**
     * Shared lock object exposed to other classes; its starters hand a job to this service.
     */
    public static final ConvertLauncher serviceLock = new ConvertLauncher();
    /** The same starters under the names other callers use. */
    public static final ConvertLauncher Companion = serviceLock;
    public static final ConvertLauncher INSTANCE = serviceLock;
    /**
     * Static, so it can be reached from any caller; onComplete clears it to null, and the timeout
     * callbacks cancel it.
     */
    public static ToolPanelView currentTask;
    /**
     * Gates the one-time channel setup in onStartCommand; reset to false whenever the service
     * stops itself.
     */
    public boolean foregroundStarted;

    /** Hands a job to this service (see ConvertLauncher). */
    public static void start(Object host, ToolPanelView task) {
        ConvertLauncher.launch(host, task);
    }

    @Override
    public final void onComplete(final boolean isCancel, final String[] results) {
        try {
            ViewUtils.logDebug("ConvertService", "onProgressComplete isCancel=" + isCancel);
            NotificationManager manager = NotificationHelper.getManager();
            if (manager != null) {
                // 2222 is the fixed id onProgress posts under, so this removes the progress
                // notification.
                manager.cancel(2222);
            }
            ViewUtils.logDebug("ConvertService", "cancelConvertNotification");
            // Results are delivered only for a job that was not cancelled and produced at least
            // one file. A cancelled job, or an empty array, falls to the delete loop, which does
            // nothing for zero entries.
            if (!isCancel && results.length != 0) {
                if (results.length == 1) {
                    ClipInfo createClipInfo = ImageSizeCalculator.createClipInfo(new File(results[0]), true);
                    ViewUtils.logDebug("ConvertService", "进度界面是否存在：" + ConvertActivity.isResumed);
                    // When the convert screen is in front, the result intent is sent straight
                    // away; otherwise the user gets a notification that opens it.
                    if (ConvertActivity.isResumed) {
                        ColorUtils.createMediaPendingIntent(createClipInfo).send();
                    } else {
                        PendingIntent createMediaPendingIntent = ColorUtils.createMediaPendingIntent(createClipInfo);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), "com.selletra.video.editor.CONVERT_FINISHED");
                        builder.setContentTitle(ResourceUtils.formatString(R.string.convert_completed));
                        builder.setContentText(createClipInfo.getDisplayName());
                        builder.setSmallIcon(R.drawable.icon_logo_notification);
                        builder.setOnlyAlertOnce(true);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(createMediaPendingIntent);
                        builder.setWhen(System.currentTimeMillis());
                        // The same intent is used as the full-screen intent, posted on the
                        // high-importance finished channel.
                        builder.setFullScreenIntent(createMediaPendingIntent, true);
                        Notification build = builder.build();
                        if (build != null) {
                            // Each finished notification takes a fresh id from the shared counter,
                            // so earlier results are not replaced.
                            NotificationHelper.show(NotificationHelper.notificationIds.incrementAndGet(), build);
                            ViewUtils.logDebug("ConvertService", "sendFinishNotification");
                        }
                    }
                } else if (ConvertActivity.isResumed) {
                    MathUtils.createResultListPendingIntent(results).send();
                } else {
                    Notification build = null;
                    if (results.length != 0) {
                        PendingIntent createResultListPendingIntent = MathUtils.createResultListPendingIntent(results);
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppContext.getContext(), "com.selletra.video.editor.CONVERT_FINISHED");
                        notificationBuilder.setContentTitle(ResourceUtils.formatString(R.string.convert_completed));
                        notificationBuilder.setContentText(results[0]);
                        notificationBuilder.setSmallIcon(R.drawable.icon_logo_notification);
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentIntent(createResultListPendingIntent);
                        notificationBuilder.setWhen(System.currentTimeMillis());
                        notificationBuilder.setFullScreenIntent(createResultListPendingIntent, true);
                        build = notificationBuilder.build();
                    }
                    if (build != null) {
                        NotificationHelper.show(NotificationHelper.notificationIds.incrementAndGet(), build);
                    }
                }
            } else {
                // Each listed output file is deleted; the delete results are collected but not
                // checked.
                ArrayList arrayList = new ArrayList(results.length);
                for (String from : results) {
                    arrayList.add(Boolean.valueOf(new File(from).delete()));
                }
            }
            // Cleanup order: clear the shared task, drop the foreground notification, stop, then
            // reset the flag so the next start repeats channel setup.
            currentTask = null;
            stopForeground(true);
            stopSelf();
            this.foregroundStarted = false;
        } catch (Throwable error) {
            // Rethrows unchanged, including checked exceptions, without wrapping.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void onProgress(float progress, String task, String message) {
        // Throws NullPointerException when no task name is given.
        task.getClass();
        ViewUtils.logDebug("ConvertService", "onProgressUpdate progress=" + ((int) progress));
        // Shown as "task:message" under a title formatted with the percentage, such as "42%".
        String contentText = task + ":" + message;
        Object[] objArr = new Object[1];
        int percent = MathUtils.toPercent(progress);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), "com.selletra.video.editor.CONVERTING");
        objArr[0] = percent + "%";
        builder.setContentTitle(ResourceUtils.formatString(R.string.converting, objArr));
        builder.setContentText(contentText);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setSmallIcon(R.drawable.icon_logo_notification);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setContentIntent(ImageSizeCalculator.getDefaultIntent());
        builder.setWhen(System.currentTimeMillis());
        Notification build = builder.build();
        if (build == null) {
            return;
        }
        // Reusing id 2222 updates one notification in place instead of stacking new ones.
        NotificationHelper.show(2222, build);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        // Undoes the registration made in onStartCommand, so ExportProgress stops calling back
        // into a destroyed service.
        ExportProgress.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (!this.foregroundStarted) {
                int i = Build.VERSION.SDK_INT;
                // NotificationChannel exists from API 26; below that, the channels are skipped and
                // only the flag is set.
                if (i >= 26) {
                    String string = NotificationHelper.convertingChannelName;
                    if (i >= 26) {
                        // Progress uses default importance, while the finished channel below uses
                        // high importance.
                        NotificationChannel createPlatformNotificationChannel = new NotificationChannel("com.selletra.video.editor.CONVERTING", string, NotificationManager.IMPORTANCE_DEFAULT);
                        NotificationManager notificationManager = NotificationHelper.getManager();
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(createPlatformNotificationChannel);
                        }
                    }
                    String string2 = NotificationHelper.finishedChannelName;
                    if (i >= 26) {
                        NotificationChannel createPlatformNotificationChannel2 = new NotificationChannel("com.selletra.video.editor.CONVERT_FINISHED", string2, NotificationManager.IMPORTANCE_HIGH);
                        NotificationManager notificationManager2 = NotificationHelper.getManager();
                        if (notificationManager2 != null) {
                            notificationManager2.createNotificationChannel(createPlatformNotificationChannel2);
                        }
                    }
                }
                this.foregroundStarted = true;
            }
            try {
                // Failures to enter the foreground are printed and ignored, so the start command
                // is still handled.
                NotificationHelper.ensureForeground(this);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            String action = intent != null ? intent.getAction() : null;
            // The hashCode match is a cheap pre-check; the action must also be equal to the
            // string.
            if (action != null && action.hashCode() == -12326967 && action.equals("com.selletra.video.editor.ACTION_PERFORM_CONVERT")) {
                synchronized (this) {
                    // The finished flag is written under ExportProgress.instance's lock, nested
                    // inside this service's lock.
                    synchronized (ExportProgress.instance) {
                        ExportProgress.finished = true;
                    }
                    Collection listeners = ExportProgress.listeners;
                    listeners.getClass();
                    listeners.add(this);


                    String key = AdKeys.key;
                    LazyValueFactory lazyValueFactory = new LazyValueFactory(10);
                    KProperty[] propertyRefArr = InterstitialTimer.delegatedProperties;
                    AdShowGate lazyAction = new AdShowGate(lazyValueFactory, 1);

                    // The gate is invoked only for non-VIP users who are still under the day click
                    // limit.
                    if (!BillingManager.instance.isVip()) {

                        AdDayClicksTracker.INSTANCE.getClass();
                        if (AdDayClicksTracker.isUnderDayClickLimit()) {
                            lazyAction.invoke();
                        }
                    }
                    // The job runs in a new scope on the default dispatcher, not one tied to this
                    // service's lifecycle.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConvertCoroutine(2, 0, null));
                    // If the convert screen is not showing, the default intent is sent.
                    if (!ConvertActivity.isResumed) {
                        ImageSizeCalculator.getDefaultIntent().send();
                    }
                }
            }
            // Returns Service's default restart mode for every start.
            return super.onStartCommand(intent, flags, startId);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        ViewUtils.logDebug("ConvertService", "超时了！强制停止服务以避免崩溃");
        ToolPanelView task = currentTask;
        if (task != null) {
            task.cancel();
        }
        stopForeground(true);
        stopSelf();
        this.foregroundStarted = false;
    }

    @Override
    public final void onTimeout(int startId) {
        super.onTimeout(startId);
        ToolPanelView task = currentTask;
        if (task != null) {
            task.cancel();
        }
        stopForeground(true);
        stopSelf();
        this.foregroundStarted = false;
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
