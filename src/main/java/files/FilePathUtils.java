package files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import kotlin.io.FilesKt;

/** Kotlin's file helpers (kotlin.io) as static calls. */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    /** The extension after the last dot of the file name ("" when there is none). */
    public static String getExtension(File file) {
        return FilesKt.getExtension(file);
    }

    public static String nameWithoutExtension(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    public static String getPath(File file) {
        return file.getPath();
    }

    /** Copies the file to the target (not overwriting an existing target), returns the target. */
    public static File copyTo(File source, File target) {
        return FilesKt.copyTo(source, target, false, 8192);
    }

    /** Writes the text to the stream in the given charset. */
    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }
}
