package timelineui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import qi.VideoClip;

/**
 * The trim screen's timeline: the clips of one media file laid side by side, each as wide as its
 * share of the total length. The trim screen gives it the media's kind and size, then the clips.
 */
public class TimelineView extends View {
    private final ArrayList<VideoClip> clips = new ArrayList<>();
    private final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isVideo;
    private int mediaWidth;
    private int mediaHeight;
    private int mediaRotation;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clipPaint.setColor(0xFF4A90D9);
        gapPaint.setColor(0xFF202020);
    }

    /** The media the clips are cut from: whether it is a video, and its frame size and rotation. */
    public void setMediaInfo(boolean isVideo, int width, int height, int rotation) {
        this.isVideo = isVideo;
        this.mediaWidth = width;
        this.mediaHeight = height;
        this.mediaRotation = rotation;
        invalidate();
    }

    /** Shows these clips, in order; the view keeps its own copy of the list. */
    public void setClips(List<VideoClip> clips) {
        this.clips.clear();
        this.clips.addAll(clips);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long total = 0L;
        for (VideoClip clip : clips) {
            total += Math.max(0L, clip.end - clip.start);
        }
        if (total <= 0L) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float gap = getResources().getDisplayMetrics().density * 2f;
        float x = getPaddingLeft();
        for (VideoClip clip : clips) {
            float w = width * Math.max(0L, clip.end - clip.start) / total;
            canvas.drawRect(x, top, x + w, bottom, clipPaint);
            canvas.drawRect(x + w - gap / 2f, top, x + w, bottom, gapPaint);
            x += w;
        }
    }
}
