package app.billing

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.library.billing.BillingActivity

/**
 * Entry to the purchase screen: opens BillingActivity with the given "key_style" and hands its
 * "key_result" string ("Success", "Cancel", "Failure" or "None") to [callback] when it closes.
 * The purchase state itself is decided by the billing screen.
 */
object BillingHelper {

    @JvmStatic
    fun startBilling(style: Int, activity: ComponentActivity, callback: (Any?) -> Unit) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "billing_" + System.nanoTime(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            callback(result.data?.getStringExtra("key_result") ?: "None")
        }
        launcher.launch(Intent(activity, BillingActivity::class.java).putExtra("key_style", style))
    }
}
