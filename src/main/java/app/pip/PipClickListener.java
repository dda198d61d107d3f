/*
 * One listener class serves several PipActivity buttons, chosen by type. Type 0 swaps the clips, 1
 * shows the lazily held volume dialog, and 2 opens an opacity slider seeded from the cover alpha.
 * Any other value starts export: it gathers the crop rectangle, clips, alpha, a file name and the
 * longest trimmed duration. It then opens ConvertDialog, whose choice runs a PipConvertAction, and
 * may show an interstitial to users without a purchase.
 */
package app.pip;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.selletra.video.editor.R;
import com.selletra.video.pip.PipActivity;

import java.util.ArrayList;

import app.ads.AdDayClicksTracker;
import app.ads.InterstitialTimer;
import app.billing.ui.BillingManager;
import app.callback.CallbackDispatcher;
import app.permissions.AdShowGate;
import app.picker.ClipInfo;
import app.timeline.ui.LazyValueFactory;
import app.volume.BaseVolumeDialog;
import app.volume.VolumeDialog;

import kotlin.Pair;

import collections.ListConverter;

import app.files.FileNames;

import kotlin.reflect.KProperty;

import utils.MathUtils;

public final class PipClickListener implements View.OnClickListener {
    public final int type;
    public final PipActivity activity;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PipActivity pipActivity = this.activity;
        switch (type) {
            case 0: {
                pipActivity.swapClips();
                break;
            }
            case 1:
                ((VolumeDialog) pipActivity.volumeDialog.getValue()).show();
                break;
            case 2: {
                // Cover alpha is shown as a percentage, so 0.35 becomes 35.
                new BaseVolumeDialog(pipActivity, MathUtils.round(pipActivity.getBinding().pipView.getCoverAlpha() * 100), R.drawable.ic_contrast_24, null, 0.1f, new CallbackDispatcher(pipActivity, 20)).show();
                break;
            }
            default: {
                RectF cropOriginalRect = pipActivity.getBinding().pipView.getCropOriginalRect();
                Rect rect = new Rect();
                // roundOut widens the rectangle to the enclosing integer bounds. For example, left
                // 10.4 becomes 10 and right 20.2 becomes 21.
                cropOriginalRect.roundOut(rect);
                ArrayList<ClipInfo> clipList = pipActivity.selectedClips;
                float alpha = pipActivity.getBinding().pipView.getCoverAlpha();
                // The name uses the titles of the first and second clips, so at least two clips
                // must be selected or get(1) throws.
                String fileName = MathUtils.normalizeFileName("PIP_" + ((ClipInfo) ListConverter.first(clipList)).getTitle() + "_" + clipList.get(1).getTitle());
                long maxDuration = 0;
                // Every clip, including an optional third, is prepared first. Images count as 0,
                // so the result is the longest trimmed video. For example, videos of 5000 and 8000
                // give 8000; if all clips are images, the result is 0.
                for (ClipInfo clipInfo : clipList) {
                    clipInfo.prepare();
                    maxDuration = Math.max(maxDuration, clipInfo.isImage() ? 0L : clipInfo.getTrimmedDuration());
                }
                // Bitrate and frame size come from the second clip. The smaller side becomes the
                // base size for scaling, so 1920x1080 gives 1080.
                int bitRate = clipList.get(1).bitrate;
                Pair size = clipList.get(1).size();
                int width = ((Number) size.getFirst()).intValue();
                int height = ((Number) size.getSecond()).intValue();
                int minSide = Math.min(width, height);
                ConvertDialog convertDialog = new ConvertDialog(pipActivity, maxDuration, bitRate, minSide, new PipConvertAction(minSide, rect, width, height, pipActivity, fileName, clipList, maxDuration, alpha));
                convertDialog.show();
                // A zero duration means there is no video to trim, so both duration controls are
                // hidden.
                if (convertDialog.duration == 0) {
                    convertDialog.getBinding().durationRange.setVisibility(View.GONE);
                    convertDialog.getBinding().durationLabel.setVisibility(View.GONE);
                }
                LazyValueFactory factory = new LazyValueFactory(10);
                KProperty[] trackerProperties = AdDayClicksTracker.properties;
                AdShowGate adShowGate = new AdShowGate(factory, 1);
                // Offer an interstitial only to users without a purchase
                if (!BillingManager.INSTANCE.isPremium()) {
                    // Even for users without a purchase, the ad is shown only when
                    // InterstitialTimer allows it.
                    if (InterstitialTimer.canShow()) {
                        adShowGate.invoke();
                    }
                }
                break;
            }
        }
    }

    public PipClickListener(PipActivity pipActivity, int type) {
        this.type = type;
        this.activity = pipActivity;
    }
}
