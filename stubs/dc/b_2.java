// Stand-in for a listener holder of the PanelSwitchHelper library (renamed dc.b_2): a holds the
// callback the app registers; the stand-in keeps it and calls nothing itself.
package dc;

public final class b_2 {
    public Object a;
}
