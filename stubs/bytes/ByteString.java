// [gen-sdk] Stand-in for okio's ByteString (renamed bytes.ByteString): immutable bytes, with the UTF-8 text kept when known.
// Only the members the app calls; none of them loads, shows or sends anything.
package bytes;

public class ByteString {
    public static ByteString EMPTY = new ByteString(new byte[0]);
    public byte[] data;
    public String utf8;
    public ByteString(byte[] data) { this.data = data; }
    public int size() { return data.length; }
    public byte[] toByteArray() { return data.clone(); }
}
