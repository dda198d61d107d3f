package testing;

import android.app.Application;
import core.AppContext;

/**
 * The application of each test. Robolectric makes a new Application for every test in one JVM,
 * where a device starts a new process: the app's own cache of its Application is pointed at the
 * new one, as a fresh process would have it.
 */
public class FreshProcessApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // the main screen's dialog check starts unset in a new process
        com.selletra.video.main.MainDialogManager.setShouldShowDialog(null);
    }
}
