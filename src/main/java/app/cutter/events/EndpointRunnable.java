/*
 * The constructor picks the job. Mode 0 nudges a CutterEndpointView one step and, unless
 * cancelled, re-posts the view's repeatRunnable after 150 ms, so the step keeps recurring. Mode 1
 * passes both flags to PlaybackController.update.
 */
package app.cutter.events;

import com.selletra.video.cutter.CutterEndpointView;

import playback.PlaybackController;

public final class EndpointRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public boolean isStart;
    public boolean cancelled;

    public EndpointRunnable(PlaybackController owner, boolean cancelled, boolean isStart) {
        mode = 1;
        this.owner = owner;
        this.cancelled = cancelled;
        this.isStart = isStart;
    }

    public EndpointRunnable(CutterEndpointView owner) {
        mode = 0;
        this.owner = owner;
        // The view form starts with cancelled false and the start direction; run reads isStart on
        // each step.
        isStart = true;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    CutterEndpointView view = (CutterEndpointView) this.owner;
                    // Sound effect 0 is the platform's click sound, played on every step, repeats
                    // included.
                    view.playSoundEffect(0);
                    CutterEndpointView.nudgeEndpoint(view, this.isStart);
                    // keep repeating while the endpoint stays pressed
                    if (!cancelled) {
                        boolean start = this.isStart;
                        EndpointRunnable repeat = view.repeatRunnable;
                        // Removing the runnable before posting it leaves at most one pending
                        // repeat, even when this instance is not repeatRunnable itself.
                        view.removeCallbacks(repeat);
                        repeat.isStart = start;
                        repeat.cancelled = false;
                        view.postDelayed(repeat, 150L);
                    }
                    return;
                }
            default:
                ((PlaybackController) this.owner).update(cancelled, this.isStart);
                return;
        }
    }
}
