/*
 * Callback that receives a chosen AspectRatio.
 */
package app.aspect;

public interface AspectRatioSelectionListener {

    void onAspectRatioSelected(AspectRatio ratio);
}
