/*
 * Supplies the export dialog's views on demand, one kind per index, so each LazyValue in
 * GifExportDialog can wrap a provider. Index 0 inflates the ExportDialogBinding from the dialog's
 * layout inflater. Every other index reads a field through dialog.getBinding(), so the binding is
 * inflated first whichever view is asked for.
 */
package app.gif;

import ui.binding.ExportDialogBinding;

import kotlin.jvm.functions.Function0;

public final class DialogViewProvider implements Function0 {
  public final int index;
  public final GifExportDialog dialog;

  public DialogViewProvider(GifExportDialog dialog, int id) {
    this.index = id;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke() {
    int id = this.index;
    switch (id) {
      case 0:
        return ExportDialogBinding.inflate(this.dialog.getLayoutInflater());
      case 1:
        return this.dialog.getBinding().cancelButton;
      case 2:
        return this.dialog.getBinding().confirmButton;
      case 3:
        return this.dialog.getBinding().qualityGroup;
      case 4:
        return this.dialog.getBinding().dialogTitle;
      case 5:
        return this.dialog.getBinding().speedContainer;
      case 6:
        return this.dialog.getBinding().resolutionGroup;
      case 7:
        return this.dialog.getBinding().dialogTitle;
      // Index 8, used for the file name input, and any index above 7 land here.
      default:
        return this.dialog.getBinding().fileNameInput;
    }
  }
}
