/*
 * Handles the four values returned by an export-options step: a string, an output Size, an int and
 * a Boolean. Kind 0 comes from the split screen and passes everything, with its video list and
 * clip, into a TextOverlayItem that it gives to n1_2.z. Kind 1 comes from the no-watermark screen.
 * It creates an mp4 output file and starts ConvertService with a NoWatermarkProcessTask for the
 * video list. The activity field is cast to the screen type that kind implies.
 */
package talreto;

import android.util.Size;

import app.media.BaseMediaActivity;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.mosaic.NoWatermarkActivity;
import com.google.android.gms.internal.play_billing.n1_2;

import app.documents.MediaPaths;

import java.util.ArrayList;

import app.picker.ClipInfo;
import app.nowatermark.NoWatermarkProcessTask;
import utils.MathUtils;

public final class ExportActions implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final int kind;
    public final BaseMediaActivity activity;
    public final ArrayList videos;
    public final Object extra;

    /**
     * Kind 0: the split screen, its video list and the clip being split; the clip is kept in
     * extra.
     */
    public ExportActions(AdvanceSplitActivity advanceSplitActivity, ArrayList arrayList, ClipInfo values) {
        this.kind = 0;
        this.activity = advanceSplitActivity;
        this.videos = arrayList;
        this.extra = values;
    }

    /**
     * Kind 1: str is kept in extra and later passed to NoWatermarkProcessTask as its file
     * argument.
     */
    public ExportActions(NoWatermarkActivity noWatermarkActivity, String str, ArrayList arrayList) {
        this.kind = 1;
        this.activity = noWatermarkActivity;
        this.extra = str;
        this.videos = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                AdvanceSplitActivity ctx = (AdvanceSplitActivity) this.activity;
                ClipInfo clipInfo = (ClipInfo) this.extra;
                String aspect = (String) obj;
                Size size = (Size) obj2;
                int intValue = (Integer) obj3;
                boolean booleanValue = (Boolean) obj4;
                // Both the activity and TextOverlayItem receive the call's own values unchanged;
                // the item's trailing constructor argument is null.
                n1_2.z(ctx, new TextOverlayItem(ctx, this.videos, clipInfo, booleanValue, size, intValue, aspect, null));
                return kotlin.Unit.INSTANCE;
            default:
                NoWatermarkActivity noWatermarkActivity = (NoWatermarkActivity) this.activity;
                String file = (String) this.extra;
                String scaleType = (String) obj;
                Size outputSize = (Size) obj2;
                // In this branch the fourth argument is only unboxed, so a null or non-Boolean
                // there still throws.
                int intValue2 = (Integer) obj3;
                ((Boolean) obj4).booleanValue();
                // The new file's name is based on the string argument, with extension mp4; the
                // no-watermark directory and a NoWatermark folder under the movies directory are
                // the two location arguments.
                String output = MathUtils.newFile(scaleType, "mp4", MediaPaths.noWatermarkDir, MediaPaths.moviesDir + "/NoWatermark").getAbsolutePath();
                ConvertService.Companion.start(noWatermarkActivity, new NoWatermarkProcessTask(noWatermarkActivity, this.videos, file, output, outputSize, intValue2));
                return kotlin.Unit.INSTANCE;
        }
    }
}
