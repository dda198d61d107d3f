/*
 * Dispatches main-screen feature actions as a Function1 keyed by kind. One branch pair turns a
 * MainViewPager into a nine-entry FeatureItem list, and the rest launch a media picker that leads
 * into one editing activity. Each list row gets a fresh MainFeatureHandler for the same activity,
 * carrying the kind that launches its feature, so the kinds passed in the list-building cases and
 * the case labels must stay in step. Single-file features go through
 * MediaLoader.startSinglePicker, while merge and picture-in-picture go through
 * MathUtils.startMultiPicker.
 */
package app.guide;

import com.selletra.video.audio.AddAudioActivity;
import com.selletra.video.background.BackgroundActivity;
import com.selletra.video.crop.CropActivity;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;
import com.selletra.video.filter.FilterActivity;
import com.selletra.video.gif.GifActivity;
import com.selletra.video.main.MainActivity;
import com.selletra.video.main.MainViewPager;
import com.selletra.video.merger.Sequence2Activity;
import com.selletra.video.mosaic.NoWatermarkActivity;
import com.selletra.video.pip.PipActivity;
import com.selletra.video.reverse.ReverseActivity;
import com.selletra.video.rotate.RotateActivity;
import com.selletra.video.snapshot.SnapshotActivity;
import com.selletra.video.speed.AdjustSpeedActivity;
import com.selletra.video.split.SplitAudioActivity;
import com.selletra.video.split.SplitVideoActivity;
import com.selletra.video.sticker.WatermarkActivity;

import app.compat.ResourceUtils;
import collections.ListFactory;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import app.picker.MediaLoader;
import utils.MathUtils;
import ui.FeatureItem;

/**
 * Kinds 14 and 15 build the feature item lists of the two main pages; every other kind opens
 * the picker for one feature.
 */
