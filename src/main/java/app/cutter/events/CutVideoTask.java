/*
 * Exports a list of (output file, range) segments one after another. Each segment is wrapped in a
 * TaskInfo and run with a strategy chosen by a CutTaskType tag. start() walks the segments, and
 * execute() builds the job and stores it as currentTask. The callbacks onCompleted, onFailure and
 * onProgress read that stored job to collect outputs, escalate failures and report progress to
 * ExportProgress.instance. A failure steps down from secondary to primary to retry. A retry
 * failure, a blank clip path or a completion flagged as cancelled ends the export through abort(),
 * which deletes every output made so far.
 */
package app.cutter.events;

import android.util.Pair;
import android.util.Range;
import android.util.Size;

import com.google.protobuf.f3_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.analytics.FirebaseHelper;
import app.callback.ConvertTask;
import app.callback.ExportProgress;
import collections.CollectionUtils;
import collections.ListFactory;
import app.media.composer.Composer;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import text.StringUtils;

public final class CutVideoTask implements ConvertTask, Composer {
    public final Size outputSize;
    public final int quality;
    public final ClipInfo project;
    public final String title;
    /**
     * Each pair holds the output file and its range. The range's lower and upper bounds are read
     * as longs and passed to TaskInfo as start and end.
     */
    public final List<Pair<File, Range<Long>>> segments;
    /**
     * When true, each segment first tries the secondary strategy, leaving primary and retry as
     * fallbacks; otherwise it starts at primary.
     */
    public final boolean fastMode;
    /**
     * Files of segments that reported completion. start() reports these on success and abort()
     * deletes them.
     */
    public final ArrayList<File> outputFiles = new ArrayList();
    /**
     * Fixed at construction and used as the divisor in onProgress.
     */
    public final int segmentCount;
    /**
     * The segment job most recently built by execute(). The callbacks cast its b field to TaskInfo
     * and its c field to the tag.
     */
    public androidx.appcompat.app.b0_2 currentTask;
    /**
     * Index of the segment last started, used to place that segment's progress within the whole
     * export.
     */
    public int currentIndex;
    public boolean cancelled;
    /** Set once abort() has reported the end, so start() reports nothing more. */
    public boolean aborted;

    public CutVideoTask(String str, ClipInfo clipInfo, List<Pair<File, Range<Long>>> list, boolean z, Size size, int i) {
        this.title = str;
        this.project = clipInfo;
        this.segments = list;
        this.fastMode = z;
        this.outputSize = size;
        this.quality = i;
        this.segmentCount = list.size();
    }

