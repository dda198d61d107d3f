// [gen-sdk] Stand-in for Firebase's component factory wrapped with the component's name (renamed factories.NamedComponentFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package factories;

public class NamedComponentFactory {
    public int kind;
    public String name;
    public registry.ComponentSpec component;
    public NamedComponentFactory(int kind, String name, registry.ComponentSpec component) { this.kind = kind; this.name = name; this.component = component; }
}
