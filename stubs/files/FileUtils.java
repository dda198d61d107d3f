// [gen-sdk] Stand-in for androidx.core's TypefaceCompatUtil.mmap (renamed files.FileUtils): maps a content file into memory.
// Only the members the app calls; none of them loads, shows or sends anything.
package files;

public class FileUtils {
    public static java.nio.MappedByteBuffer mapFile(android.content.Context context, android.net.Uri uri) { if (uri == null) return null; try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) { if (pfd == null) return null; try (java.io.FileInputStream in = new java.io.FileInputStream(pfd.getFileDescriptor())) { java.nio.channels.FileChannel ch = in.getChannel(); return ch.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, ch.size()); } } catch (java.io.IOException e) { return null; } }
}
