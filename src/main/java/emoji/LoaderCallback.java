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
}
