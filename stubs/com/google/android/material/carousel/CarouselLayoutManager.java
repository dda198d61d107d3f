// [gen-sdk] Stand-in for Material's com.google.android.material.carousel.CarouselLayoutManager (not in material 1.4).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.material.carousel;

public class CarouselLayoutManager extends androidx.recyclerview.widget.RecyclerView.LayoutManager {
    public androidx.recyclerview.widget.RecyclerView.LayoutParams generateDefaultLayoutParams() { return new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -2); }
}
