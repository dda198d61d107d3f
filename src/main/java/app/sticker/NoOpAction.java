/*
 * A Function with no members; WatermarkProvider fills one panel-listener slot with it.
 */
package app.sticker;

import kotlin.Function;

public final class NoOpAction implements Function { }
