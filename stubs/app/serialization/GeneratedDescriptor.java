// [gen-sdk] Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (renamed app.serialization.GeneratedDescriptor).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.serialization;

public class GeneratedDescriptor {
    public String serialName;
    public java.util.List<String> elementNames = new java.util.ArrayList<>();
    public java.util.List<Boolean> optional = new java.util.ArrayList<>();
    public GeneratedDescriptor(String serialName) { this.serialName = serialName; }
    public void addElement(String name, boolean isOptional) { elementNames.add(name); optional.add(isOptional); }
}
