// Stand-in for the "auto" row holder of media3-ui's audio track list (ClickDispatcher kind 28,
// merged from the library by R8). Nothing in the app creates it.
package app.controls;

public class PlayerHost {
    public final SettingsPanel controller;

    public PlayerHost(SettingsPanel controller) {
        this.controller = controller;
    }
}
