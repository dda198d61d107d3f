// [gen-sdk] Stand-in for kotlinx.serialization's EnumSerializer (renamed app.serialization.EnumSerializer): the enum's values.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.serialization;

public class EnumSerializer {
    public Enum[] values;
    public EnumSerializer(Enum[] values) { this.values = values; }
}
