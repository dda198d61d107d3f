@file:JvmName("SequenceTextOverlayCopy")

package app.merger.ui

/**
 * Copy of a text overlay with some values changed, the id always kept (the data-class copy of
 * SequenceTextOverlay, for the Kotlin callers that name the values they change).
 */
fun SequenceTextOverlay.copy(
    text: String = this.text,
    textColor: Int = this.textColor,
    backgroundColor: Int = this.backgroundColor,
    backgroundAlpha: Float = this.backgroundAlpha,
    shadowEnabled: Boolean = this.shadowEnabled,
    shadowColor: Int = this.shadowColor,
    isBold: Boolean = this.isBold,
    isItalic: Boolean = this.isItalic,
    fontFamily: String = this.fontFamily,
    textSizeRatio: Float = this.textSizeRatio,
    centerXFraction: Float = this.centerXFraction,
    centerYFraction: Float = this.centerYFraction,
    startTimeMs: Long = this.startTimeMs,
    endTimeMs: Long = this.endTimeMs
): SequenceTextOverlay = SequenceTextOverlay(
    overlayId, text, textColor, backgroundColor, backgroundAlpha, shadowEnabled, shadowColor,
    isBold, isItalic, fontFamily, textSizeRatio, centerXFraction, centerYFraction, startTimeMs,
    endTimeMs
)
