// Stand-in for media3-ui's PlayerControlView playback-speed list adapter (R8 merged its item click
// into the app's IndexedClickListener): the control view, the offered speeds and the selected one.
// The app's own screens never create it.
package player;

import app.controls.PlayerController;

public class ItemHolder {
    public PlayerController controller;
    public float[] options = new float[0];
    public int selectedIndex;
}
