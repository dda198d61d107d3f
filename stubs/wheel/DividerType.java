// Stand-in for Android-PickerView's WheelView.DividerType: how the lines around the centre item
// are drawn.
package wheel;

public enum DividerType {
    FILL, WRAP, CIRCLE
}
