package app.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

/** Registers an activity-result launcher for the activity (see PermissionRequester.registerLauncher). */
object ActivityResults {
    @JvmStatic
    fun <I, O> register(
        activity: AppCompatActivity,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<*>,
    ): ActivityResultLauncher<I> = PermissionRequester.registerLauncher(activity, contract, callback)
}
