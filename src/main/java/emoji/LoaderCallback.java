package emoji;

import java.util.concurrent.ThreadPoolExecutor;

import app.util2.ColorStateListFactory;

/**
 * Passes the font load result on to the listener and then shuts the loader's executor down
 * (emoji2's BackgroundDefaultLoader callback).
 */
public class LoaderCallback extends ColorStateListFactory {
    public final ColorStateListFactory listener;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(ColorStateListFactory listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object metadata) {
        try {
            listener.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            listener.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }

    // The members below belong to the other callbacks merged into ColorStateListFactory; a font
    // load callback has no use for them.
    @Override
    public void onEvent(core.util.Event event) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void setAnimating(boolean value) {
    }

    @Override
    public boolean isEmptyState() {
        return false;
    }

    @Override
    public android.text.InputFilter[] applyInputFilters(android.text.InputFilter[] filterResults) {
        return filterResults;
    }

    @Override
    public void setWrapping(boolean value) {
    }
}
