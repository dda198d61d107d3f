/*
 * Shows a bottom-sheet dialog that picks a time with scroll wheels. onCreate cuts timeText at the
 * dot; for "01:23:45.6" it builds three 60-item wheels from "01", "23" and "45" and one 10-item
 * wheel for "6". createWheel makes each wheel, and each one is kept in wheels in screen order. A
 * top bar holds a close icon and an OK text, whose clicks go to DialogButtonListener with modes 0
 * and 1.
 */
package app.cutter.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletra.video.editor.R;

import adapters.ItemArrayAdapter;
import app.callback.CallbackDispatcher;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import app.video.gesture.ViewGestureListener;
import kotlin.jvm.functions.Function1;
import handlers.EventCallback;
import text.StringUtils;
import wheel.DividerType;
import wheel.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class DurationPickerDialog extends androidx.appcompat.app.AppCompatDialog {
    /**
     * The constructor leaves this null.
     */
    public CallbackDispatcher callback;
    public final String timeText;
    /**
     * Empty until onCreate fills it: the colon-separated wheels come first and the fraction wheel
     * comes last.
     */
    public final ArrayList<WheelView> wheels;
    /**
     * Read once at construction; every wheel uses it for both its centre text and its divider.
     */
    public final int accentColor;

    public DurationPickerDialog(Context context, String timeText) {
        // Theme id 0 lets the dialog take the context's default dialog theme.
        super(context, 0);
        this.timeText = timeText;
        wheels = new ArrayList<>();
        this.accentColor = ResourceUtils.getColor(R.color.colorAccent);
    }

    /**
     * Builds a non-looping wheel whose items come from itemFactory for indices 0 to itemCount-1,
     * then selects currentItem. The field writes give the WheelView its starting state. The setter
     * calls further down then override part of it; for example, the visible count goes from 11 to
     * 7.
     */
    public final WheelView createWheel(int currentItem, int itemCount, String labelText, Function1 itemFactory) {
        Context context;
        WheelView wheel = new WheelView(context = getContext(), null);
        int index = 0;
        wheel.isLoop = false;
        wheel.isEnableInertia = true;
        wheel.executor = Executors.newSingleThreadScheduledExecutor();
        wheel.typeface = Typeface.MONOSPACE;
        wheel.lineSpacingMultiplier = 1.6F;
        wheel.itemsVisibleCount = 11;
        wheel.initPosition = 0;
        wheel.totalScrollY = 0.0F;
        wheel.startTime = 0L;
        wheel.gravity = Gravity.CENTER;
        wheel.contentStartX = 0;
        wheel.centerStartX = 0;
        wheel.centerLabel = false;
        // The size is a dimension resource in pixels, and it must be set before the paints below
        // read it.
        wheel.textSize = wheel.getResources().getDimensionPixelSize(R.dimen.pickerview_textsize);
        float density = wheel.getResources().getDisplayMetrics().density;
        // densityOffset steps with screen density: below 1 gives 2.4, from 1 up to 2 gives 4, from
        // 2 up to 3 gives 6, and 3 or more gives density × 2.5, so a density of 3.5 gives 8.75.
        if (density < 1.0F) {
            wheel.densityOffset = 2.4F;
        } else if (1.0F <= density && density < 2.0F) {
            wheel.densityOffset = 4.0F;
        } else if (2.0F <= density && density < 3.0F) {
            wheel.densityOffset = 6.0F;
        } else if (density >= 3.0F) {
            wheel.densityOffset = density * 2.5F;
        }
        float spacing = wheel.lineSpacingMultiplier;
        // Clamps the spacing to the range 1 to 4; the fixed 1.6 set above passes through
        // unchanged.
        if (spacing < 1.0F) {
            wheel.lineSpacingMultiplier = 1.0F;
        } else if (spacing > 4.0F) {
            wheel.lineSpacingMultiplier = 4.0F;
        }
        wheel.context = context;
        wheel.handler = new androidx.appcompat.app.e_2(wheel);
        (wheel.gestureDetector = new GestureDetector(context, new ViewGestureListener(wheel))).setIsLongpressEnabled(false);
        wheel.measureRequired = true;
        wheel.previousY = 0.0F;
        // Starts at -1, below any valid item index.
        wheel.selectedItem = -1;
        (wheel.paintOuterText = new Paint()).setColor(wheel.textColorOut);
        wheel.paintOuterText.setAntiAlias(true);
        wheel.paintOuterText.setTypeface(wheel.typeface);
        wheel.paintOuterText.setTextSize(wheel.textSize);
        (wheel.paintCenterText = new Paint()).setColor(wheel.textColorCenter);
        wheel.paintCenterText.setAntiAlias(true);
        wheel.paintCenterText.setTextScaleX(1.1F);
        wheel.paintCenterText.setTypeface(wheel.typeface);
        wheel.paintCenterText.setTextSize(wheel.textSize);
        (wheel.paintIndicator = new Paint()).setColor(wheel.dividerColor);
        wheel.paintIndicator.setAntiAlias(true);
        wheel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A null label, as the fraction wheel gets, leaves the wheel with no label.
        if (labelText != null) {
            wheel.setLabel(labelText);
        }
        int color = this.accentColor;
        wheel.setTextColorCenter(color);
        wheel.setItemsVisibleCount(7);
        wheel.setAlphaGradient(true);
        wheel.setGravity(Gravity.CENTER);
        wheel.isEnableInertia = true;
        wheel.setDividerColor(color);
        wheel.setDividerType(DividerType.FILL);
        // itemFactory must return a SegmentSpec for each index, because storing anything else into
        // this array throws ArrayStoreException. An itemCount of 0 gives an empty adapter.
        SegmentSpec[] segments = new SegmentSpec[itemCount];
        for (; index < itemCount; index++) {
            ((Object[]) segments)[index] = itemFactory.invoke(index);
        }
        wheel.setAdapter(new ItemArrayAdapter(segments, 12));
        // The parsed field value is used directly as the index, so "45" selects index 45 of 60.
        wheel.setCurrentItem(currentItem);
        return wheel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.WHITE);
        ViewGroup panel = new FrameLayout(getContext());
        FrameLayout.LayoutParams rootParams = null;
        ImageView close = new ImageView(getContext(), null, 0, android.R.style.Widget_ActionButton);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_close_white);
        ViewUtils.setDrawableTint(Color.LTGRAY, drawable);
        close.setImageDrawable(drawable);
        // The close icon uses mode 0 and the OK text uses mode 1; what each mode does is decided
        // in DialogButtonListener.
        close.setOnClickListener(new DialogButtonListener(this, 0));
        // The close icon gets a 48 dp square target at the start edge, and OK is wrapped to its
        // text at the end edge.
        int size = ViewUtils.dpToPxRounded(48);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.START;
        panel.addView(close, closeParams);
        TextView ok = new TextView(getContext(), null, 0, android.R.style.Widget_ActionButton);
        ok.setTextSize(16.0F);
        ok.setTypeface(Typeface.DEFAULT_BOLD);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new DialogButtonListener(this, 1));
        FrameLayout.LayoutParams okParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        okParams.gravity = Gravity.END;
        panel.addView(ok, okParams);
        root.addView(panel);
        String text = timeText;
        // Drops everything from the dot onward, then splits on colons, so "01:23:45.6" becomes
        // "01", "23" and "45".
        List parts = StringUtils.split(StringUtils.substringBefore(text, "."), new String[]{":"});
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(0, ViewUtils.dpToPxRounded(36), 0, ViewUtils.dpToPxRounded(36));
        layout.setGravity(Gravity.CENTER);
        // Each wheel is 60 dp wide, and all of them share this one LayoutParams object.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPxRounded(60), LinearLayout.LayoutParams.WRAP_CONTENT);
        Iterator iterator = ((Iterable) parts).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object value = iterator.next();
            // The last colon field gets a "." label that leads into the fraction wheel, and the
            // others get ":". A non-numeric field makes parseInt throw NumberFormatException.
            WheelView wheel = createWheel(Integer.parseInt((String) value), 60, index == parts.size() - 1 ? "." : ":", new EventCallback(4));
            wheels.add(wheel);
            layout.addView(wheel, lp);
            index++;
        }
        // The text after the dot is parsed as the start index of a 10-item wheel, so it is
        // expected to be one digit from 0 to 9.
        WheelView fractionWheel = createWheel(Integer.parseInt(StringUtils.substringAfter(text, ".")), 10, null, new EventCallback(3));
        wheels.add(fractionWheel);
        layout.addView(fractionWheel, lp);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            rootParams = (FrameLayout.LayoutParams) layoutParams;
        }
        if (rootParams != null) {
            rootParams.gravity = Gravity.CENTER;
        }
        root.addView(layout);
        setContentView(root);
        // Makes the window a full-width, content-height sheet at the bottom: transparent decor
        // with no padding, -1 for MATCH_PARENT width, -2 for WRAP_CONTENT height, and a slide
        // animation.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimSlideBottom);
        }
    }
}
