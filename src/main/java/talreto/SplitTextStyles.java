package talreto;

/**
 * Static composable contents are created once at class load and reused on every composition.
 */
public abstract class SplitTextStyles {

    public static final t0.a_2 hintText;

    public static final t0.a_2 errorText;

    public static final t0.a_2 helperText;

    static {
        SplitStaticContent hintContent = new SplitStaticContent(0);
        // The false flag marks these as non-tracking, since their content never changes.
        hintText = new t0.a_2(-1837698062, hintContent, false);

        SplitStaticContent errorContent = new SplitStaticContent(1);
        errorText = new t0.a_2(-322478393, errorContent, false);

        SplitStaticContent helperContent = new SplitStaticContent(2);
        helperText = new t0.a_2(531203258, helperContent, false);
    }

}
