/*
 * Holds a shared pattern that matches runs of characters not allowed in file names.
 */
package app.volume;

import app.text.PatternMatcher;

public abstract class FileNameSanitizer {
    public FileNameSanitizer() {
    }

    public static final PatternMatcher ILLEGAL_FILENAME_PATTERN = new PatternMatcher("[\\\\/\":*?|<>]+");
}
