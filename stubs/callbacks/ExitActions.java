// Stand-in for the ad action the main exit dialog runs to fill its ad container: this build loads
// no ads, so it reports no fill (false) and the dialog falls back to its own content.
package callbacks;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class ExitActions implements Function1<ViewGroup, Boolean> {
    public final int kind;

    public ExitActions(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(ViewGroup container) {
        return Boolean.FALSE;
    }
}
