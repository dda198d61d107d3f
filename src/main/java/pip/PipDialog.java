package pip;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The picture-in-picture screen's export dialog; its views (layout/export_dialog,
 * ExportDialogBinding) are inflated by SwitchAction's last case from this dialog's inflater.
 */
public class PipDialog extends AppCompatDialog {
    public PipDialog(Context context) {
        super(context);
    }
}
