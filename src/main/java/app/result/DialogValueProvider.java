/*
 * Lazily supplies the export dialog's binding and views by index. Index 0 inflates the binding
 * with the dialog's inflater. Indices 1 to 7 return cancelButton, confirmButton, qualityGroup,
 * qualityContainer, speedContainer, resolutionGroup and resolutionContainer, and every other index
 * returns fileNameInput.
 */
package app.result;

import ui.binding.ExportDialogBinding;

public final class DialogValueProvider implements kotlin.jvm.functions.Function0 {
    public final FileNameDialog dialog;
    public final int index;

    public DialogValueProvider(FileNameDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Every case above 0 goes through dialog.binding(), so the first request for any view also
        // triggers the index 0 inflation.
        switch (index) {
            case 0:
                return ExportDialogBinding.inflate(dialog.getLayoutInflater());
            case 1:
                return dialog.binding().cancelButton;
            case 2:
                return dialog.binding().confirmButton;
            case 3:
                return dialog.binding().qualityGroup;
            case 4:
                return dialog.binding().qualityContainer;
            case 5:
                return dialog.binding().speedContainer;
            case 6:
                return dialog.binding().resolutionGroup;
            case 7:
                return dialog.binding().resolutionContainer;
            default:
                return dialog.binding().fileNameInput;
        }
    }
}
