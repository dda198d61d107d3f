package composer;

/** How PiPRenderer combines its two videos: the second in a window over the first. */
public enum VideoMergeMode {
    PICTURE_IN_PICTURE
}
