package com.selletra.video.convert

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.callback.ConvertDialogListener
import com.selletra.video.base.BaseActivity
import com.selletra.video.editor.R
import core.AppContext

/**
 * Back on the progress screen (registered by ConvertActivity): asks whether to stop the
 * conversion (OK cancels it and closes the screen, see ConvertDialogListener), or, when
 * notifications may be posted, to let it go on in the background. This is the body of
 * app.callback2.DispatchCallback kind 1, which the first commit's ConvertActivity registered;
 * DispatchCallback is not in the build yet.
 */
class ConvertBackAction(private val activity: ConvertActivity) : BaseActivity.OnBackAction {

    override fun run(onBack: OnBackPressedCallback) {
        // Shows no dialog on a finishing or destroyed activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // 缺少通知权限时不提供后台转换
            val needsPermission = Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(AppContext.context(), Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            try {
                val builder = AlertDialog.Builder(activity)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.converting_hint)
                    .setPositiveButton(android.R.string.ok, ConvertDialogListener(activity, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                // The background option is offered below API 33, or when the notification
                // permission is granted.
                if (!needsPermission) {
                    builder.setNeutralButton(R.string.convert_background, ConvertDialogListener(activity, 1))
                }
                builder.show()
            } catch (e: Exception) {
                if (AppContext.isDebug()) {
                    throw e
                }
            }
        }
    }
}
