// [gen-sdk] Stand-in for kotlinx.serialization's EnumDescriptor (renamed app.serialization.EnumDescriptor).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.serialization;

public class EnumDescriptor extends app.serialization.GeneratedDescriptor {
    public int elementsCount;
    public EnumDescriptor(String serialName, int elementsCount) { super(serialName); this.elementsCount = elementsCount; }
}
