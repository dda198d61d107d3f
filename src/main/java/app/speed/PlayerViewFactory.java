package app.speed;

import android.view.TextureView;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.selletra.video.editor.R;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.timeline.ui.BackPressCallback;
import app.timeline.ui.PlayerSeekBridge;

import kotlin.jvm.functions.Function0;


/**
 * One Function0 class serves many lazily built views and helpers; caseId picks which one invoke()
 * produces, so the numbering must match the call sites that create each instance.
 */
public final class PlayerViewFactory implements Function0 {
    public final int caseId;
    public final SimpleMediaPlayer player;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SimpleMediaPlayer player = this.player;
        switch (this.caseId) {
            case 0: {
                player.pause();
                // Pausing yields no value, so Unit is returned.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                return (TextureView) player.findViewById(R.id.texture_view);
            }
            case 2: {
                return player.findViewById(R.id.aspect_ratio_layout);
            }
            case 3: {
                return player.findViewById(R.id.switcher);
            }
            case 4: {
                return player.findViewById(R.id.skipToStart);
            }
            case 5: {
                return player.findViewById(R.id.skipToEnd);
            }
            case 6: {
                return player.findViewById(R.id.toggle);
            }
            case 7: {
                return (TextView) player.findViewById(R.id.start);
            }
            case 8: {
                return (TextView) player.findViewById(R.id.end);
            }
            case 9: {
                return (SeekBar) player.findViewById(R.id.seek_bar);
            }
            case 10: {
                return (TextView) player.findViewById(R.id.text_progress_info);
            }
            case 11: {
                // Assumes the player sits directly inside a ConstraintLayout; any other parent
                // makes this cast throw ClassCastException.
                ViewParent parent = player.getParent();
                return (ConstraintLayout) parent;
            }
            case 12: {
                return SimpleMediaPlayer.createPlayerComponent(player);
            }
            case 13: {
                // Both sets are cloned from the player's current layout, so they differ only in
                // the changes made below.
                ConstraintSet collapsed = new ConstraintSet();
                collapsed.clone(player);
                // Expanded set: progress info shown, text info hidden, switcher constraints cleared
                ConstraintSet expanded = new ConstraintSet();
                expanded.clone(player);
                expanded.setVisibility(R.id.progress_info, ConstraintSet.VISIBLE);
                expanded.setVisibility(R.id.text_progress_info, ConstraintSet.GONE);
                // The shrunk app inlined ConstraintSet.clear(switcher, START) here (read through
                // the private constraint map): the start anchors are detached (-1), the start
                // margin reset to 0 and the gone margin unset, so the switcher is no longer pinned
                // in the expanded state. clear() itself skips an id with no entry in the set.
                expanded.clear(R.id.switcher, ConstraintSet.START);
                return new kotlin.Pair(collapsed, expanded);
            }
            case 14: {
                return new BackPressCallback(player);
            }
            // Any caseId above 14 falls through to the seek bridge.
            default: {
                return new PlayerSeekBridge(player);
            }
        }
    }

    public PlayerViewFactory(SimpleMediaPlayer simpleMediaPlayer, int i) {
        this.caseId = i;
        this.player = simpleMediaPlayer;
    }
}
