/*
 * Pairs an overlay with a file path as a value object. Equality compares both fields, the hash is
 * the overlay hash times 31 plus the path hash, and the string form shows both.
 */
package app.merger.ui;

import format.SizeCalc;

public final class SequenceTextOverlayAsset {
    public final SequenceTextOverlay overlay;
    public final String filePath;

    public SequenceTextOverlayAsset(SequenceTextOverlay overlay, String filePath) {
        this.overlay = overlay;
        this.filePath = filePath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SequenceTextOverlayAsset)) {
            return false;
        } else {
            final SequenceTextOverlayAsset target = (SequenceTextOverlayAsset)other;
            // Both fields are compared with equals called on this instance's values, so neither
            // may be null; overlay equality covers every overlay field.
            if (!this.overlay.equals(target.overlay)) {
                return false;
            } else {
                return this.filePath.equals(target.filePath);
            }
        }
    }

    @Override
    public int hashCode() {
        return this.overlay.hashCode() * 31 + this.filePath.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder("SequenceTextOverlayAsset(overlay="));
        builder.append(this.overlay);
        builder.append(", filePath=");
        return SizeCalc.appendStringAndClose(builder, this.filePath, ')');
    }
}
