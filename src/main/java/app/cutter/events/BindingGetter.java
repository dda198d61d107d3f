/*
 * Supplies export-dialog pieces lazily as a Kotlin Function0. Mode 0 inflates a fresh
 * ExportDialogBinding from the owner's layout inflater. Modes 1 to 7 each return one child view of
 * the owner's current binding.
 */
package app.cutter.events;

import databinding.ExportDialogBinding;
import kotlin.jvm.functions.Function0;

public final class BindingGetter implements Function0 {
    public final int mode;
    public final Muxer owner;

    public BindingGetter(Muxer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ExportDialogBinding.inflate(owner.getLayoutInflater());
            case 1:
                // Modes 1 to 7 call owner.getBinding() on every invoke and keep nothing here.
                return owner.getBinding().title;
            case 2:
                return owner.getBinding().closeButton;
            case 3:
                return owner.getBinding().qualityContainer;
            case 4:
                return owner.getBinding().frameRateContainer;
            case 5:
                return owner.getBinding().resolutionContainer;
            case 6:
                return owner.getBinding().formatContainer;
            case 7:
                return owner.getBinding().bitrateContainer;
            // Any mode above 7, and any negative mode, falls through to the export button.
            default:
                return owner.getBinding().exportButton;
        }
    }
}
