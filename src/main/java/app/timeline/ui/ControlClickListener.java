/*
 * Handles clicks on timeline controls, with one listener class serving several buttons picked by
 * the kind passed in. Kind 0 stops playback and moves the selection's end to the playhead. Kind 1
 * inserts a new tag segment at the playhead. Kind 2 toggles mute or opens a clip volume dialog,
 * and any other kind moves the selection's start to the playhead. Both selection branches first
 * write the holder's tag-line data, then copy its start and end into the select-area view and
 * invalidate it so it redraws.
 */
package app.timeline.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.callback.CallbackDispatcher;
import app.permissions.ViewUtils;
import app.volume.ClipVolumeDialog;
import com.selletra.video.main.TrimVideoActivity;
import com.mimevan.video.timeline.widget.SelectAreaView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.TagLineView;
import preview.TagLinePreview;
import model.Segment;

import java.util.ArrayList;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick; values other than 0, 1 and 2, including negatives, fall to the
     * default branch.
     */
    public final int kind;

    public final TimelineController holder;

    public ControlClickListener(TimelineController viewHolder, int kind) {
        this.kind = kind;
        holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SimpleMediaPlayer player = holder.getPlayer();
                if (player != null) {
                    player.stopPlayback();
                }

                // Sets end to the playhead.
                holder.getTagLineViewData().end = holder.timeLineValue.position;
                // Pulls start back so the span is at least 500 ms where possible, and never raises
                // it: end 3000 with start 2800 gives min(2500, 2800) = 2500, while start 1000
                // stays 1000; end 300 gives max(-200, 0) = 0, so near time zero the span can be
                // shorter.
                holder.getTagLineViewData().start = Math.min(Math.max(holder.getTagLineViewData().end - 500L, 0L), holder.getTagLineViewData().start);

                SelectAreaView selectArea = holder.getSelectArea();
                selectArea.start = holder.getTagLineViewData().start;
                selectArea.end = holder.getTagLineViewData().end;
                selectArea.invalidate();
                break;
            }
            case 1: {
                // pendingCut serves as the formatter; with no callback set, the click does
                // nothing.
                TagCallback callback = holder.pendingCut;
                if (callback != null) {
                    // The same 2.0 is both formatted into the tag's text and stored as the tag's
                    // speed further down.
                    Float value = 2.0F;
                    String text = callback.formatValue(value);
                    TagLineView tagLineView = holder.getTagLineView();
                    long duration = holder.getTimelineLayout().getTimeLineValue().duration;

                    // 添加文本Tag
                    Segment tag = null;
                    int colorForText = tagLineView.getColorForText();
                    ArrayList tags = tagLineView.tags;
                    TimeLineValue tagTimeLine = tagLineView.getTimeLineValue();
                    if (tagTimeLine != null) {
                        long position = tagTimeLine.position;
                        // 当前位置已有 Tag 时不再添加
                        boolean occupied = false;
                        // A tag occupies the playhead when position lies in its closed range
                        // [start, end], so a playhead exactly on a tag's edge also blocks adding.
                        if (!tags.isEmpty()) {
                            int size = tags.size();
                            for (int i = 0; i < size; i++) {
                                Segment existing = (Segment) tags.get(i);
                                if (position <= existing.end && existing.start <= position) {
                                    occupied = true;
                                    break;
                                }
                            }
                        }
                        if (!occupied) {
                            int size = tags.size();
                            Segment next = null;
                            // Takes the first tag in list order whose start is after the playhead;
                            // the new tag must end before it.
                            for (int i = 0; i < size; i++) {
                                Segment candidate = (Segment) tags.get(i);
                                if (candidate.start > position) {
                                    next = candidate;
                                    break;
                                }
                            }
                            // The new tag lasts one third of the screen width in time, cut at the
                            // next tag's start or the layout's duration: a 1080 px screen at 65 px
                            // per second gives 1000*360/65 = 5538 ms, so from position 10000 with
                            // a next tag at 12000, end = min(15538, 12000) = 12000.
                            long end = Math.min(tagTimeLine.pxToTime(ViewUtils.screenWidth() / 3.0F) + position, next != null ? next.start : duration);
                            tag = new Segment(position, end, text, colorForText);
                            TimeLineValue limit = tagLineView.getTimeLineValue();
                            if (limit != null) {
                                // Clamps the tag into 0..duration of the tag line's own timeline
                                // value, when that value exists.
                                if (tag.start < 0L) {
                                    tag.start = 0L;
                                }
                                if (tag.end > limit.duration) {
                                    tag.end = limit.duration;
                                }
                            }
                            tagLineView.getData().add(tag);
                            tagLineView.refresh();
                        }
                    }

                    // tag stays null when the tag line has no timeline value or the playhead is
                    // occupied, so nothing is selected then.
                    if (tag != null) {
                        tag.speed = value;
                        holder.selectTagLine(tag);
                    }
                }
                break;
            }
            case 2: {
                TagLinePreview preview = holder.previewAnimator;
                if (preview == null) {
                    // Without a preview, previewScale flips between 100 and 0 (any other value
                    // becomes 100) and is applied as player volume 1.0 or 0.0 and as the loop
                    // icon's drawable level.
                    if (holder.previewScale == 100) {
                        holder.previewScale = 0;
                    } else {
                        holder.previewScale = 100;
                    }
                    SimpleMediaPlayer player = holder.getPlayer();
                    if (player != null) {
                        player.setVolume(holder.previewScale / 100f);
                    }
                    Drawable drawable = holder.getLoopIcon().getDrawable();
                    if (drawable != null) {
                        drawable.setLevel(holder.previewScale);
                    }
                    // Selected means muted, as the speed export reads it.
                    holder.getLoopIcon().setSelected(holder.previewScale == 0);
                } else {
                    // With a preview present, a volume dialog opens for the owner activity's clip,
                    // starting from the clip's current volume; owner must be a TrimVideoActivity,
                    // or the cast throws ClassCastException.
                    CallbackDispatcher block = new CallbackDispatcher(holder, 15);
                    TrimVideoActivity activity = (TrimVideoActivity) preview.owner;
                    new ClipVolumeDialog(activity, activity.getClip(), activity.getClip().volume, new VolumeCallback(13, activity, block), 16).show();
                }
                break;
            }
            default: {
                SimpleMediaPlayer player = holder.getPlayer();
                TimeLineValue timeLineValue = holder.timeLineValue;
                if (player != null) {
                    player.stopPlayback();
                }

                // Mirror of kind 0: start jumps to the playhead, and end is pushed to at least 500
                // ms later, capped at duration.
                holder.getTagLineViewData().start = timeLineValue.position;
                // Example: start 2000, old end 2100, duration 10000 gives max(min(2500, 10000),
                // 2100) = 2500; an old end beyond that is kept.
                holder.getTagLineViewData().end = Math.max(Math.min(holder.getTagLineViewData().start + 500L, timeLineValue.duration), holder.getTagLineViewData().end);

                SelectAreaView selectArea = holder.getSelectArea();
                selectArea.start = holder.getTagLineViewData().start;
                selectArea.end = holder.getTagLineViewData().end;
                selectArea.invalidate();
                break;
            }
        }
    }
}
