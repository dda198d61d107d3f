// Stand-in for a settings row holder of media3-ui's PlayerControlView (the ClickDispatcher
// default kind, merged from the library by R8). Nothing in the app creates it.
package app.controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TrackViewHolder extends RecyclerView.ViewHolder {
    public final SettingsPanel controller;

    public TrackViewHolder(View itemView, SettingsPanel controller) {
        super(itemView);
        this.controller = controller;
    }
}
