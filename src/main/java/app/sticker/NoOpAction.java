package app.sticker;

import sj.h_2;

/**
 * Used as the panel listener's fourth callback, which takes no action.
 */
public final class NoOpAction implements h_2 { }
