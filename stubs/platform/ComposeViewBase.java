// Stand-in for Compose UI's AbstractComposeView (renamed platform.ComposeViewBase): the compose
// host view and its current composition.
package platform;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.runtime.Composition;

public abstract class ComposeViewBase extends ViewGroup {
    public Composition composition;

    public ComposeViewBase(Context context) {
        super(context);
    }
}
