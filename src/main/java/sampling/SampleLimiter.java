package sampling;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aspect.AspectRatioSelectionListener;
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
public final class SampleLimiter implements OnItemClickListener {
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
}
