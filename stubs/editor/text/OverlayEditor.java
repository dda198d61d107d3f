// Stand-in for WorkManager's ConstraintListener (renamed editor.text.OverlayEditor): one listener
// of a constraint tracker.
package editor.text;

public class OverlayEditor {
}
