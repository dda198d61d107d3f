package app.files;

import java.io.File;

import app.documents.MediaType;
import utils.MathUtils;

/** New output files of a given media type (see MathUtils.resolveOutputFile). */
public final class FileNames {
    private FileNames() {
    }

    /**
     * A new file "name.extension" in directory (relativePath is the same folder as MediaStore sees
     * it), of the given media type; an existing name gets a number added.
     */
    public static File createFile(String name, String extension, File directory, String relativePath, MediaType type) {
        return MathUtils.resolveOutputFile(name, extension, directory, relativePath, type);
    }
}
