package app.volume;

import app.picker.ClipInfo;
import app.permissions.DelayedShowController;
import base.Lazies;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Delivers a prepared ClipInfo to a callback inside a coroutine. invoke ignores its first
 * argument, casts its second to DelayedShowController, and builds a fresh copy with the same clip,
 * callback and mode. It runs that copy's body at once. Mode 0 does nothing when the clip is null
 * or its size is zero or less. Every other mode calls prepare and the callback without that check,
 * so a non-null clip is required. Each path returns Unit.
 */
public final class VolumeUpdateCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int mode;
    public final Function1 callback;
    public final ClipInfo video;

    public VolumeUpdateCoroutine(ClipInfo clipInfo, Function1 callback, Continuation continuation, int i) {
        super(3, continuation);
        this.mode = i;
        this.video = clipInfo;
        this.callback = callback;
    }

    @Override // coroutines.SuspendTask
    public Object invokeSuspend(Object obj) {
        Object Uploader;
        switch (this.mode) {
            case 0:
                // A failed resume result is rethrown before the clip is touched.
                Lazies.throwIfFailure(obj);
                // Example: a picked file that reports size 0 is neither prepared nor passed on, so
                // the callback never runs.
                if (this.video != null && this.video.size > 0L) {
                    // prepare finishes on this same call before the callback receives the clip.
                    this.video.prepare();
                    this.callback.invoke(this.video);
                }
                Uploader = Unit.INSTANCE;
                return Uploader;
            case 1:
                Lazies.throwIfFailure(obj);
                ClipInfo clipInfo = this.video;
                clipInfo.prepare();
                this.callback.invoke(clipInfo);
                Uploader = Unit.INSTANCE;
                return Uploader;
            case 2:
                Lazies.throwIfFailure(obj);
                ClipInfo clipInfo2 = this.video;
                clipInfo2.prepare();
                this.callback.invoke(clipInfo2);
                Uploader = Unit.INSTANCE;
                return Uploader;
            default:
                Lazies.throwIfFailure(obj);
                ClipInfo clipInfo3 = this.video;
                clipInfo3.prepare();
                this.callback.invoke(clipInfo3);
                Uploader = Unit.INSTANCE;
                return Uploader;
        }
    }

    @Override // functions.ThreeArgAction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit;
        switch (this.mode) {
            case 0:
                // The cast checks the argument's type. An object of another type fails with
                // ClassCastException before any work is done.
                DelayedShowController compressModel = (DelayedShowController) obj2;
                Continuation co = (Continuation) obj3;

                // The copy takes the supplied continuation, and its body runs now with Unit as the
                // resume value. The cast to Unit matches what every mode returns.
                unit = (Unit) new VolumeUpdateCoroutine(video, callback, co, 0).invokeSuspend(Unit.INSTANCE);
                return unit;
            case 1:
                DelayedShowController compressModel2 = (DelayedShowController) obj2;
                Continuation co2 = (Continuation) obj3;

                unit = (Unit) new VolumeUpdateCoroutine(video, callback, co2, 1).invokeSuspend(Unit.INSTANCE);
                return unit;
            case 2:
                DelayedShowController compressModel3 = (DelayedShowController) obj2;
                Continuation co3 = (Continuation) obj3;

                unit = (Unit) new VolumeUpdateCoroutine(video, callback, co3, 2).invokeSuspend(Unit.INSTANCE);
                return unit;
            default:
                DelayedShowController compressModel4 = (DelayedShowController) obj2;
                Continuation co4 = (Continuation) obj3;

                unit = (Unit) new VolumeUpdateCoroutine(video, callback, co4, 3).invokeSuspend(Unit.INSTANCE);
                return unit;
        }
    }
}
