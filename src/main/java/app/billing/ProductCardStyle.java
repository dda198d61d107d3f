package app.billing;

import android.graphics.Rect;

/**
 * Where a product card's background is drawn on the billing screen. CutCallbackAdapter kind 18
 * builds the rounded background drawable for these bounds.
 */
public final class ProductCardStyle {
    public final Rect bounds;

    public ProductCardStyle(Rect bounds) {
        this.bounds = bounds;
    }
}
