/*
 * Lists the activity's text overlays in a dialog so they can be edited or removed. onCreate builds
 * a padded column in the primary colour with a header row holding a new-text button. Below it is a
 * scrolling list with one row per overlay, showing its text on one line, its start and end times
 * in seconds, and edit and delete icons. Row and icon taps go through ActionClickListener, which
 * dismisses the dialog and calls onEdit or onDelete with that row's overlay. The overlay list is
 * read only while the views are built, so later changes to it do not update an existing row set.
 */
package app.merger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callback.ClickDispatcher;
import app.permissions.ViewUtils;
import app.volume.MediaUtils;
import com.selletra.video.editor.R;
import com.selletra.video.merger.Sequence2Activity;
import app.dialog.BaseDialog;
import text.StringParseUtils;
import text.StringUtils;
import utils.MathUtils;

import java.util.List;
import java.util.Locale;

public final class TextOverlayListDialog extends BaseDialog {
    public final Sequence2Activity activity;

    /**
     * Iterated in order, one row per element. An empty list leaves only the header and an empty
     * scroll area.
     */
    public final List<SequenceTextOverlay> overlays;

    /**
     * Called by ActionClickListener for codes 0 and 2, after the dialog has been dismissed.
     */
    public final ActivityCallback onEdit;

    public final SequenceViewProvider unusedProvider;

    /**
     * Called by ActionClickListener for code 1, after the dialog has been dismissed.
     */
    public final ActivityCallback onDelete;

    public TextOverlayListDialog(Sequence2Activity activity, List<SequenceTextOverlay> overlays,
                                 ActivityCallback onEdit, SequenceViewProvider unusedProvider,
                                 ActivityCallback onDelete) {
        super(activity);

        this.activity = activity;
        this.overlays = overlays;
        this.onEdit = onEdit;
        this.unusedProvider = unusedProvider;
        this.onDelete = onDelete;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Context context = this.activity;
        if (window != null) {
            // The navigation bar matches the panel background.
            window.setNavigationBarColor(context.getColor(R.color.colorPrimary));
        }

        FrameLayout root = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(ViewUtils.dpToPxRounded(16), ViewUtils.dpToPxRounded(16), ViewUtils.dpToPxRounded(16), ViewUtils.dpToPxRounded(16));
        content.setBackgroundColor(context.getColor(R.color.colorPrimary));
        // The content goes into the frame first, so the arrow added next is drawn on top of it.
        root.addView(content);


        ImageView arrowView = MediaUtils.createArrowView(this);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.TOP | Gravity.START;
        int m = ViewUtils.dpToPxRounded(8);
        arrowParams.setMargins(m, m, m, m);
        root.addView(arrowView, arrowParams);


        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        // This right-aligns the add button.
        headerRow.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        TextView addBtn = new TextView(context);
        addBtn.setText(context.getString(R.string.new_text));
        addBtn.setTextSize(14.0f);
        addBtn.setGravity(Gravity.CENTER);
        addBtn.setTextColor(Color.WHITE);
        addBtn.setBackground(ViewUtils.createRoundedDrawable(-13926401, 16.0f));
        // The theme's selectable background serves as a foreground, giving touch feedback over the
        // rounded fill set as background.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});

        addBtn.setForeground(attrs.getDrawable(0));
        attrs.recycle();
        addBtn.setPadding(ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(6));
        addBtn.setOnClickListener(new ClickDispatcher(this, 25));

        headerRow.addView(addBtn);
        headerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(headerRow);

        LinearLayout listContainer = new LinearLayout(context);
        listContainer.setOrientation(LinearLayout.VERTICAL);

        // Each row is built fresh, and its listeners capture that row's overlay object.
        for (SequenceTextOverlay item : this.overlays) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackground(ViewUtils.createRoundedDrawable(-11184811, 14.0f));
            row.setPadding(ViewUtils.dpToPxRounded(14), ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(14), ViewUtils.dpToPxRounded(12));

            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(context);
            // Trims the text and turns line breaks into spaces, so a multi-line overlay reads as a
            // single line in a view capped at one line.
            textView.setText(StringParseUtils.replace(StringUtils.trim(item.text).toString(), '\n', ' '));
            textView.setTextSize(16.0f);
            textView.setTextColor(Color.WHITE);
            textView.setMaxLines(1);
            textContainer.addView(textView);

            TextView timeView = new TextView(context);
            // Millisecond values are divided by 1000 and formatted with one decimal under
            // Locale.US, so the separator is always a dot. For example, 1500 and 12340 ms show as
            // 1.5 and 12.3.
            timeView.setText(context.getString(R.string.text_overlay_time_range,
                    String.format(Locale.US, "%.1f", item.startTimeMs / 1000.0f),
                    String.format(Locale.US, "%.1f", item.endTimeMs / 1000.0f)));
            timeView.setTextSize(13.0f);
            timeView.setTextColor(Color.LTGRAY);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            timeParams.topMargin = ViewUtils.dpToPxRounded(4);
            timeView.setLayoutParams(timeParams);
            textContainer.addView(timeView);

            // Width 0 with weight 1 lets the text column take whatever width the two 28 dp icons
            // and their 12 dp margins leave.
            row.addView(textContainer, new LinearLayout.LayoutParams(0, -2, 1.0f));


            ImageView editBtn = new ImageView(context);
            editBtn.setImageDrawable(MathUtils.getDrawable(context, R.drawable.ic_edit_24dp));
            // Code 0 sends this overlay to onEdit.
            editBtn.setOnClickListener(new ActionClickListener(this, item, 0));
            editBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            editBtn.setBackground(ViewUtils.createRoundedDrawable(-11184811, 10.0f));
            editBtn.setPadding(ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6));
            ViewGroup.MarginLayoutParams editParams = new LinearLayout.LayoutParams(ViewUtils.dpToPxRounded(28), ViewUtils.dpToPxRounded(28));
            editParams.setMarginStart(ViewUtils.dpToPxRounded(12));
            row.addView(editBtn, editParams);

            ImageView deleteBtn = new ImageView(context);
            deleteBtn.setImageDrawable(MathUtils.getDrawable(context, R.drawable.ic_delete_24));
            // Code 1 sends this overlay to onDelete.
            deleteBtn.setOnClickListener(new ActionClickListener(this, item, 1));
            deleteBtn.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            deleteBtn.setBackground(ViewUtils.createRoundedDrawable(-11184811, 10.0f));
            deleteBtn.setPadding(ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6), ViewUtils.dpToPxRounded(6));
            ViewGroup.MarginLayoutParams deleteParams = new LinearLayout.LayoutParams(ViewUtils.dpToPxRounded(28), ViewUtils.dpToPxRounded(28));
            deleteParams.setMarginStart(ViewUtils.dpToPxRounded(12));
            row.addView(deleteBtn, deleteParams);

            // The row gets code 2, which also edits. Taps on the icons are consumed by their own
            // click listeners, so they never reach the row.
            row.setOnClickListener(new ActionClickListener(this, item, 2));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = ViewUtils.dpToPxRounded(10);
            row.setLayoutParams(rowParams);
            listContainer.addView(row);
        }

        // Only the list scrolls. The header row stays fixed above it.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = ViewUtils.dpToPxRounded(16);
        scrollView.setLayoutParams(scrollParams);
        content.addView(scrollView);

        // The finished tree becomes the content view once every row has been added.
        setContentView(root);
        Window finalWindow = getWindow();
        if (finalWindow != null) {
            // Zero dimming keeps the activity behind visible.
            finalWindow.setDimAmount(0.0f);
        }
    }
}
