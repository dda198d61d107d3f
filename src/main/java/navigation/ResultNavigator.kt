package navigation

import androidx.appcompat.app.AppCompatActivity
import app.permissions.PermissionRequester
import app.picker.ClipInfo
import dispatch.ColorUtils

/** Opens the result screen of one output and reports its result code when it closes. */
object ResultNavigator {
    /**
     * Starts MediaResultActivity for [clip] ([fromDocuments] tells it where it was opened from);
     * [onResult] gets the screen's result code (0 when the launch fails).
     */
    @JvmStatic
    fun openResult(activity: AppCompatActivity, clip: ClipInfo, fromDocuments: Boolean, onResult: kotlin.jvm.functions.Function1<Any?, Any?>) {
        PermissionRequester.launchIntent(activity, ColorUtils.mediaResultIntent(activity, clip, fromDocuments)) { resultCode, _ ->
            onResult.invoke(resultCode)
        }
    }
}
