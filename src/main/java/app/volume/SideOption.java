/*
 * Defines three fixed instances created once when the class loads. They hold no fields, so they
 * differ only by identity and are compared with ==.
 */
package app.volume;

public final class SideOption {
    public static final SideOption OPTION_FIRST;
    public static final SideOption OPTION_SECOND;
    public static final SideOption OPTION_THIRD;

    static {
        SideOption option1 = new SideOption();
        OPTION_FIRST = option1;
        SideOption option2 = new SideOption();
        OPTION_SECOND = option2;
        SideOption option3 = new SideOption();
        OPTION_THIRD = option3;
    }
}
