package app.attr;

import com.selletra.video.editor.R;

public abstract class AttrIds {

    /**
     * Attribute id tables: themeAttrs has two entries, styleAttrs seven.
     */
    public static final int[] themeAttrs = {2130969232, 2130969727};
    public static final int[] styleAttrs = {16842931, 2130969244, 2130969245, 2130969246, 2130969295, 2130969305, 2130969306};

    /** SimpleMediaPlayer: text mode, fullscreen toggle, skip buttons, progress time text. */
    public static final int[] simpleMediaPlayer = {
            R.attr.displayTextMode, R.attr.enableFullscreen, R.attr.showSkipButtons, R.attr.showTimeText};
}
