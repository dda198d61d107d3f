// [gen-sdk] Stand-in for media3's ParsableByteArray (renamed parsing.ByteReader).
// Only the members the app calls; none of them loads, shows or sends anything.
package parsing;

public class ByteReader {
    public byte[] data;
    public int position;
    public ByteReader(byte[] data) { this.data = data; }
    public int bytesLeft() { return data.length - position; }
    public int readUnsignedByte() { return data[position++] & 0xFF; }
    public String readString(int length, java.nio.charset.Charset charset) { String s = new String(data, position, length, charset); position += length; return s; }
    public void skip(int n) { position += n; }
    public void setPosition(int p) { position = p; }
}
