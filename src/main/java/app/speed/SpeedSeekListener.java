/*
 * This listener drives a speed seek bar. When the user moves it, progress is mapped to a speed,
 * which is stored in the layout and applied to the player. Two styled labels are then rebuilt: the
 * base label, ": " and "x<speed>", and the prefix, " → " and the text for the new duration.
 * Changes not made by the user are ignored, and touch start and stop do nothing.
 */
package app.speed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.speed.SpeedNormalConstraintLayout;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.compat.ResourceUtils;
import app.media.bridge.ViewHolder;
import utils.MathUtils;
import app.text.SpanStyler;
import text.StringUtils;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SpeedNormalConstraintLayout layout;
    public final SimpleMediaPlayer player;
    public final String baseLabel;
    public final ViewHolder views;
    public final long durationMillis;
    public final String prefix;

    public SpeedSeekListener(SpeedNormalConstraintLayout layout2, SimpleMediaPlayer player2, String baseLabel2, ViewHolder views2, long durationMillis2, String prefix2) {
        this.layout = layout2;
        this.player = player2;
        this.baseLabel = baseLabel2;
        this.views = views2;
        this.durationMillis = durationMillis2;
        this.prefix = prefix2;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls leave the speed and both labels as they are.
        if (fromUser) {
            // Each progress step adds 0.1x to a 0.5x floor: progress 0 gives 0.5, 5 gives 1.0 and
            // 15 gives 2.0.
            this.layout.setCurrentSpeedValue(((float) progress) / 10.0f + 0.5f);
            // The speed is read back from the layout, so the player gets whatever value the layout
            // stored.
            this.player.setPlaybackSpeed(this.layout.getCurrentSpeedValue());
            // This one colour is used for the prefix spans of both labels.
            int highlightColor = -1711276033;

            String prefix2 = this.baseLabel.concat(": ");
            SpannableStringBuilder content = new SpannableStringBuilder(prefix2);
            String sub = prefix2.toString();
            // The match position is looked up, not assumed, and a negative result skips the span.
            int sStart = StringUtils.indexOf(content, sub, 0, false, 6);
            if (sStart >= 0) {
                int sEnd = ((String) sub).length() + sStart;

                content.setSpan(new ForegroundColorSpan(highlightColor), sStart, sEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // With progress 10 the speed is 1.5, so "x1.5" follows the prefix.
            String sub2 = "x" + this.layout.getCurrentSpeedValue();
            content.append(sub2);
            String sub3 = sub2;
            int sStart2 = StringUtils.indexOf(content, sub3, 0, false, 6);
            if (sStart2 >= 0) {
                int sEnd2 = ((String) sub3).length() + sStart2;

                // The speed text gets the accent colour and bold, which sets it apart from the
                // muted prefix.
                SpanStyler styler = new SpanStyler(content, sStart2, sEnd2);
                styler.setTextColor(ResourceUtils.getColorRes(R.color.colorAccent));
                styler.setBold(true);
            }

            ((TextView) this.views.speedLabel).setText(content);

            // The new length is durationMillis divided by the speed and rounded to the nearest
            // long: 9000 at 1.5 gives 6000. That value is passed to c0 for the label.
            String targetDuration = com.bumptech.glide.c_2.c0(MathUtils.roundToLong(((float) this.durationMillis) / this.layout.getCurrentSpeedValue()));
            String prefix3 = this.prefix.concat(" → ");
            SpannableStringBuilder content2 = new SpannableStringBuilder(prefix3);
            String sub4 = prefix3.toString();
            int sStart3 = StringUtils.indexOf(content2, sub4, 0, false, 6);
            if (sStart3 >= 0) {
                int sEnd3 = ((String) sub4).length() + sStart3;

                content2.setSpan(new ForegroundColorSpan(highlightColor), sStart3, sEnd3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The duration text is made bold but keeps its default colour, unlike the speed text.
            content2.append(targetDuration);
            String sub5 = targetDuration;
            int sStart5 = StringUtils.indexOf(content2, sub5, 0, false, 6);
            if (sStart5 >= 0) {
                int sEnd4 = ((String) sub5).length() + sStart5;

                new SpanStyler(content2, sStart5, sEnd4).setBold(true);
            }

            ((TextView) this.views.durationLabel).setText(content2);
        }
    }

    /**
     * All work happens in onProgressChanged, so touch tracking needs no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
