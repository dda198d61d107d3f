package app.audio.range;

import android.view.View;

import app.media.bridge.ViewHolder;
import kotlin.jvm.functions.Function0;

/**
 * Delete button of the added-music row: stops the music, hides the row and runs callback, which
 * forgets the music and enables the add button again (AddAudioBindingFactory kind 3).
 */
public final class AudioRowDeleteListener implements View.OnClickListener {
    public final ViewHolder binding;
    public final AudioClipHolder holder;
    public final Function0 callback;

    public AudioRowDeleteListener(ViewHolder binding, AudioClipHolder holder, Function0 callback) {
        this.binding = binding;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        holder.pause();
        holder.clip = null;
        ((View) binding.panel).setVisibility(View.GONE);
        callback.invoke();
    }
}
