package ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.permissions.ViewUtils;
import core.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One tile of the main grid: an analytics name, a title, an icon, the package of a sibling app
 * (null for the app's own features) and the click handler.
 */
public final class FeatureItem {
    /** Bit of the last constructor argument: no package name was given, so it is null. */
    public static final int DEFAULT_PACKAGE = 8;
    /** Bit of the last constructor argument: no handler was given, so the tile opens its app. */
    public static final int DEFAULT_ON_CLICK = 16;

    public final String name;
    public final String title;
    public final Drawable icon;
    public final String packageName;
    public final Function1 onClick;

    public FeatureItem(String name, String title, Drawable icon, String packageName, Function1 onClick,
            int defaults) {
        if ((defaults & DEFAULT_PACKAGE) != 0) {
            packageName = null;
        }
        if ((defaults & DEFAULT_ON_CLICK) != 0) {
            onClick = FeatureItem::openPackage;
        }
        this.name = name;
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.onClick = onClick;
    }

    /** Launches the item's app when it is installed, else opens its store listing. */
    private static Object openPackage(Object target) {
        FeatureItem item = (FeatureItem) target;
        String pkg = item.packageName;
        if (pkg == null) {
            return Unit.INSTANCE;
        }
        Context context = AppContext.get();
        Intent launch = ViewUtils.isPackageInstalled(pkg)
                ? context.getPackageManager().getLaunchIntentForPackage(pkg) : null;
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            // The tile (the icon's view) belongs to the main screen, which can start the store's
            // page without a new task, as the browser branch needs.
            Drawable.Callback tile = item.icon.getCallback();
            ViewUtils.openStoreListing(tile instanceof View ? ((View) tile).getContext() : context, pkg, null);
        }
        return Unit.INSTANCE;
    }
}
