/*
 * Builds an Android MediaPlayer for the Jzvd player on a background thread and announces playback
 * completion as a local broadcast. prepare() releases earlier state, starts a new "JZVD"
 * HandlerThread and posts createPlayer to it. config() then registers this object for each player
 * callback, sets the data source and starts async preparation. onCompletion broadcasts
 * ACTION_COMPLETION with the player's hash code under "key_data". Companion.listenForCompletion
 * registers a CompletionFilter that compares that code, so a block runs only when its own player
 * completes.
 */
package com.selletra.video.widget;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import androidx.core.os.BundleKt;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.selletra.video.util.ExtensionKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import core.AppContext;

public final class JzvdMediaPlayer extends JZMediaSystem {
    /**
     * The action is prefixed with the app's package name and computed when the class loads, so
     * AppContext must be ready by then.
     */
    private static final String ACTION_COMPLETION = AppContext.get().getPackageName() + ".ACTION_COMPLETION";
    public static final CompletionListener Companion = new CompletionListener((DefaultConstructorMarker) null);
    private static final String KEY_DATA = "key_data";

    public static final class CompletionListener {
        private CompletionListener() {
        }

        public CompletionListener(DefaultConstructorMarker marker) {
            this();
        }

        public final void listenForCompletion(JzvdStd videoPlayer, Function0<Unit> block) {
            ExtensionKt.listenLocalBroadcast(JzvdMediaPlayer.ACTION_COMPLETION, videoPlayer, new CompletionFilter(videoPlayer, block));
        }
    }

    public JzvdMediaPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    private final void config(MediaPlayer mediaPlayer) {
        try {
            // 3 is AudioManager.STREAM_MUSIC.
            mediaPlayer.setAudioStreamType(3);
            mediaPlayer.setLooping(jzvd.jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            Object currentUrl = this.jzvd.jzDataSource.getCurrentUrl();
            // Uri sources are opened through the app context together with the request headers;
            // any other source is passed as its string form.
            if (currentUrl instanceof Uri) {
                mediaPlayer.setDataSource(AppContext.get(), (Uri) currentUrl, this.jzvd.jzDataSource.headerMap);
            } else {
                mediaPlayer.setDataSource(currentUrl.toString());
            }
            mediaPlayer.prepareAsync();
            // The saved surface is attached after prepareAsync is issued, so preparation runs on
            // the handler thread without waiting for it.
            mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
        } catch (Throwable throwable) {
            // Rethrows checked exceptions from setDataSource unchanged, so createPlayer can catch
            // them.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        ExtensionKt.sendLocalBroadcast(ACTION_COMPLETION, BundleKt.bundleOf(TuplesKt.to(KEY_DATA, Integer.valueOf(jzvd.hashCode()))), false, 4, (Object) null);
    }

    @Override
    public void prepare() {
        // Tears down any earlier thread and player first, so each prepare starts from a fresh
        // HandlerThread.
        release();
        HandlerThread handlerThread = new HandlerThread("JZVD");
        this.mMediaHandlerThread = handlerThread;
        handlerThread.start();
        this.mMediaHandler = new Handler(this.mMediaHandlerThread.getLooper());
        // Main-thread handler, kept separate from mMediaHandler, which runs player creation off
        // the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        JzvdMediaPlayer player = this;
        this.mMediaHandler.post(() -> createPlayer(player));
    }

    private static final void createPlayer(JzvdMediaPlayer jzvdMediaPlayer) {
        try {
            jzvdMediaPlayer.mediaPlayer = new MediaPlayer();
            MediaPlayer mediaPlayer = jzvdMediaPlayer.mediaPlayer;
            jzvdMediaPlayer.config(mediaPlayer);
        } catch (Exception e) {
            // In non-debug builds the exception is swallowed, and the player is left half
            // configured instead of crashing.
            if (AppContext.isDebug()) {
                throw e;
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
