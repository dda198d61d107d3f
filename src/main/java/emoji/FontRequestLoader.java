package emoji;

import android.content.Context;

/** Starts the background emoji font load for a context (emoji2's BackgroundDefaultLoader). */
public class FontRequestLoader {
    public final Context context;

    public FontRequestLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
