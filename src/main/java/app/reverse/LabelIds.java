package app.reverse;

public abstract class LabelIds {
    // String resource ids of the selectable labels
    public static final int[] LABELS = {2131952139, 2131952196, 2131952124};
}
