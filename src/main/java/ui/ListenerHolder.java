package ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.picker.ClipInfo;
import core.AppContext;

/**
 * Preview of the crop screen: plays the bound clip, looping, on a TextureView. The switcher shows
 * the still frame (previewImage) over the video while it is unchecked and the playing video when
 * checked. Pauses with the screen and releases the player when it is destroyed.
 */
public final class ListenerHolder implements DefaultLifecycleObserver, ClipConsumer,
        TextureView.SurfaceTextureListener, CompoundButton.OnCheckedChangeListener {
    public final TextureView videoView;
    public final ImageView previewImage;
    public final CheckBox switcher;
    public MediaPlayer player;
    public ClipInfo clip;
    public Surface surface;

    public ListenerHolder(TextureView videoView, ImageView previewImage, CheckBox switcher) {
        this.videoView = videoView;
        this.previewImage = previewImage;
        this.switcher = switcher;
        videoView.setSurfaceTextureListener(this);
        switcher.setOnCheckedChangeListener(this);
    }

    /** Plays clip from its start. */
    public void bind(ClipInfo clip) {
        this.clip = clip;
        release();
        if (surface == null && videoView.isAvailable()) {
            surface = new Surface(videoView.getSurfaceTexture());
        }
        if (surface == null) {
            // Started once the TextureView has its surface.
            return;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AppContext.application(), clip.getUri());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            player = mediaPlayer;
        } catch (Exception e) {
            player = null;
        }
    }

    @Override
    public void accept(ClipInfo clip) {
        bind(clip);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton button, boolean checked) {
        previewImage.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (player != null && !player.isPlaying()) {
            try {
                player.start();
            } catch (IllegalStateException ignored) {
                // Not prepared yet: it starts once prepared.
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (clip != null && player == null) {
            bind(clip);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
