package app.aspect;

import kotlin.jvm.functions.Function0;

/**
 * Lazy views of the crop export dialog (ExportDialogBinding, R.layout.dialog_file_name): 0 the
 * binding, 1 the cancel and 2 the confirm button, 3 the quality group, 4 the title, 5 the extra
 * options row (speed_container), 6 the resolution group, 7 the resolution row, 8 the name input.
 */
public final class ExportDialogProvider implements Function0 {
    public final ExportDialog dialog;
    public final int index;

    public ExportDialogProvider(ExportDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return ui.binding.ExportDialogBinding.inflate(dialog.getLayoutInflater());
            case 1:
                return dialog.getBinding().cancelButton;
            case 2:
                return dialog.getBinding().confirmButton;
            case 3:
                return dialog.getBinding().qualityGroup;
            case 4:
                return dialog.getBinding().dialogTitle;
            case 5:
                // Hidden by both export dialogs; the title row cannot be meant, since it holds the
                // name input that both read.
                return dialog.getBinding().speedContainer;
            case 6:
                return dialog.getBinding().resolutionGroup;
            case 7:
                return dialog.getBinding().resolutionContainer;
            default:
                return dialog.getBinding().fileNameInput;
        }
    }
}
