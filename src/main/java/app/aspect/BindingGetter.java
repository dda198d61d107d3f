/*
 * Holds an ExportDialog and the index fixed at construction, and hands back one export-dialog view
 * per index on request. invoke() keeps no result of its own, so a caller that wants a single
 * binding must hold on to what index 0 returns.
 */
package app.aspect;

import app.databinding.ExportDialogBinding;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier for the export dialog's views; index 0 inflates the binding and every other index
 * reads from getBinding(), so those require the binding to exist.
 */
public final class BindingGetter implements Function0 {

    /**
     * Fixed for the object's life; indexes 1 to 7 each select one named view of the binding.
     */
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
                return this.element.getBinding().btnOk;
            case 2:
                return this.element.getBinding().duration;
            case 3:
                return this.element.getBinding().fileNameInput;
            case 4:
                return this.element.getBinding().imageLargeIcon;
            case 5:
                return this.element.getBinding().imageInfo;
            case 6:
                return this.element.getBinding().resolutionSpinner;
            case 7:
                return this.element.getBinding().resolutionContainer;
            // Index 8 and any index outside 0 to 7, negative ones included, end here and return
            // the radio group.
            default:
                return this.element.getBinding().radioGroup;
        }
    }
}
