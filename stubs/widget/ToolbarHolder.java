// Stand-in for the shrunk appcompat holder whose actionBar field is read by the merged animator
// listener app.aspect.RectAnimatorUpdate (kind 1, the action bar redraw); nothing in the app
// creates one.
package widget;

public class ToolbarHolder {
    public Object actionBar;
}
