/*
 * Handles clicks on two toolbar menu items by finding the activity behind the toolbar and starting
 * a screen from it. Each click logs an analytics event. Any Exception thrown by startActivity is
 * caught and passed to AppContext.reportError, so it never escapes the click handler.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;

import com.selletra.video.main.MainToolbar;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.selletra.video.settings.SettingsActivity;

import app.analytics.AnalyticsHelper;
import app.permissions.PermissionRequester;
import app.permissions.ViewUtils;
import androidx.appcompat.app.AppCompatActivity;
import core.AppContext;

/** Kind 0 handles the output menu item, any other kind the settings menu item. */
public final class MainToolbarMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final MainToolbar toolbar;

    public MainToolbarMenuListener(MainToolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int kind = this.kind;
        MainToolbar toolbar = this.toolbar;
        boolean handled = true;
        switch (kind) {
            case 0:
                {
                    AppCompatActivity host = ViewUtils.findHostActivity(toolbar);
                    // Without an AppCompatActivity host, the click returns false (unhandled) and
                    // no analytics event is logged.
                    if (host == null) {
                        handled = false;
                    } else {
                        // On API 33 and above the documents screen opens directly; below that,
                        // opening it is left to the permission request, with SwitchAction(host, 1)
                        // as its callback.
                        if (Build.VERSION.SDK_INT >= 33) {
                            Intent intent = new Intent(host, MyDocumentsActivity.class);
                            try {
                                host.startActivity(intent, null);
                            } catch (Exception e) {
                                AppContext.reportError();
                            }
                        } else {
                            // Older releases need the media permissions before the documents can be listed.
                            PermissionRequester.requestMediaPermissions(host, new int[0], new SwitchAction(host, 1));
                        }
                        // Logged on both paths, even while the permission request is still pending
                        // or after startActivity failed.
                        AnalyticsHelper.logEvent("Click_Main_Output");
                    }
                    return handled;
                }
            default:
                {
                    // Settings looks up any Activity, not only an AppCompatActivity, and still
                    // logs and returns true when none is found.
                    Activity activity = ViewUtils.findActivity(toolbar);
                    if (activity != null) {
                        Intent intent = new Intent(activity, SettingsActivity.class);
                        try {
                            activity.startActivity(intent, null);
                        } catch (Exception e) {
                            AppContext.reportError();
                        }
                    }
                    AnalyticsHelper.logEvent("Click_Main_Settings");
                    return true;
                }
        }
    }
}
