package app.permissions;

import app.callback.CallbackDispatcher;

import fj.w_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the callback with a fixed value chosen by kind.
 */
public final class PresetIndexAction implements Function0 {
   public final int kind;
   public final CallbackDispatcher callback;

   public PresetIndexAction(CallbackDispatcher callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      CallbackDispatcher target;
      Integer value;
      // Kind 0 sends -1, kind 1 sends -2, and any other kind sends 0.
      switch(this.kind) {
      case 0:
         target = this.callback;
         value = -1;
         break;
      case 1:
         target = this.callback;
         value = -2;
         break;
      default:
         target = this.callback;
         value = 0;
      }

      target.invoke(value);
      return w_2.a;
   }
}
