// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind.adapter.WheelAdapter): the
// items a WheelView shows.
package wheel;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
