/*
 * Handles two clicks on the trim screen, chosen by mode. Mode 0 opens the media picker with a
 * PickResultHandler of mode 14; any other mode saves the trim and closes the screen.
 */
package app.guide;

import android.content.Intent;
import android.view.View;

import com.selletra.video.main.TrimVideoActivity;

import app.picker.ClipInfo;
import app.media.BaseMediaActivity;
import picker.PickResultHandler;
import lang.LazyValue;
import timeline.TimelineHelper;

public final class TrimActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final TrimVideoActivity activity;

    public TrimActivityClickListener(TrimVideoActivity trimVideoActivity, int i) {
        this.mode = i;
        this.activity = trimVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        TrimVideoActivity trimVideoActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = TrimVideoActivity.DEFAULT_KEY;
                BaseMediaActivity.pick(trimVideoActivity, 0, new PickResultHandler(trimVideoActivity, 14), 3);
                return;
            default:
                int i2 = TrimVideoActivity.DEFAULT_KEY;
                ClipInfo mediaEntity = trimVideoActivity.getMediaEntity();
                LazyValue lazyValue = trimVideoActivity.timelineLazy;
                // Start, end and preview scale are copied from the timeline into the media entity
                // before it goes into the result, so the caller receives the current trim.
                mediaEntity.start = ((TimelineHelper) lazyValue.getValue()).getTagLineViewData().start;
                trimVideoActivity.getMediaEntity().end = ((TimelineHelper) lazyValue.getValue()).getTagLineViewData().end;
                trimVideoActivity.getMediaEntity().previewScale = ((TimelineHelper) lazyValue.getValue()).previewScale;
                Intent intent = new Intent();
                intent.putExtra("MediaEntity", trimVideoActivity.getMediaEntity());
                // -1 is Activity.RESULT_OK; the entity travels under the MediaEntity extra key.
                trimVideoActivity.setResult(-1, intent);
                trimVideoActivity.finish();
                return;
        }
    }
}
