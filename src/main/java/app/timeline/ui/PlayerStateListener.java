package app.timeline.ui;

/** Told the play time, in milliseconds, whenever the timeline's position changes. */
public interface PlayerStateListener {
    void onPlayTimeChanged(long position);
}
