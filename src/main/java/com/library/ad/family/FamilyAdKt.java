/*
 * Reports whether a family ad's package is installed, by asking ViewUtils with its package name.
 */
package com.library.ad.family;

import app.permissions.ViewUtils;

public final class FamilyAdKt {
    public static final boolean isInstalled(FamilyAd $this$isInstalled) {
        return ViewUtils.isPackageInstalled($this$isInstalled.getPackageName());
    }
}
