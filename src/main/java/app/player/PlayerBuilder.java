package app.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/** Builds a default ExoPlayer for a context (ExoPlayer.Builder(context).build()). */
public final class PlayerBuilder {
    private final ExoPlayer.Builder builder;

    public PlayerBuilder(Context context) {
        this.builder = new ExoPlayer.Builder(context);
    }

    public ExoPlayer build() {
        return builder.build();
    }
}