public final class MainFeatureHandler implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainFeatureHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        // Only kinds 14 and 15 read the argument o. Launch kinds ignore it and return
        // Unit.INSTANCE; list kinds return the built list instead.
        switch (kind) {
            case 0:
                {
                    // Merge and PIP are the only multi-item picker launches; their first arguments
                    // differ (20 here, 2 for PIP), as do their target activities.
                    MathUtils.startMultiPicker(20, activity, Sequence2Activity.class);
                    return unit;
                }
            case 1:
                {
                    // Ratio and Background (case 7) both open BackgroundActivity with 12 as the
                    // last argument; the key_type value is the only difference between the two
                    // launches, R.id.ratio here and R.id.color there.
                    Pair[] extras = new Pair[1];
                    Integer integer = R.id.ratio;
                    extras[0] = new Pair("key_type", integer);
                    MediaLoader.startSinglePicker(activity, BackgroundActivity.class, com.bumptech.glide.c_2.J(extras), 12);
                    return unit;
                }
            case 2:
                {
                    // Most single-picker launches pass null extras and 28 as the last argument.
                    // The exceptions are Ratio and Background, which pass extras and 12, and
                    // SplitVideo in default, which passes 24.
                    MediaLoader.startSinglePicker(activity, AddAudioActivity.class, null, 28);
                    return unit;
                }
            case 3:
                {
                    MediaLoader.startSinglePicker(activity, SplitAudioActivity.class, null, 28);
                    return unit;
                }
            case 4:
                {
                    MediaLoader.startSinglePicker(activity, FilterActivity.class, null, 28);
                    return unit;
                }
            case 5:
                {
                    MediaLoader.startSinglePicker(activity, WatermarkActivity.class, null, 28);
                    return unit;
                }
            case 6:
                {
                    MediaLoader.startSinglePicker(activity, NoWatermarkActivity.class, null, 28);
                    return unit;
                }
            case 7:
                {
                    Pair[] extras = new Pair[1];
                    Integer integer = R.id.color;
                    extras[0] = new Pair("key_type", integer);
                    MediaLoader.startSinglePicker(activity, BackgroundActivity.class, com.bumptech.glide.c_2.J(extras), 12);
                    return unit;
                }
            case 8:
                {
                    MediaLoader.startSinglePicker(activity, SnapshotActivity.class, null, 28);
                    return unit;
                }
            case 9:
                {
                    MediaLoader.startSinglePicker(activity, AdjustSpeedActivity.class, null, 28);
                    return unit;
                }
            case 10:
                {
                    MediaLoader.startSinglePicker(activity, RotateActivity.class, null, 28);
                    return unit;
                }
            case 11:
                {
                    MediaLoader.startSinglePicker(activity, ReverseActivity.class, null, 28);
                    return unit;
                }
            case 12:
                {
                    MediaLoader.startSinglePicker(activity, GifActivity.class, null, 28);
                    return unit;
                }
            case 13:
                {
                    MathUtils.startMultiPicker(2, activity, PipActivity.class);
                    return unit;
                }
            case 14:
                {
                    // Builds the first page in display order: Cut, Crop, SplitVideo, Merge, Ratio,
                    // AddAudio, SplitAudio, Filter, WaterMark. Each row's handler kind is the case
                    // that launches it; for example, Cut gets 16, whose case starts the picker for
                    // CutterActivity.
                    FeatureItem[] items = new FeatureItem[9];
                    // The cast throws ClassCastException for any argument other than a
                    // MainViewPager or null; a null argument fails at the first loadIcon call
                    // instead.
                    MainViewPager pager = (MainViewPager) o;
                    // Cut is the only row that takes its title from CutterActivity.TITLE rather
                    // than a string resource.
                    items[0] = new FeatureItem("Cut", CutterActivity.TITLE, pager.loadIcon(R.drawable.ic_cut_black_24dp), null,
                            new MainFeatureHandler(activity, 16), 8);
                    items[1] = new FeatureItem("Crop", ResourceUtils.getString(R.string.video_crop),
                            pager.loadIcon(R.drawable.ic_baseline_crop_24), null, new MainFeatureHandler(activity, 17), 8);
                    // SplitVideo passes kind 18, which has no case of its own and is handled by
                    // default.
                    items[2] = new FeatureItem("SplitVideo", ResourceUtils.getString(R.string.video_split),
                            pager.loadIcon(R.drawable.ic_baseline_split_video), null, new MainFeatureHandler(activity, 18), 8);
                    items[3] = new FeatureItem("Merge", ResourceUtils.getString(R.string.video_merge),
                            pager.loadIcon(R.drawable.ic_merge_type_black_24dp), null, new MainFeatureHandler(activity, 0), 8);
                    items[4] = new FeatureItem("Ratio", ResourceUtils.getString(R.string.ratio),
                            pager.loadIcon(R.drawable.ic_ratio), null, new MainFeatureHandler(activity, 1), 8);
                    items[5] = new FeatureItem("AddAudio", ResourceUtils.getString(R.string.add_audio),
                            pager.loadIcon(R.drawable.ic_add_audio), null, new MainFeatureHandler(activity, 2), 8);
                    items[6] = new FeatureItem("SplitAudio", ResourceUtils.getString(R.string.audio_split),
                            pager.loadIcon(R.drawable.ic_split_audio), null, new MainFeatureHandler(activity, 3), 8);
                    items[7] = new FeatureItem("Filter", ResourceUtils.getString(R.string.filter),
                            pager.loadIcon(R.drawable.ic_movie_filter_24), null, new MainFeatureHandler(activity, 4), 8);
                    items[8] = new FeatureItem("WaterMark", ResourceUtils.getString(R.string.watermark),
                            pager.loadIcon(R.drawable.ic_watermark), null, new MainFeatureHandler(activity, 5), 8);
                    return ListFactory.of(items);
                }
            case 15:
                {
                    // Builds the second page: NoWatermark, Background, Snapshot, Forward (adjust
                    // speed), Rotate, Reverse, Gif, PIP and Merger. The first eight rows use kinds
                    // 6 to 13, matching cases 6 to 13 one to one.
                    FeatureItem[] items = new FeatureItem[9];
                    MainViewPager pager = (MainViewPager) o;
                    items[0] = new FeatureItem("NoWatermark", ResourceUtils.getString(R.string.no_watermark),
                            pager.loadIcon(R.drawable.ic_no_watermark), null, new MainFeatureHandler(activity, 6), 8);
                    items[1] = new FeatureItem("Background", ResourceUtils.getString(R.string.add_background),
                            pager.loadIcon(R.drawable.ic_background), null, new MainFeatureHandler(activity, 7), 8);
                    items[2] = new FeatureItem("Snapshot", ResourceUtils.getString(R.string.snapshot),
                            pager.loadIcon(R.drawable.ic_snapshot), null, new MainFeatureHandler(activity, 8), 8);
                    items[3] = new FeatureItem("Forward", ResourceUtils.getString(R.string.adjust_speed),
                            pager.loadIcon(R.drawable.ic_fast_forward), null, new MainFeatureHandler(activity, 9), 8);
                    items[4] = new FeatureItem("Rotate", ResourceUtils.getString(R.string.video_rotate),
                            pager.loadIcon(R.drawable.ic_rotate_black_24dp), null, new MainFeatureHandler(activity, 10), 8);
                    items[5] = new FeatureItem("Reverse", ResourceUtils.getString(R.string.video_reverse),
                            pager.loadIcon(R.drawable.ic_reverse2), null, new MainFeatureHandler(activity, 11), 8);
                    items[6] = new FeatureItem("Gif", ResourceUtils.getString(R.string.video_to_gif),
                            pager.loadIcon(R.drawable.ic_gif_black_24dp), null, new MainFeatureHandler(activity, 12), 8);
                    items[7] = new FeatureItem("PIP", ResourceUtils.getString(R.string.picture_in_picture),
                            pager.loadIcon(R.drawable.ic_film_pip), null, new MainFeatureHandler(activity, 13), 8);
                    // Merger is the only row with a string in the fourth slot and no handler, and
                    // it passes 16 instead of 8 as the last argument, so it is the one row not
                    // wired to a MainFeatureHandler.
                    items[8] = new FeatureItem("Merger", ResourceUtils.getString(R.string.video_merger),
                            pager.loadIcon(R.drawable.ic_merger), ResourceUtils.getString(R.string.family_package_merger),
                            null, 16);
                    return ListFactory.of(items);
                }
            case 16:
                {
                    // Kinds 16 and 17 are used only by the Cut and Crop rows built in case 14.
                    MediaLoader.startSinglePicker(activity, CutterActivity.class, null, 28);
                    return unit;
                }
            case 17:
                {
                    MediaLoader.startSinglePicker(activity, CropActivity.class, null, 28);
                    return unit;
                }
            default:
                {
                    // Reached by kind 18 from the SplitVideo row, and by any other kind outside 0
                    // to 17.
                    MediaLoader.startSinglePicker(activity, SplitVideoActivity.class, null, 24);
                    return unit;
                }
        }
    }
}
