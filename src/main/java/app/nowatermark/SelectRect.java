/*
 * Mutable selection entry pairing a float rectangle with a focus flag; equality and hashing use
 * both.
 */
package app.nowatermark;

import android.graphics.RectF;

import text.HashUtils;

public final class SelectRect {
    public final RectF rect;
    public boolean focus;

    public SelectRect(RectF rectF) {
        this.rect = rectF;
        this.focus = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectRect)) return false;
        SelectRect that = (SelectRect) other;
        // Both fields are mutable and feed equals and hashCode. Changing rect or focus while the
        // object sits in a hash-based set or map leaves it filed under a stale hash.
        if (!this.rect.equals(that.rect)) return false;
        return this.focus == that.focus;
    }

    @Override
    public int hashCode() {
        int result = this.rect.hashCode();
        int n = result * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, added to 31 times the rect's
        // hash.
        return Boolean.hashCode(this.focus) + n;
    }

    @Override
    public String toString() {
        return HashUtils.appendAndClose(new StringBuilder("SelectRect(rect=").append(this.rect).append(", isFocus="), this.focus, ')');
    }
}
