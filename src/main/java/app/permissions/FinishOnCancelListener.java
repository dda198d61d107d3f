package app.permissions;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
   public final AppCompatActivity host;

   public FinishOnCancelListener(AppCompatActivity host) {
      this.host = host;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Cancelling the dialog finishes the whole host activity, not only the dialog.
      this.host.finish();
   }
}
