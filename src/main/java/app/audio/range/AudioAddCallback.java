/*
 * Turns a save request made of a path, size, quality and keep-original flag into exactly one task
 * and submits it to ConvertService with the activity. Two flags fixed at construction choose the
 * task. With hasAudio set, it submits the AddAudioTask's notifier. Without it, removeAudioTrack
 * selects the mux task, and otherwise a plain cut task is chosen.
 */
package app.audio.range;

import android.util.Size;

import com.selletra.video.audio.AddAudioActivity;
import com.selletra.video.convert.ConvertService;

import app.callback.Task2;
import app.cutter.events.CutVideoTask;
import kotlin.jvm.functions.Function4;
import lang.LazyValue;
import kotlin.Unit;
import app.permissions.ViewUtils;

public final class AudioAddCallback implements Function4 {
    public final boolean hasAudio;
    public final boolean removeAudioTrack;
    public final AddAudioActivity activity;

    public AudioAddCallback(boolean hasAudio, boolean removeAudioTrack, AddAudioActivity addAudioActivity) {
        this.hasAudio = hasAudio;
        this.removeAudioTrack = removeAudioTrack;
        this.activity = addAudioActivity;
    }

    @Override // Function4
    public final Object invoke(Object pathArg, Object sizeArg, Object qualityArg, Object keepOriginalArg) {
        // The arguments arrive untyped from Function4 and are cast in this order. A wrong type
        // throws ClassCastException, and a null quality or flag throws when unboxed.
        String str = (String) pathArg;
        Size size = (Size) sizeArg;
        int intValue = ((Integer) qualityArg).intValue();
        boolean booleanValue = ((Boolean) keepOriginalArg).booleanValue();
        // getClass works as a null check, so a null path fails before any task is built.
        str.getClass();
        AddAudioActivity addAudioActivity = this.activity;
        // All three factories are wrapped lazily, so only the chosen branch's task is built. For
        // example, with hasAudio true only the AddAudioTask is constructed.
        LazyValue muxTask = new LazyValue(new AddAudioTaskFactory(addAudioActivity, str, size, intValue, booleanValue));
        LazyValue cutTask = new LazyValue(new AddAudioTaskFactory(addAudioActivity, str, size, booleanValue, intValue, 1));
        LazyValue addTask = new LazyValue(new AddAudioTaskFactory(addAudioActivity, str, size, booleanValue, intValue, 2));
        Task2 task2;
        if (!this.hasAudio) {
            if (this.removeAudioTrack) {
                ViewUtils.logDebug("AddAudio", "没有附加音频，去掉音轨，保留视频");
                task2 = (AudioMuxTask) muxTask.getValue();
            } else {
                ViewUtils.logDebug("AddAudio", "没有静音也没有附加音频,保存原视频");
                task2 = (CutVideoTask) cutTask.getValue();
            }
        } else {
            ViewUtils.logDebug("AddAudio", "有附加音频");
            // For added audio the submitted Task2 is the AddAudioTask's lazily created notifier,
            // not the task itself.
            task2 = (Task2) ((AddAudioTask) addTask.getValue()).lazyNotifier.getValue();
        }
        ConvertService.serviceLock.submit(addAudioActivity, task2);
        return Unit.INSTANCE;
    }
}
