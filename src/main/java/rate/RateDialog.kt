package rate

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.permissions.openOwnStoreListing
import com.selletra.video.editor.R
import core.AppContext
import org.json.JSONObject

/**
 * The "rate this app" dialog. It is shown only when its remote config enables it ("show": true),
 * and never again once the user chose to rate.
 */
object RateDialog {
    private const val PREFS = "rate_dialog"

    interface Listener {
        fun onShow()
        fun onConfirm()
        fun onCancel()
    }

    private val prefs get() = AppContext.get().getSharedPreferences(PREFS, Activity.MODE_PRIVATE)

    @JvmStatic
    fun isRated(): Boolean = prefs.getBoolean("rated", false)

    /** @return true when the dialog was shown. */
    @JvmStatic
    fun show(activity: Activity, config: String, listener: Listener?): Boolean {
        val enabled = try {
            JSONObject(config).optBoolean("show", false)
        } catch (e: Exception) {
            false
        }
        if (!enabled || isRated() || activity.isFinishing) return false
        AlertDialog.Builder(activity)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                prefs.edit().putBoolean("rated", true).apply()
                openOwnStoreListing(activity)
                listener?.onConfirm()
            }
            .setNegativeButton(R.string.rate_later) { _, _ -> listener?.onCancel() }
            .show()
        listener?.onShow()
        return true
    }
}
