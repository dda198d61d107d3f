// [gen-sdk] Stand-in for media3's in-memory MediaDataSource over a ByteBuffer (renamed mediasource.ByteBufferMediaDataSource).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediasource;

public class ByteBufferMediaDataSource extends android.media.MediaDataSource {
    public java.nio.ByteBuffer buffer;
    public ByteBufferMediaDataSource(java.nio.ByteBuffer buffer) { this.buffer = buffer; }
    public int readAt(long position, byte[] dest, int offset, int size) { if (buffer == null || position >= buffer.limit()) return -1; java.nio.ByteBuffer b = buffer.duplicate(); b.position((int) position); int n = Math.min(size, b.remaining()); b.get(dest, offset, n); return n; }
    public long getSize() { return buffer == null ? 0 : buffer.limit(); }
    public void close() { }
}
