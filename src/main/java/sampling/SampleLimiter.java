package sampling;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import app.aspect.AspectRatioSelectionListener;
import app.background.ui.OnColorChangedListener;
import app.merger.ui.BackgroundBlur;
import app.merger.ui.ColorPickerDialog;
import app.permissions.ViewUtils;
import com.google.android.gms.internal.play_billing.n1_2;
import com.selletra.video.background.ColorListView;
import java.io.File;
import com.selletra.video.crop.AspectRatioListView;

import app.media.composer.MuxerWrapper;
import segment.CutSegment;
import video.compose.PassthroughTrack;

/**
 * Callback shared by several lists; kind decides what owner and arg are.
 * Kind 1: item click on an AspectRatioListView (owner) selects that ratio for arg, an
 * AspectRatioSelectionListener. Kinds 10 and 11: the size limit of the split-by-size jobs
 * (shouldStop).
 */
public final class SampleLimiter implements OnItemClickListener, OnColorChangedListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public SampleLimiter(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Split by size (kind 10: owner the part's MuxerWrapper, arg its CutSegment; kind 11: owner the
     * MuxerWrapper, arg the part's PassthroughTrack): true once the part's written bytes reach its
     * size limit, so every output is cut at about the target size. The video (track 1) and audio
     * (track 2) copiers share one limiter and stop at the same point.
     */
    public boolean shouldStop(int track) {
        MuxerWrapper muxer = (MuxerWrapper) owner;
        switch (kind) {
            case 10:
                return muxer.writtenBytes >= ((CutSegment) arg).maxSizeBytes;
            case 11:
                return muxer.writtenBytes >= ((PassthroughTrack) arg).maxSizeBytes;
            default:
                throw new IllegalStateException("SampleLimiter kind " + kind + " is no size limit");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 1:
                AspectRatioListView.selectItem(position, (AspectRatioSelectionListener) arg, (AspectRatioListView) owner);
                return;
            default:
                throw new IllegalStateException("SampleLimiter kind " + kind + " is no item click listener");
        }
    }

    /**
     * Kind 18: a choice in the merge background picker (owner the ColorPickerDialog, arg its
     * ColorListView). 1 is a picture from the gallery: it is decoded (the file is then deleted) and
     * shown blurred at the dialog's mode; any other value is the canvas colour, shown at once.
     */
    @Override
    public void onColorChanged(int color) {
        switch (kind) {
            case 18: {
                ColorPickerDialog dialog = (ColorPickerDialog) owner;
                ImageView background = (ImageView) dialog.colorSource.activity.bottomBar.getValue();
                if (color == 1) {
                    File imageFile = ((ColorListView) arg).getImageFile();
                    if (imageFile != null) {
                        Bitmap decoded = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        imageFile.delete();
                        if (decoded == null) {
                            ViewUtils.showFailureToast();
                            return;
                        }
                        dialog.previewBitmap = decoded;
                    }
                    if (dialog.previewBitmap != null) {
                        n1_2.z(dialog.hostActivity, BackgroundBlur.blurBlock(dialog, dialog.previewBitmap));
                    }
                } else {
                    dialog.selectedColor = color;
                    dialog.previewBitmap = null;
                    background.setImageDrawable(new ColorDrawable(color));
                }
                return;
            }
            default:
                throw new IllegalStateException("SampleLimiter kind " + kind + " is no colour listener");
        }
    }
}
