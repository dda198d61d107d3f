/*
 * Zero-argument callback chosen by kind. Kind 0 acts only when the context is a c.l_2 and that
 * object's m() returns non-null, and then calls c() on the result. Otherwise it does nothing. Any
 * other kind returns a() of a new y4.k_2 built from the context.
 */
package talreto;

import android.content.Context;

public final class PlayerReleaser implements sj.a_2 {
    public final int kind;
    public final Context context;

    public PlayerReleaser(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                c.l_2 hostActivity = context instanceof c.l_2 ? (c.l_2) context : null;
                if (hostActivity != null) {
                    c.d0_2 actionBar = hostActivity.m();
                    if (actionBar != null) {
                        actionBar.c();
                    }
                }
                return fj.w_2.a;
            default:
                return new y4.k_2(this.context).a();
        }
    }
}
