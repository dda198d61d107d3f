/*
 * Drives a separate ExoPlayer that plays the selected audio clip in step with a main
 * SimpleMediaPlayer, which it listens to as a Player.Listener. The constructor binds the row's
 * views and only then registers itself with the main player; the ExoPlayer comes from the lazy
 * exoPlayer value on first use. loadClip queues the clip's selected range, repeated to fill the
 * expected duration when the clip loops, and seekTo maps a main-player position onto that queue.
 * When playback starts, stops or jumps, the audio player follows by seeking and playing, pausing
 * or seeking; at the end it pauses and rewinds.
 */
package app.audio.range;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;

import com.selletra.video.audio.AudioRangeSelector;
import com.selletra.video.editor.R;
import com.selletra.video.split.AudioWaveformView;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import java.util.Collections;
import java.util.List;

import app.volume.SimpleAudioPlayer;

import androidx.media3.common.MediaItem;

import app.timeline.ui.LazyValueFactory;



import views.ViewFinder;
import app.media.bridge.ViewHolder;
import lang.LazyValue;
import android.util.Pair;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;
import app.util2.ColorStateListFactory;

public final class AudioClipHolder implements Player.Listener {

    public final BaseMediaActivity context;
    public final ViewHolder binding;

    public final SimpleMediaPlayer player;
    /**
     * Holds a SimpleAudioPlayer that is destroyed only if it was already created, so playing never
     * forces its creation.
     */
    public final LazyValue lazyController;
    public final LazyValue exoPlayer;
    public final LazyValue lazyTracker;
    /**
     * Never set in this class; seekTo ignores calls while it is null.
     */
    public ClipInfo clip;

