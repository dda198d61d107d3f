/*
 * Builds a colour-choice panel over the host activity. A vertical column and an inflated options
 * binding are created lazily through ContentViewFactory kinds 0 and 1: the first getValue on each
 * builds the view, and later calls return the same one. onCreate stacks a ColorListView and the
 * options layout in the column. It styles the options' radio group and checks radio1, then places
 * the column and a corner arrow in a root frame that becomes the content view.
 */
package app.merger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.compat.ResourceUtils;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.rotate.support.CheckedChangeDispatcher;
import app.volume.MediaUtils;
import app.util2.ColorStateListFactory;
import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;
import lang.LazyValue;
import ui.binding.LayoutBinding;
import app.dialog.BaseDialog;
import dispatch.ColorUtils;
import sampling.SampleLimiter;

public final class ColorPickerDialog extends BaseDialog {

    public final BaseMediaActivity hostActivity;

    public final ColorSource colorSource;

    public final LazyValue colorListLazy;

    public final LazyValue optionsLazy;

    public Bitmap swatchBitmap;

    public Bitmap previewBitmap;

    /**
     * Starts at 1. It is not read in the code shown here.
     */
    public int selectedMode;

    public int selectedColor;

    public ColorPickerDialog(BaseMediaActivity hostActivity, ColorSource colorSource) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        this.colorSource = colorSource;
        this.selectedMode = 1;
        this.selectedColor = Color.BLACK;
        ContentViewFactory columnFactory = new ContentViewFactory(this, 0);
        this.colorListLazy = new LazyValue(columnFactory);
        // Kind 1 inflates with the column from colorListLazy as parent. Asking for the options
        // first therefore builds the column too, which works because both lazy values are assigned
        // here before either is read.
        ContentViewFactory optionsFactory = new ContentViewFactory(this, 1);
        this.optionsLazy = new LazyValue(optionsFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Context context = this.hostActivity;
        if (window != null) {
            window.setNavigationBarColor(context.getColor(R.color.colorPrimary));
        }
        ViewGroup root = new FrameLayout(context);
        // This first read runs ContentViewFactory kind 0 and builds the column. Later reads in
        // onCreate get the same instance.
        LinearLayout col = (LinearLayout) this.colorListLazy.getValue();
        col.setPadding(0, ViewUtils.dpToPxRounded(12), 0, 0);
        ColorListView colorListView = new ColorListView(context);
        // 9 marks the first and fourth arguments as defaulted
        ColorListView.setup(colorListView, null, 0, R.drawable.ic_image_24, 0, new SampleLimiter(18, this, colorListView), 9);
        // The colour list fills the width at a fixed 80 dp height, above the options layout.
        col.addView(colorListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxRounded(80)));
        col.addView(((LayoutBinding) this.optionsLazy.getValue()).rootView);
        RadioGroup radioGroup = ((LayoutBinding) this.optionsLazy.getValue()).blurRadioGroup;
        int primaryColor = ResourceUtils.getColorRes(R.color.colorPrimaryDark);
        GradientDrawable background = new GradientDrawable();
        // The group background uses primaryDark at half alpha with 12 dp corners. The same colour
        // seeds the children's state list below.
        background.setColor(ColorUtils.withAlpha(primaryColor, 0.5F));
        background.setCornerRadius(ViewUtils.dpToPx(12.0F));
        radioGroup.setBackground(background);
        ColorStateList stateList = ColorStateListFactory.createCheckedColorStateList(primaryColor);
        // Each radio child gets its own rounded drawable built from the shared state list, so the
        // checked option's fill can differ from the others.
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            View child = radioGroup.getChildAt(index);
            if (child == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return;
            }
            child.setBackground(ViewUtils.createRoundedDrawableFromColors(stateList, 12.0F));
        }
        // The listener is attached before check(R.id.radio1), so the initial selection reaches it
        // the same way a user's choice would.
        radioGroup.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 4));
        radioGroup.check(R.id.radio1);
        // Adding the column to the frame gives it FrameLayout params. The 160 dp height assignment
        // after setContentView edits those params.
        root.addView((LinearLayout) this.colorListLazy.getValue());
        ImageView arrowView = MediaUtils.createArrowView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        int m = ViewUtils.dpToPxRounded(8);
        params.setMargins(m, m, m, m);
        root.addView(arrowView, params);
        // The content view is set only after the whole tree is built.
        setContentView(root);

        ((LinearLayout) this.colorListLazy.getValue()).getLayoutParams().height = ViewUtils.dpToPxRounded(160);

        Window finalWindow = getWindow();
        if (finalWindow != null) {
            // Zero dimming keeps the activity behind fully visible.
            finalWindow.setDimAmount(0.0F);
        }
    }
}
