/*
 * Supplies ResolutionDialog's binding and its views on demand, with the index fixed per instance
 * choosing which one. Index 0 inflates a new ExportDialogBinding from the dialog's layout
 * inflater, indexes 1 to 7 return one view each from owner.getBinding(), and any other index,
 * negatives included, returns qualityGroup.
 */
package app.background.ui;

import ui.binding.ExportDialogBinding;
import kotlin.jvm.functions.Function0;

public final class BackgroundFieldProvider implements Function0 {
    public final ResolutionDialog owner;
    public final int index;

    public BackgroundFieldProvider(ResolutionDialog resolutionDialog, int i) {
        this.index = i;
        this.owner = resolutionDialog;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        // Every view case calls getBinding() again, so it returns the view from whatever binding
        // the dialog holds at the time of the call.
        switch (this.index) {
            case 0:
                return ExportDialogBinding.inflate(this.owner.getLayoutInflater());
            case 1:
                return this.owner.getBinding().cancel;
            case 2:
                return this.owner.getBinding().confirm;
            case 3:
                return this.owner.getBinding().title;
            case 4:
                return this.owner.getBinding().sizeHint;
            case 5:
                return this.owner.getBinding().resolutionGroup;
            case 6:
                return this.owner.getBinding().warning;
            case 7:
                return this.owner.getBinding().videoInfo;
            default:
                return this.owner.getBinding().qualityGroup;
        }
    }
}
