/*
 * Continuation for the activity's delayed finish. On resume it stores the result, marks the
 * resumption by setting label's sign bit, and re-enters finishAfterDelay with itself so that
 * function can continue.
 */
package app.result;

import com.selletra.video.result.MediaResultActivity;

public final class ActivityContinuation extends lj.c_2 {
    public Object result;
    public int label;
    public final MediaResultActivity activity;

    public ActivityContinuation(MediaResultActivity activity, lj.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaResultActivity.finishAfterDelay(this.activity, this);
    }
}
