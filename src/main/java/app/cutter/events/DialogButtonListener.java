/*
 * Handles the confirm and cancel buttons of the duration picker dialog. Action 0 only dismisses
 * the dialog. Any other action combines the wheel values into one long, passes it to the callback
 * if one is set, and then dismisses.
 */
package app.cutter.events;

import android.view.View;

import app.permissions.ViewUtils;

import kotlin.collections.CollectionsKt;

//时分秒选择对话框的确定取消按钮点击监听
public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final DurationPickerDialog dialog;

    public DialogButtonListener(final DurationPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final DurationPickerDialog dialog = this.dialog;
        // case 0 matches even though default is written first.
        switch (action) {
            default -> {
                var callback = dialog.callback;
                if (callback != null) {
                    final var wheelViews = dialog.wheels;
                    long result = 0L;
                    if (!wheelViews.isEmpty()) {
                        // Walks from the last wheel backwards. The last wheel is worth 100 per
                        // step, and a wheel exp places from the end is worth 1000·60^(exp−1). With
                        // three wheels 1, 30 and 5 the result is 60000 + 30000 + 500 = 90500.
                        var iterator = wheelViews.listIterator(wheelViews.size());
                        while (iterator.hasPrevious()) {
                            var index = iterator.previousIndex();
                            var itemValue = iterator.previous().getCurrentItem();
                            long itemResult;
                            if (index == CollectionsKt.getLastIndex(wheelViews)) {
                                itemResult = itemValue * 100L;
                            } else {
                                var exp = wheelViews.size() - 1 - index;
                                var factor = 1000L;
                                // Computed in double and truncated when cast back to long.
                                var pow = Math.pow(60, exp - 1) * itemValue;
                                itemResult = (long) (pow * factor);
                            }
                            result += itemResult;
                            ViewUtils.logDebug("CutterEndpointView", "index:" + index + " itemValue:" + itemValue + " result:" + result);
                        }
                    }
                    callback.invoke(result);
                }
                dialog.dismiss();
            }
            case 0 -> dialog.dismiss();
        }
    }
}
