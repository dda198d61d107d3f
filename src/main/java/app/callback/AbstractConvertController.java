/*
 * Base conversion controller whose final cancel hands off to ResourceUtils.cancelFFmpeg.
 */
package app.callback;

import app.compat.ResourceUtils;

public abstract class AbstractConvertController implements ToolPanelView {

    @Override
    public final void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}
