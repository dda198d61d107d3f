package app.aspect;

import app.databinding.ExportDialogBinding;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier for the export dialog's views; index 0 inflates the binding and every other index
 * reads from binding(), so those require the binding to exist.
 */
public final class BindingGetter implements Function0 {

    public final int index;
    public final ExportDialog element;

    public BindingGetter(ExportDialog exportDialog, int i) {
        this.index = i;
        this.element = exportDialog;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                return ExportDialogBinding.inflate(this.element.getLayoutInflater());
            case 1:
                return this.element.binding().btnOk;
            case 2:
                return this.element.binding().duration;
            case 3:
                return this.element.binding().fileNameInput;
            case 4:
                return this.element.binding().imageLargeIcon;
            case 5:
                return this.element.binding().imageInfo;
            case 6:
                return this.element.binding().resolutionSpinner;
            case 7:
                return this.element.binding().resolutionContainer;
            default:
                return this.element.binding().radioGroup;
        }
    }
}
