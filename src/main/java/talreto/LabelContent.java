package talreto;

/**
 * Restart lambda that recomposes ActionDialog with the same arguments.
 */
public final class LabelContent implements sj.e_2 {
    public final String title;
    public final boolean enabled;
    public final sj.a_2 action;

    @Override
    public final Object invoke(Object p0, Object p1) {
        l0.o_2 composer = (l0.o_2) p0;
        ((Integer) p1).intValue();
        // Forces the changed flags to 1 so the dialog recomposes instead of skipping.
        int changed = l0.p_2.K(1);
        SplitUiDefaults.ActionDialog(this.title, this.enabled, this.action, composer, changed);
        return fj.w_2.a;
    }

    public LabelContent(String str, boolean z3, sj.a_2 a2, int i10) {
        this.title = str;
        this.enabled = z3;
        this.action = a2;
    }
}
