/*
 * Sets up the cut-and-compress screen for the picked clip: it loads thumbnails, binds the player
 * to the cutter view and wires the confirm and cancel buttons. The binding and each view are held
 * in a LazyValue built from a CutterBinder with its own index. A boolean extra chooses the mode.
 * In the time mode the mode switch is hidden; otherwise the snapshot button and split view are
 * enabled and the trim option is checked. The mode flag is saved with the instance state, so a
 * recreated screen keeps it.
 */
package com.selletra.video.cutter;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.util.Range;
import android.view.View;
import android.widget.TextView;

import app.media.BaseMediaActivity;

import app.databinding.ActivityCutterBinding;

import com.selletra.video.editor.R;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.cutter.events.CutterBinder;
import app.cutter.events.CutterClickListener;

import java.io.File;
import java.util.ArrayList;

import app.picker.ClipInfo;

import app.compat.ResourceUtils;

import lang.LazyValue;

import app.rotate.support.CheckedChangeDispatcher;

import app.documents.MediaPaths;

import app.permissions.ViewUtils;

public final class CutterActivity extends BaseMediaActivity {

    /**
     * Set once in the static block from two string resources joined with an ampersand.
     */
    public static final String TITLE;

    public static final String TAG = "CutterActivity";

    /** The screen title for other classes (the feature button shows it). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getTitle() {
            return TITLE;
        }
    }

    /**
     * True for the time-only mode. It is read from the saved state or the intent in
     * onCreateContent and written back in onSaveInstanceState.
     */
    public boolean isForTime;

    /**
     * Resolves to the screen's ActivityCutterBinding, which both getViewModel() and getBinding()
     * return.
     */
    public final LazyValue viewModel;

    public final LazyValue thumbnails;

    public final LazyValue splitContainer;

    public final LazyValue player;

    public final LazyValue cutterView;

    public final LazyValue cancelButton;

    public final LazyValue splitView;

    public final LazyValue modeGroup;

    public final LazyValue endTimeView;

    public final LazyValue startTimeView;

    public final LazyValue confirmButton;

    static {
        TITLE = ResourceUtils.formatString(R.string.cut) + " & " + ResourceUtils.formatString(R.string.compress);
    }

    public CutterActivity() {
        super();
        viewModel = new LazyValue(new CutterBinder(this, 0));
        thumbnails = new LazyValue(new CutterBinder(this, 3));
        splitContainer = new LazyValue(new CutterBinder(this, 4));
        player = new LazyValue(new CutterBinder(this, 5));
        cutterView = new LazyValue(new CutterBinder(this, 6));
        cancelButton = new LazyValue(new CutterBinder(this, 7));
        splitView = new LazyValue(new CutterBinder(this, 8));
        modeGroup = new LazyValue(new CutterBinder(this, 9));
        endTimeView = new LazyValue(new CutterBinder(this, 10));
        startTimeView = new LazyValue(new CutterBinder(this, 1));
        confirmButton = new LazyValue(new CutterBinder(this, 2));
    }

    /**
     * Pairs each range, in order, with a new output file. The first file uses the base name as
     * given, and each later one appends its zero-based index, so base name "clip" with three
     * ranges gives "clip", "clip1" and "clip2". An empty array gives an empty list.
     */
    public static ArrayList createOutputFiles(String s, Range[] rangeArr) {
        int index = 0;
        ArrayList list = new ArrayList(rangeArr.length);
        for (Range range : rangeArr) {
            int index2 = index + 1;
            Uri videoUri = MediaPaths.videoUri;
            // The first file keeps the plain name, the others get their index appended
            String tempName;
            if (index == 0) {
                tempName = s;
            } else {
                tempName = s + index;
            }
            Pair<File, Range> pair = new Pair<>(MediaPaths.newCutterFile(tempName), range);
            list.add(pair);
            index = index2;
        }
        return list;
    }

    /**
     * When start is after end, the range collapses to start..start, which android.util.Range
     * accepts where a reversed range would be rejected. Example: start 500 and end 200 give [500,
     * 500].
     */
    public static Range createRange(long start, long end) {
        long e = end;
        if (start > e) {
            return new Range(start, start);
        } else {
            return new Range(start, e);
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        // A saved bundle takes priority over the intent, so the mode chosen at launch survives
        // recreation; both sources default to false.
        isForTime = bundle == null ? getIntent().getBooleanExtra("key_is_for_time", false) : bundle.getBoolean("key_is_for_time", false);
        setContentView(getViewModel().root);
        ((ThumbnailsView) thumbnails.getValue()).loadThumbnails(getClip());

        ((View) splitContainer.getValue()).getLayoutParams().height = ViewUtils.getStatusBarHeight();
        getViewModel().titleView.setText(getClip().getLabel());
        // The player is bound to the cutter view in both modes, while the split view gets the same
        // player only in the non-time branch below.
        getCutterView().bindPlayer(getClip(), getPlayer());
        if (!isForTime) {
            View playerView = getPlayer();
            CutterClickListener snapshotListener = new CutterClickListener(this, 0);
            View snapshot = playerView.findViewById(R.id.snapshot);
            // The snapshot button is only shown in this mode.
            snapshot.setVisibility(View.VISIBLE);
            snapshot.setOnClickListener(snapshotListener);
            SplitView splitView = getSplitView();
            ClipInfo clip = getClip();
            SimpleMediaPlayer simpleMediaPlayer = getPlayer();
            splitView.setMedia(clip);
            splitView.setPlayer(simpleMediaPlayer);
            ((IndicatorRadioGroup) modeGroup.getValue()).setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
            ((IndicatorRadioGroup) modeGroup.getValue()).check(R.id.trim);
        } else {
            ((IndicatorRadioGroup) modeGroup.getValue()).setVisibility(View.GONE);
        }

        ((TextView) confirmButton.getValue()).setOnClickListener(new CutterClickListener(this, 1));
        ((TextView) cancelButton.getValue()).setOnClickListener(new CutterClickListener(this, 2));

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // getClass() acts as a null check on the bundle before the flag is written to it.
        bundle.getClass();
        bundle.putBoolean("key_is_for_time", isForTime);
        super.onSaveInstanceState(bundle);
    }

    public final ClipInfo getMediaEntity() {
        return getClip();
    }

    /** The split marker, to which the clip's split segments are attached. */
    public final SplitView getSegmentView() {
        return getSplitView();
    }

    public final CutterView getCutterView() {
        return (CutterView) cutterView.getValue();
    }

    public final SplitView getSplitView() {
        return (SplitView) splitView.getValue();
    }

    public final ActivityCutterBinding getViewModel() {
        return (ActivityCutterBinding) viewModel.getValue();
    }

    public final ActivityCutterBinding getBinding() {
        return getViewModel();
    }

    public final SimpleMediaPlayer getPlayer() {
        return (SimpleMediaPlayer) player.getValue();
    }
}