    @Override
    public final void start() {
        int i = 0;
        for (Object next : this.segments) {
            int i2 = i + 1;
            // Reached only if the loop counter wraps negative.
            if (i < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) next;
            // Once cancelled, later segments are skipped; after abort() the completion report below
            // is not made.
            if (!this.cancelled) {
                this.currentIndex = i;
                File component1 = (File) pair.first;
                Range<Long> range = (Range) pair.second;
                component1.getClass();
                Comparable lower = range.getLower();
                lower.getClass();
                long startMs = ((Number) lower).longValue();
                Comparable upper = range.getUpper();
                upper.getClass();
                // Both bounds are null-checked through getClass(), so a range with a null bound
                // fails before any job is built for that segment.
                execute(new TaskInfo(this.project, component1, this.outputSize, this.quality, startMs, ((Number) upper).longValue(), this), this.fastMode ? CutTaskType.secondary : CutTaskType.primary);
            }
            i = i2;
        }
        if (this.aborted) {
            return;
        }
        // Success path: every collected output is turned into an absolute path in list order and
        // passed with false to notifyComplete, then Cut_Success is logged.
        ExportProgress exportProgress = ExportProgress.instance;
        ArrayList<File> files = this.outputFiles;
        ArrayList<String> paths = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(files, 10));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        String[] pathArray = paths.toArray(new String[0]);
        exportProgress.notifyComplete(false, Arrays.copyOf(pathArray, pathArray.length));
        FirebaseHelper.logEvent("Cut_Success");
    }

    /**
     * Both flags are set, so start() skips the remaining segments and sends no success report.
     * Then the in-progress output and every collected output are deleted. Passing true reports a
     * cancel and logs Cut_Canceled; false logs Cut_Failure.
     */
    public final void abort(boolean cancel) {
        this.cancelled = true;
        this.aborted = true;
        androidx.appcompat.app.b0_2 task = this.currentTask;
        if (task != null) {
            TaskInfo taskInfo = (TaskInfo) task.b;
            taskInfo.output.delete();
        }
        Iterator<File> it = this.outputFiles.iterator();
        while (it.hasNext()) {
            it.next().delete();
        }
        ExportProgress.instance.notifyComplete(cancel);
        FirebaseHelper.logEvent(cancel ? "Cut_Canceled" : "Cut_Failure");
    }

    @Override
    public final void onFailure(Exception exc) {
        StringBuilder sb = new StringBuilder("执行失败 类型:");
        androidx.appcompat.app.b0_2 task = this.currentTask;
        ViewUtils.logDebug("CutVideoTask", sb.append(task != null ? (ListFactory) task.c : null).append(" 信息:").append(exc.getMessage()).toString());
        androidx.appcompat.app.b0_2 task2 = this.currentTask;
        if (task2 != null) {
            TaskInfo taskInfo = (TaskInfo) task2.b;
            taskInfo.output.delete();
            ListFactory type = (ListFactory) task2.c;
            if (type.equals(CutTaskType.secondary)) {
                execute(taskInfo, CutTaskType.primary);
            } else if (type.equals(CutTaskType.primary)) {
                if (StringUtils.isBlank(taskInfo.mediaEntity.getPath())) {
                    abort(false);
                    return;
                }
                execute(taskInfo, CutTaskType.retry);
            } else if (type.equals(CutTaskType.retry)) {
                abort(false);
                return;
            } else {
                f3_2.b();
                return;
            }
            // Only the re-executed paths reach this log, which names the tag of the new current
            // job.
            StringBuilder sb2 = new StringBuilder("重试完 类型:");
            androidx.appcompat.app.b0_2 task3 = this.currentTask;
            ViewUtils.logDebug("CutVideoTask", sb2.append(task3 != null ? (ListFactory) task3.c : null).toString());
            return;
        }
        abort(false);
    }

    @Override
    public final void cancel() {
        androidx.appcompat.app.b0_2 task = this.currentTask;
        if (task != null) {
            task.c();
        }
        this.cancelled = true;
    }

    /**
     * The job class is picked from the tag and stored in currentTask before s() is called on it,
     * so the fields the callbacks read already point at this job. For an unknown tag, f3_2.b() is
     * called and currentTask is left unchanged.
     */
    public final void execute(TaskInfo taskInfo, ListFactory type) {
        androidx.appcompat.app.b0_2 task;
        if (type.equals(CutTaskType.secondary)) {
            task = new Mp4CutTask(taskInfo, type, 1);
        } else if (type.equals(CutTaskType.primary)) {
            task = new Mp4CutTask(taskInfo, type, 0);
        } else {
            if (type.equals(CutTaskType.retry)) {
                task = new CutVideoWorker(5, taskInfo, type);
            } else {
                f3_2.b();
                return;
            }
        }
        this.currentTask = task;
        ViewUtils.logDebug("CutVideoTask", "执行任务：" + this.currentTask);
        androidx.appcompat.app.b0_2 task2 = this.currentTask;
        if (task2 != null) {
            task2.s();
        }
    }

    @Override
    public final void onCompleted(boolean z) {
        if (z) {
            abort(true);
            return;
        }
        androidx.appcompat.app.b0_2 task = this.currentTask;
        if (task != null) {
            TaskInfo taskInfo = (TaskInfo) task.b;
            ArrayList<File> arrayList = this.outputFiles;
            File file = taskInfo.output;
            arrayList.add(file);
        }
        StringBuilder sb = new StringBuilder("成功完成 类型:");
        androidx.appcompat.app.b0_2 task2 = this.currentTask;
        StringBuilder sb2 = sb.append(task2 != null ? (ListFactory) task2.c : null).append(" 输出：");
        androidx.appcompat.app.b0_2 task3 = this.currentTask;
        ViewUtils.logDebug("CutVideoTask", sb2.append((Object) (task3 != null ? ((TaskInfo) task3.b).output : null)).toString());
    }

    @Override
    public final void onProgress(float progress) {
        float progress2 = (((float) this.currentIndex) + progress) / ((float) this.segmentCount);
        ExportProgress exportProgress = ExportProgress.instance;
        float f = progress2 * 100;
        androidx.appcompat.app.b0_2 task = this.currentTask;
        String name = task != null ? ((TaskInfo) task.b).output.getName() : null;
        if (name == null) {
            name = "";
        }
        exportProgress.notifyProgress(f, this.title, name);
    }
}
