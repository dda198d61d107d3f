// Stand-in for a content / panel height measurer of the PanelSwitchHelper library (renamed
// cc.a_2); the stand-in measures nothing.
package cc;

public final class a_2 {
}
