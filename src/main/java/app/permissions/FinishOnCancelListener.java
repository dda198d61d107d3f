package app.permissions;

import android.content.DialogInterface;

import app.host.HostActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
   public final HostActivity host;

   public FinishOnCancelListener(HostActivity host) {
      this.host = host;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Cancelling the dialog finishes the whole host activity, not only the dialog.
      this.host.finish();
   }
}
