package emoji;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/** The emoji font config of the system font provider, with the loader that fetches the font. */
public class EmojiFontConfig extends FontRequestEmojiCompatConfig {
    public final FontMetadataLoader loader;

    public EmojiFontConfig(Context context, FontRequest request, FontMetadataLoader loader) {
        super(context, request);
        this.loader = loader;
    }
}
