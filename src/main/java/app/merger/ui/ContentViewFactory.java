/*
 * Builds the two lazily created views of ColorPickerDialog. Kind 0 creates the panel's column, and
 * any other kind inflates the options binding into it.
 */
package app.merger.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selletra.video.editor.R;
import ui.binding.LayoutBinding;
import kotlin.jvm.functions.Function0;

public final class ContentViewFactory implements Function0 {
    public final int kind;


    public final ColorPickerDialog owner;

    public ContentViewFactory(ColorPickerDialog owner, int kind) {


        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 creates a vertical LinearLayout, centred vertically, in the primary colour,
            // using the host activity as its context.
            case 0: {
                Context context = this.owner.hostActivity;
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setBackgroundColor(context.getColor(R.color.colorPrimary));
                return layout;
            }
            // Any other kind reads colorListLazy for the parent. Evaluating this branch first
            // therefore also builds the column.
            default:
                return LayoutBinding.inflate(LayoutInflater.from(this.owner.getContext()),
                        (LinearLayout) this.owner.colorListLazy.getValue());
        }
    }
}
