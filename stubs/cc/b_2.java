// Stand-in for a content / panel height measurer of the PanelSwitchHelper library (renamed
// cc.b_2); the stand-in measures nothing.
package cc;

public final class b_2 {
}
