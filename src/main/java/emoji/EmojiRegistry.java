package emoji;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The emotion codes text stickers turn into icons: a code is a name in square brackets, e.g.
 * "[smile]", and emojiMap gives its drawable. The first commit does not include the emotion
 * icons or their table, so the table is empty: codes stay plain text.
 */
public final class EmojiRegistry {
    public static final Pattern pattern = Pattern.compile("\\[[^\\[\\]]+\\]");
    /** The same pattern, under the name the delete-key handler reads. */
    public static final Pattern emojiPattern = pattern;
    public static final Map<String, Integer> emojiMap = Collections.unmodifiableMap(new LinkedHashMap<>());

    private EmojiRegistry() {
    }
}
