package app.reverse;

import android.graphics.Paint;
import android.widget.TextView;

import com.selletra.video.reverse.ReverseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Function that applies one choice to one of the activity's labels, with kind selecting which
 * label. Kind 0 takes a Float speed, stores it as the speed label's tag and shows "x" followed by
 * the number, so 1.5 shows "x1.5". Any other kind takes an Integer string resource id, stores it
 * as the audio label's tag and shows that string. ConvertAction later reads both tags back, so the
 * tag, not the visible text, carries the choice.
 */
public final class LabelUpdater implements Function1 {
    public final int kind;
    public final ReverseActivity activity;

    public LabelUpdater(ReverseActivity reverseActivity, int kind) {
        this.kind = kind;
        this.activity = reverseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ReverseActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Float speed = (Float) obj;
                // A null argument throws here on unboxing.
                float floatValue = speed;
                TextView textView = (TextView) activity.speedLabelLazy.getValue();
                textView.setTag(speed);
                // setPaintFlags replaces all the paint flags, so underline becomes the only flag
                // rather than being added to the existing ones.
                textView.setText("x" + floatValue);
                // Underlined text
                textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                return unit;
            }
            default: {
                Integer labelId = (Integer) obj;
                int intValue = labelId;
                TextView textView = (TextView) activity.audioLabelLazy.getValue();
                textView.setTag(labelId);
                textView.setText(activity.getString(intValue));
                // Underlined text
                textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                return unit;
            }
        }
    }
}
