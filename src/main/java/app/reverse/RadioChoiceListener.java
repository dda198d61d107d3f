package app.reverse;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.selletra.video.widget.MultiLineRadioGroup;

import kotlin.jvm.functions.Function1;

/**
 * Dialog button listener that reads the tag of the group's checked radio button and passes it to
 * the callback. Kind 0 casts the callback to a LabelUpdater and the tag to an Integer. Any other
 * kind casts the tag to a Float. The which argument is not read, so the result depends only on the
 * group's checked state when the button is pressed.
 */
public final class RadioChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MultiLineRadioGroup group;
    public final Function1 callback;

    public RadioChoiceListener(MultiLineRadioGroup multiLineRadioGroup, Function1 callback, int kind) {
        this.kind = kind;
        this.group = multiLineRadioGroup;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                // With kind 0 the callback must be a LabelUpdater, or this cast throws.
                LabelUpdater updater = (LabelUpdater) callback;
                MultiLineRadioGroup group = this.group;
                Object tag = ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getTag();
                updater.invoke((Integer) tag);
                return;
            }
            default: {
                MultiLineRadioGroup group = this.group;
                Object tag = ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getTag();
                // The checked button's tag must be a Float here; a tag of another type makes the
                // cast throw.
                Float speed = (Float) tag;
                callback.invoke(speed);
                return;
            }
        }
    }
}
