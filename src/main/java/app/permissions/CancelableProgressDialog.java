package app.permissions;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Progress dialog whose cancel, when allowed, ends the host activity.
 */
public final class CancelableProgressDialog extends ProgressDialog {
   public final boolean cancelable;
   public final AppCompatActivity host;
   public final String message;

   public CancelableProgressDialog(AppCompatActivity host, String message, boolean cancelable) {
      super(host);
      this.host = host;
      this.message = message;
      this.cancelable = cancelable;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setMessage(this.message);
      // Touching outside never cancels, even when the dialog is cancelable.
      this.setCanceledOnTouchOutside(false);
      boolean cancelable = this.cancelable;
      this.setCancelable(cancelable);
      if (cancelable) {
         // Cancelling finishes the host, so allow it only when leaving the screen is acceptable.
         this.setOnCancelListener(new FinishOnCancelListener(this.host));
      }

   }

   @Override
   public final void show() {
      // A call made after the host is no longer alive is dropped instead of shown.
      if (ViewUtils.isActivityAlive(this.host)) {
         super.show();
      }

   }
}
