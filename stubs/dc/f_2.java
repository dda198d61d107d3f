// Stand-in for the panel listener holder of the PanelSwitchHelper library (renamed dc.f_2): the
// callbacks for panel shown (a), panel hidden (b), panel changed (c) and size changed (d).
package dc;

public final class f_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
