// [gen-sdk] Stand-in for Firebase's Component (renamed registry.ComponentSpec): name, provided interfaces, dependencies, instantiation, type, factory and published events.
// Only the members the app calls; none of them loads, shows or sends anything.
package registry;

public class ComponentSpec {
    public String name;
    public java.util.Set providedInterfaces;
    public java.util.Set dependencies;
    public int instantiation;
    public int type;
    public Object factory;
    public java.util.Set publishedEvents;
    public ComponentSpec(String name, java.util.Set providedInterfaces, java.util.Set dependencies, int instantiation, int type, Object factory, java.util.Set publishedEvents) { this.name = name; this.providedInterfaces = providedInterfaces; this.dependencies = dependencies; this.instantiation = instantiation; this.type = type; this.factory = factory; this.publishedEvents = publishedEvents; }
}
