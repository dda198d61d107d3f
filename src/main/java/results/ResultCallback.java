package results;

import androidx.activity.OnBackPressedCallback;

import com.selletra.video.merger.Sequence2Activity;

/**
 * Back-press callbacks by kind, registered disabled or enabled as the screen needs. Kind 3 (merge
 * editor): the player is paused, then the back press goes on to the screen's default handling.
 */
public final class ResultCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public ResultCallback(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 3:
            default:
                Sequence2Activity activity = (Sequence2Activity) owner;
                activity.getPlayerView().pause();
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
