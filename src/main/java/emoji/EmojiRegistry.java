package emoji;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.selletra.video.editor.R;

/**
 * The emotion codes text stickers turn into icons: a code is a name in square brackets, e.g.
 * "[smile]", and emojiMap gives its drawable, in the emoji panel's order. The first commit has
 * neither the table nor the icons: this is a small table of its own, each icon a plain colour.
 */
public final class EmojiRegistry {
    public static final Pattern pattern = Pattern.compile("\\[[^\\[\\]]+\\]");
    /** The same pattern, under the name the delete-key handler reads. */
    public static final Pattern emojiPattern = pattern;
    public static final Map<String, Integer> emojiMap;

    static {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[smile]", R.drawable.emotion_smile);
        map.put("[laugh]", R.drawable.emotion_laugh);
        map.put("[wink]", R.drawable.emotion_wink);
        map.put("[love]", R.drawable.emotion_love);
        map.put("[sad]", R.drawable.emotion_sad);
        map.put("[cry]", R.drawable.emotion_cry);
        map.put("[angry]", R.drawable.emotion_angry);
        map.put("[surprised]", R.drawable.emotion_surprised);
        emojiMap = Collections.unmodifiableMap(map);
    }

    private EmojiRegistry() {
    }
}
