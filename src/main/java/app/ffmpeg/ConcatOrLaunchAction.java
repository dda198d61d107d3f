/*
 * Does one of two things by type. Type 0 appends ffmpeg concat-demuxer input arguments for the
 * list file at path. Any other type treats path as an app package name and launches it, or, if the
 * package is not installed, hands it to FamilyAd.Companion.performAction with "split".
 */
package app.ffmpeg;

import android.content.Context;
import android.content.Intent;

import com.selletra.video.editor.R;
import com.library.ad.family.FamilyAd;

import core.AppContext;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.permissions.ViewUtils;

import java.util.List;

public final class ConcatOrLaunchAction implements Function1<Object, Unit> {
    public final int type;
    public final String path;

    public ConcatOrLaunchAction(String input, int type) {
        this.type = type;
        this.path = input;
    }

    @Override
    public Unit invoke(Object obj) {
        int i = type;
        var path = this.path;
        var input = obj;
        switch (i) {
            case 0: {
                var cmd = (List<String>) input;
                cmd.add("-f");
                cmd.add("concat");
                cmd.add("-safe");
                // -safe 0 lets the list file contain absolute paths, which the concat demuxer
                // otherwise rejects.
                cmd.add("0");
                cmd.add("-i");
                cmd.add(path);
            }
            break;
            default: {
                // A null path does nothing.
                if (path == null) {
                    break;
                }
                if (ViewUtils.isPackageInstalled(path)) {
                    Context context = AppContext.getContext();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(path);
                    // A missing launch intent shows the generic failure toast. An exception from
                    // startActivity shows the operation_failure string instead.
                    if (launchIntent != null) {
                        Context ctx = AppContext.getContext();
                        try {
                            ctx.startActivity(launchIntent);
                        } catch (Exception e) {
                            String message = ctx.getString(R.string.operation_failure);
                            ViewUtils.showToast(0, message);
                        }
                    } else {
                        ViewUtils.showFailureToast();
                    }
                } else {
                    FamilyAd.Companion.performAction(path, "split");
                }
            }
            break;
        }

        return Unit.INSTANCE;
    }
}