    public AudioClipHolder(BaseMediaActivity context, SimpleMediaPlayer player, View root) {
        this.context = context;
        this.player = player;
        // Bind the row's child views; the first missing one is reported by its resource name
        int id = R.id.audio_range_selector;
        AudioRangeSelector rangeSelector = (AudioRangeSelector) ViewFinder.findChildViewById(R.id.audio_range_selector, root);
        if (rangeSelector != null) {
            id = R.id.audio_volume;
            ImageView volumeButton = (ImageView) ViewFinder.findChildViewById(R.id.audio_volume, root);
            if (volumeButton != null) {
                id = R.id.audio_waveform_container;
                FrameLayout waveformContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.audio_waveform_container, root);
                if (waveformContainer != null) {
                    id = R.id.barrier;
                    if ((Barrier) ViewFinder.findChildViewById(R.id.barrier, root) != null) {
                        id = R.id.delete;
                        ImageView deleteButton = (ImageView) ViewFinder.findChildViewById(R.id.delete, root);
                        if (deleteButton != null) {
                            id = R.id.icon_title;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.icon_title, root) != null) {
                                // The root itself is cast, so the row's root must be a
                                // LinearLayout.
                                LinearLayout rootLayout = (LinearLayout) root;
                                id = R.id.loop;
                                CheckBox loopBox = (CheckBox) ViewFinder.findChildViewById(R.id.loop, root);
                                if (loopBox != null) {
                                    id = R.id.thumbnail;
                                    ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(R.id.thumbnail, root);
                                    if (thumbnail != null) {
                                        id = R.id.thumbnails_audio;
                                        AudioWaveformView waveformView = (AudioWaveformView) ViewFinder.findChildViewById(R.id.thumbnails_audio,
                                                root);
                                        if (waveformView != null) {
                                            binding = new ViewHolder(rootLayout, rangeSelector, volumeButton, waveformContainer,
                                                    deleteButton, loopBox, thumbnail, waveformView, 4);
                                            lazyController = new LazyValue(new AddAudioLazyFactory(this, 0));
                                            exoPlayer = new LazyValue(new AddAudioLazyFactory(this, 1));
                                            lazyTracker = new LazyValue(new LazyValueFactory(14));
                                            // Registered only after every view was found, so a
                                            // failed bind leaves no listener behind.
                                            player.addPlayerListener(this);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id then holds that view's resource, and throw null
        // raises a NullPointerException if this call returns.
        f3_2.j("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        throw null;
    }

    public final ExoPlayer getExoPlayer() {
        return (ExoPlayer) exoPlayer.getValue();
    }

    public final void pause() {
        // Checking the command first turns pause into a no-op when the player does not offer
        // play/pause.
        if (getExoPlayer().isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            getExoPlayer().pause();
        }
    }

    /**
     * Range bounds and expectDuration are in milliseconds; ClippingMediaSource takes microseconds,
     * hence the multiplications by 1000.
     */
    public final void loadClip(ClipInfo clip, long expectDuration) {
        var range = clip.getRange();
        long start = ((Number) range.getFirst()).longValue();
        long end = ((Number) range.getSecond()).longValue();
        var duration = end - start;
        MediaItem mediaItem = ColorStateListFactory.clippedItem(clip.getPath(), start, end);
        var ds = new DefaultDataSource.Factory(context);
        // Repeating applies only to a non-empty range shorter than expectDuration on a clip marked
        // loop; otherwise one clipped item plays once.
        if (duration > 0 && duration < expectDuration && clip.loop) {
            var playlist = new ConcatenatingMediaSource();
            // e.g. a 3000 ms range and expectDuration 10000 give 3 full copies, then remain is
            // 1000, so a fourth copy is cut to start..start+1000.
            int times = (int) (expectDuration / duration);
            for (int i = 0; i < times; i++) {
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(ds).createMediaSource(mediaItem);
                playlist.addMediaSource(new ClippingMediaSource(mediaSource, start * 1000, end * 1000));
            }

            long remain = expectDuration - duration * times;
            if (remain > 0) {
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(ds).createMediaSource(mediaItem);
                playlist.addMediaSource(new ClippingMediaSource(mediaSource, start * 1000, (remain + start) * 1000));
            }
            ExoPlayer engine = getExoPlayer();
            List list = Collections.singletonList(playlist);
            engine.setMediaSources(list);
        } else {
            getExoPlayer().setMediaItems(Collections.singletonList(mediaItem));
        }
        // Both branches need prepare() before the new sources can play.
        getExoPlayer().prepare();
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // On a playback error the audio player is stopped, if it allows that, instead of being
        // left in its failed state.
        if (getExoPlayer().isCommandAvailable(Player.COMMAND_STOP)) {
            getExoPlayer().stop();
        }
    }

    public final void seekTo(long position) {
        if (clip == null) return;
        Pair pair;
        if (!clip.loop) {
            // A non-looped clip is a single item, so the position is used as is within item 0.
            pair = new Pair(0, position);
        } else {
            // Looped clips are queued as repeated items: split into item index and offset within it
            var range = clip.getRange();
            long start = ((Number) range.getFirst()).longValue();
            long duration = ((Number) range.getSecond()).longValue() - start;
            // An empty range is queued as a single item (see loadClip), so it seeks within item 0.
            int loops = duration > 0 ? (int) (position / duration) : 0;
            // e.g. a 3000 ms range and position 7500 give item 2 at offset 1500.
            pair = new Pair(loops, position - duration * loops);
        }
        var index = ((Number) pair.first).intValue();
        var pos = ((Number) pair.second).longValue();
        // The seek is skipped when the player cannot seek to a media item.
        if (getExoPlayer().isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
            getExoPlayer().seekTo(index, pos);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // At the end of playback the track pauses and rewinds to the first item, not the
        // main player.
        if (playbackState == Player.STATE_ENDED) {
            pause();
            if (getExoPlayer().isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
                getExoPlayer().seekTo(0, 0L);
            }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean playWhenReady) {
        if (playWhenReady) {
            // A created SimpleAudioPlayer is destroyed before this track starts playing.
            if (lazyController.isInitialized()) {
                ((SimpleAudioPlayer) lazyController.getValue()).onDestroy(context);
            }
            // Aligns to the main player's current position first, so the audio starts where the
            // video is.
            seekTo(player.getCurrentPositionMs());
            if (getExoPlayer().isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                getExoPlayer().play();
            }
        } else {
            pause();
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Any jump in the main player, such as a user seek, is mirrored onto the audio queue.
        seekTo(newPosition.positionMs);
    }

}
