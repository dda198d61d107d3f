/*
 * Supplies one piece of the export dialog each time invoke is called, chosen by the kind fixed at
 * construction. Kind 0 inflates a fresh ExportDialogBinding with the dialog's layout inflater, and
 * kinds 1 to 7 each return one view from the dialog's existing binding.
 */
package split.internal;

import databinding.ExportDialogBinding;

import kotlin.jvm.functions.Function0;

public final class DialogViewProvider implements Function0 {
    public final int kind;
    public final FilenameDialog dialog;

    public DialogViewProvider(FilenameDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ExportDialogBinding.inflate(dialog.getLayoutInflater());
            case 1:
                return dialog.getBinding().cancelButton;
            case 2:
                return dialog.getBinding().confirmButton;
            case 3:
                return dialog.getBinding().nameInput;
            case 4:
                return dialog.getBinding().resolutionGroup;
            case 5:
                return dialog.getBinding().qualityGroup;
            case 6:
                return dialog.getBinding().durationRow;
            case 7:
                return dialog.getBinding().sizeRow;
            // Any kind outside 0 to 7, negative values included, lands here and yields the sound
            // switch.
            default:
                return dialog.getBinding().soundSwitch;
        }
    }
}
