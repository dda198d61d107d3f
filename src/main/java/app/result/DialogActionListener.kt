/*
 * A dialog button listener whose action is chosen by case. Case 0 is the positive button of the
 * delete confirmation: it resolves the result's MediaStore Uri and passes it to CoroutineBlock
 * case 0. Case 1 forwards the click to NativeAdPresenter, case 2 runs a captured function, and any
 * other value reads an EditText.
 */
package app.result

import android.content.DialogInterface
import android.widget.EditText

import app.compat.ResourceUtils
import app.mediastore.queryMediaStoreUri
import app.permissions.ViewUtils

import com.selletra.video.editor.R
import com.selletra.video.result.MediaResultActivity
import com.google.android.gms.internal.play_billing.n1_2
import com.vungle.ads.internal.presenter.NativeAdPresenter

/**
 * 按 [case] 分派的对话框按钮监听，[target] 是捕获的对象。
 */
class DialogActionListener(val target: Any?, val case: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (case) {
            0 -> {
                val activity = target as MediaResultActivity
                val mediaEntity = activity.mediaEntity
                val uri = mediaEntity.queryMediaStoreUri()
                // The Uri is resolved on the click, before the block runs, and is passed on even
                // when it is null.
                n1_2.z(activity) {
                    CoroutineBlock(uri, activity, 0).invoke(this)
                }
            }

            1 -> {
                NativeAdPresenter.a(target as NativeAdPresenter, dialog, which)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
            }

            else -> {
                val feedbackText = (target as EditText).text?.toString()
                // Null or blank text shows nothing. Any non-blank input only triggers the
                // thank-you toast and is not used further here.
                if (feedbackText != null && !feedbackText.isBlank()) {
                    ViewUtils.showToast(0, ResourceUtils.getString(R.string.feedback_done))
                }
            }
        }
    }
}
