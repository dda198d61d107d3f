/*
 * Supplies lazily built parts of TrimVideoActivity through one Function0, picking the part by
 * mode. Mode 0 inflates the screen layout and checks it into a TrimBinding. Mode 1 returns the
 * bound player, mode 2 totals clip durations and mode 3 configures the timeline helper. Any other
 * mode finishes the activity. Modes 1 and 3 read getBinding(), so they rely on the binding being
 * available first.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.editor.R;
import com.selletra.video.main.TrimVideoActivity;
import com.google.protobuf.f3_2;
import com.library.common.widget.BackToolbar;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import databinding.TrimBinding;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import clips.TimelineClip;
import cut.CutListener;
import preview.TagLinePreview;
import timeline.TimelineHelper;
import views.ViewFinder;

public final class TrimActivityProvider implements Function0 {
    public final int mode;
    public final TrimVideoActivity activity;

    public TrimActivityProvider(TrimVideoActivity trimVideoActivity, int i) {
        this.mode = i;
        this.activity = trimVideoActivity;
    }

    @Override
    public final Object invoke() {
        TrimVideoActivity trimVideoActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = TrimVideoActivity.DEFAULT_KEY;
                View inflate = trimVideoActivity.getLayoutInflater().inflate(R.layout.activity_trim_video, null, false);
                // i2 follows the id under check, so the error names the first missing view in the
                // order imageChangeVideo, media_player, save, save2, timelineView, toolbar.
                int i2 = R.id.imageChangeVideo;
                ImageView imageView = (ImageView) ViewFinder.find(R.id.imageChangeVideo, inflate);
                if (imageView != null) {
                    i2 = R.id.media_player;
                    SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ViewFinder.find(R.id.media_player, inflate);
                    if (simpleMediaPlayer != null) {
                        i2 = R.id.save;
                        ImageView imageView2 = (ImageView) ViewFinder.find(R.id.save, inflate);
                        if (imageView2 != null) {
                            i2 = R.id.save2;
                            if (((TextView) ViewFinder.find(R.id.save2, inflate)) != null) {
                                i2 = R.id.timelineView;
                                VideoTimelineConstraintLayout videoTimelineConstraintLayout = (VideoTimelineConstraintLayout) ViewFinder.find(R.id.timelineView, inflate);
                                if (videoTimelineConstraintLayout != null) {
                                    i2 = R.id.toolbar;
                                    if (((BackToolbar) ViewFinder.find(R.id.toolbar, inflate)) != null) {
                                        // save2 and toolbar are checked for presence but are not
                                        // stored in the binding.
                                        return new TrimBinding((ConstraintLayout) inflate, imageView, simpleMediaPlayer, imageView2, videoTimelineConstraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
                // Every missing-view path ends here; the message carries that view's resource name
                // to f3_2.j, and invoke returns null.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                return null;
            case 1:
                int i3 = TrimVideoActivity.DEFAULT_KEY;
                return trimVideoActivity.getBinding().player;
            case 2:
                ArrayList arrayList = trimVideoActivity.clipList;
                // Sums each clip's duration as a long; an empty clip list gives 0.
                long j = 0;
                for (Object obj : arrayList) {
                    j += ((TimelineClip) obj).getDuration();
                }
                return Long.valueOf(j);
            case 3:
                int i5 = TrimVideoActivity.DEFAULT_KEY;
                TimelineHelper helper = trimVideoActivity.getBinding().timelineView.getHelper();
                // A CutListener of mode 13 is installed as the pending cut on every call.
                helper.pendingCut = new CutListener(13);
                // The preview animator is replaced only when showVolumeDialog is true; otherwise
                // the helper keeps whatever it already holds.
                if (trimVideoActivity.showVolumeDialog) {
                    helper.previewAnimator = new TagLinePreview(trimVideoActivity, 9);
                }
                // The helper gets the activity's mediaPlayer value before it is returned.
                helper.setPlayer((SimpleMediaPlayer) trimVideoActivity.mediaPlayer.getValue());
                return helper;
            default:
                // Closes the trim screen and returns Unit.
                trimVideoActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
