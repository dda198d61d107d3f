// Stand-in for Android-PickerView's InertiaTimerTask (renamed wheelscroll.WheelScrollTask): run
// every few milliseconds after a fling, it scrolls the wheel by the fling velocity, slowing it down
// each step, and stops itself once the wheel is nearly still.
package wheelscroll;

import wheel.WheelView;

public final class WheelScrollTask implements Runnable {
    private final WheelView wheelView;
    private final float velocityY;
    private float currentVelocityY = Float.MAX_VALUE;

    public WheelScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
    }

    @Override
    public void run() {
        if (currentVelocityY == Float.MAX_VALUE) {
            // The library caps the starting speed at 2000 px/s either way.
            currentVelocityY = Math.abs(velocityY) > 2000.0f ? (velocityY > 0 ? 2000.0f : -2000.0f) : velocityY;
        }
        if (Math.abs(currentVelocityY) >= 0.0f && Math.abs(currentVelocityY) <= 20.0f) {
            wheelView.cancelPending();
            return;
        }
        int dy = (int) (currentVelocityY / 100.0f);
        wheelView.totalScrollY -= dy;
        currentVelocityY = currentVelocityY < 0.0f ? currentVelocityY + 20.0f : currentVelocityY - 20.0f;
        wheelView.postInvalidate();
    }
}
