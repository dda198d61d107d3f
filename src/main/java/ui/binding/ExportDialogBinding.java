/*
 * Binds the export dialog layout. inflate builds the view tree with no parent and looks up each
 * required child by resource ID in a fixed order. It then either constructs the binding from the
 * found views or reports the first ID that is absent. Eleven views are kept in fields, while the
 * nine RadioButtons are only checked for presence and then dropped. getSizeRow and getBitrateRow
 * return resolutionContainer and qualityContainer under other names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;
import com.google.protobuf.ErrorHelper;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} for {@link R.layout#dialog_file_name}.
 */
public final class ExportDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final EditText fileNameInput;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final LinearLayout qualityContainer;

    @NonNull
    public final MultiLineRadioGroup qualityGroup;

    @NonNull
    public final LinearLayout resolutionContainer;

    @NonNull
    public final MultiLineRadioGroup resolutionGroup;
    /** The speed row; the GIF export dialog hides it. */
    @NonNull
    public final LinearLayout speedContainer;

    /**
     * cancelButton, confirmButton and dialogTitle are all TextView, and the four container
     * parameters are all LinearLayout, so a swap among them compiles but misbinds; inflate passes
     * them in declaration order.
     */
    public ExportDialogBinding(@NonNull LinearLayout rootView,
                                @NonNull
                                TextView cancelButton,
                                @NonNull
                                TextView confirmButton,
                                @NonNull
                                TextView dialogTitle,
                                @NonNull
                                EditText fileNameInput,
                                @NonNull
                                LinearLayout titleContainer,
                                @NonNull
                                LinearLayout qualityContainer,
                                @NonNull
                                MultiLineRadioGroup qualityGroup,
                                @NonNull
                                LinearLayout resolutionContainer,
                                @NonNull
                                MultiLineRadioGroup resolutionGroup,
                                @NonNull
                                LinearLayout speedContainer) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dialogTitle = dialogTitle;
        this.fileNameInput = fileNameInput;
        this.titleContainer = titleContainer;
        this.qualityContainer = qualityContainer;
        this.qualityGroup = qualityGroup;
        this.resolutionContainer = resolutionContainer;
        this.resolutionGroup = resolutionGroup;
        this.speedContainer = speedContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The resolution row, whose labels show the estimated sizes. */
    @NonNull
    public final LinearLayout getSizeRow() {
        // Returns the field itself, so a visibility change made through this getter shows through
        // resolutionContainer as well.
        return resolutionContainer;
    }

    /** The quality (bitrate) row. */
    @NonNull
    public final LinearLayout getBitrateRow() {
        return qualityContainer;
    }

    @NonNull
    public static ExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no parent layout params and is
        // not attached; the caller must attach it.
        @NonNull
        View root = inflater.inflate(R.layout.dialog_file_name, null, false);

        // id records which lookup failed. The labeled block lets each failed lookup jump straight
        // past the constructor call to the error path, carrying that ID.
        int id;
        missingId:
        {
            // Lookups run in the order written, so when several views are absent only the first is
            // reported; if both confirm and quality are missing, the message names confirm.
            @NonNull TextView cancelButton = (TextView) ViewFinder.findById(R.id.cancel, root);
            if (cancelButton == null) {
                id = R.id.cancel;
                break missingId;
            }

            @NonNull TextView confirmButton = (TextView) ViewFinder.findById(R.id.confirm, root);
            if (confirmButton == null) {
                id = R.id.confirm;
                break missingId;
            }

            @NonNull TextView dialogTitle = (TextView) ViewFinder.findById(R.id.dialog_title, root);
            if (dialogTitle == null) {
                id = R.id.dialog_title;
                break missingId;
            }

            @NonNull EditText fileNameInput = (EditText) ViewFinder.findById(R.id.file_alias, root);
            if (fileNameInput == null) {
                id = R.id.file_alias;
                break missingId;
            }

            @NonNull LinearLayout titleContainer = (LinearLayout) ViewFinder.findById(R.id.file_title_container, root);
            if (titleContainer == null) {
                id = R.id.file_title_container;
                break missingId;
            }

            // The nine RadioButton lookups only confirm that the buttons exist; their references
            // are never passed to the constructor and are discarded after the check.
            @NonNull RadioButton high = (RadioButton) ViewFinder.findById(R.id.high, root);
            if (high == null) {
                id = R.id.high;
                break missingId;
            }

            @NonNull RadioButton low = (RadioButton) ViewFinder.findById(R.id.low, root);
            if (low == null) {
                id = R.id.low;
                break missingId;
            }

            @NonNull RadioButton medium = (RadioButton) ViewFinder.findById(R.id.medium, root);
            if (medium == null) {
                id = R.id.medium;
                break missingId;
            }

            @NonNull RadioButton original = (RadioButton) ViewFinder.findById(R.id.original, root);
            if (original == null) {
                id = R.id.original;
                break missingId;
            }

            // quality is the row and quality_group the group inside it, and both must exist. A
            // view of another type under quality_group throws ClassCastException at the cast,
            // before the null check runs.
            @NonNull LinearLayout qualityContainer = (LinearLayout) ViewFinder.findById(R.id.quality, root);
            if (qualityContainer == null) {
                id = R.id.quality;
                break missingId;
            }

            @NonNull MultiLineRadioGroup qualityGroup = (MultiLineRadioGroup) ViewFinder.findById(R.id.quality_group, root);
            if (qualityGroup == null) {
                id = R.id.quality_group;
                break missingId;
            }

            @NonNull RadioButton r_1080p = (RadioButton) ViewFinder.findById(R.id.r_1080p, root);
            if (r_1080p == null) {
                id = R.id.r_1080p;
                break missingId;
            }

            @NonNull RadioButton r_240p = (RadioButton) ViewFinder.findById(R.id.r_240p, root);
            if (r_240p == null) {
                id = R.id.r_240p;
                break missingId;
            }

            @NonNull RadioButton r_360p = (RadioButton) ViewFinder.findById(R.id.r_360p, root);
            if (r_360p == null) {
                id = R.id.r_360p;
                break missingId;
            }

            @NonNull RadioButton r_480p = (RadioButton) ViewFinder.findById(R.id.r_480p, root);
            if (r_480p == null) {
                id = R.id.r_480p;
                break missingId;
            }

            @NonNull RadioButton r_720p = (RadioButton) ViewFinder.findById(R.id.r_720p, root);
            if (r_720p == null) {
                id = R.id.r_720p;
                break missingId;
            }

            @NonNull LinearLayout resolutionContainer = (LinearLayout) ViewFinder.findById(R.id.resolution, root);
            if (resolutionContainer == null) {
                id = R.id.resolution;
                break missingId;
            }

            @NonNull MultiLineRadioGroup resolutionGroup = (MultiLineRadioGroup) ViewFinder.findById(R.id.resolution_group, root);
            if (resolutionGroup == null) {
                id = R.id.resolution_group;
                break missingId;
            }

            @NonNull LinearLayout speedContainer = (LinearLayout) ViewFinder.findById(R.id.speed_container, root);
            if (speedContainer == null) {
                id = R.id.speed_container;
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a layout whose top element is
            // another type throws ClassCastException here.
            return new ExportDialogBinding((LinearLayout) root, cancelButton, confirmButton, dialogTitle, fileNameInput, titleContainer, qualityContainer, qualityGroup, resolutionContainer, resolutionGroup, speedContainer);
        }
        // This line is reached only through a break, with id set to the first missing view. The
        // message carries the resource name resolved from that ID.
        ErrorHelper.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

}
