/*
 * Runs one of three unrelated callbacks chosen by mode: adding a flip or transpose step to an
 * ffmpeg argument list, reacting to a billing result on an activity toolbar, or replacing a clip
 * in a sequence adapter. Both payload and the invoke argument change type with the mode. Each case
 * casts them, so a caller that pairs them wrongly gets a ClassCastException.
 */
package app.ffmpeg;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.selletra.video.editor.R;

import app.analytics.FirebaseHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.billing.ui.VipClickListener;
import app.compat.ResourceUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.merger.ui.SequenceAdapter;
import app.merger.ui.SequenceEntity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;

import java.util.List;

public final class CompositeAction implements Function1<Object, Unit> {

    public final int index;
    public final int mode;
    public final Object payload;

    /**
     * The third constructor argument becomes mode, not an input value.
     */
    public CompositeAction(Object payload, int index, int input) {
        this.mode = input;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public Unit invoke(Object obj) {
        int mode = this.mode;
        var path = this.payload;
        var index = this.index;
        var input = obj;
        switch (mode) {
            case 0: {
                var cmd = (List<String>) input;
                cmd.add("-i");
                cmd.add((String) path);
                cmd.add("-vf");
                final String tranCommand;
                // index 0 maps to vflip and 3 maps to hflip. Any other value goes straight into
                // transpose, and audio is copied without re-encoding.
                if (index == 0) {
                    tranCommand = "vflip";
                } else if (index == 3) {
                    tranCommand = "hflip";
                } else {
                    tranCommand = "transpose=" + index;
                }
                cmd.add(tranCommand);
                cmd.add("-c:a");
                cmd.add("copy");
                break;
            }
            case 1: {
                AppCompatActivity hostActivity = (AppCompatActivity) path;
                String r = (String) input;
                // Only the literal result "Success" swaps the toolbar navigation icon and click
                // listener. Every result, failures included, is logged together with index.
                if (r.equals("Success")) {
                    View findViewById = hostActivity.findViewById(R.id.toolbar);
                    Toolbar toolbar = (Toolbar) findViewById;
                    ViewUtils.logDebug("BillingGuide", "已是VIP，不显示购买按钮");
                    toolbar.setNavigationIcon(ResourceUtils.getDrawable(R.drawable.icon_diamond));
                    toolbar.setNavigationOnClickListener(new VipClickListener(1));
                }
                FirebaseHelper.logEvent("Iap8_MainGuide" + index + "_" + r);
                break;
            }
            default:
                SequenceAdapter adapter = (SequenceAdapter) path;
                var clipInfo = (ClipInfo) input;
                SequenceEntity entry = (SequenceEntity) adapter.items.get(index);
                entry.mediaEntity = clipInfo;
                long fadeInMs = entry.fadeInMs;
                long fadeOutMs = entry.fadeOutMs;
                // Each fade is clamped to half the new clip's duration, so fade-in and fade-out
                // cannot overlap. For example, a 3000 ms clip caps a 2000 ms fade-in at 1500.
                long halfDuration = entry.mediaEntity.getDuration() / 2;
                if (fadeInMs > halfDuration) {
                    entry.fadeInMs = halfDuration;
                }
                if (fadeOutMs > halfDuration) {
                    entry.fadeOutMs = halfDuration;
                }
                adapter.notifyItemChanged(index);
                break;
        }
        return Unit.INSTANCE;
    }
}
