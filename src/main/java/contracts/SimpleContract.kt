package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts of the app, one class selected by [kind]:
 * 1 request permissions (Array<String> -> Map<String, Boolean>),
 * 2 start an activity (Intent -> ActivityResult),
 * 5 open one document of the given MIME types (Array<String> -> Pair(resultCode, Uri?)),
 * 6 open several documents (Array<String> -> Pair(resultCode, List<Uri>?)).
 */
class SimpleContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    private val permissions = ActivityResultContracts.RequestMultiplePermissions()
    private val startActivity = ActivityResultContracts.StartActivityForResult()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        1 -> permissions.createIntent(context, input as Array<String>)
        2 -> startActivity.createIntent(context, input as Intent)
        else -> Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, input as Array<String>)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, kind == 6)
            .setType("*/*")
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? = when (kind) {
        1 -> permissions.getSynchronousResult(context, input as Array<String>) as SynchronousResult<Any?>?
        else -> null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        1 -> permissions.parseResult(resultCode, intent)
        2 -> startActivity.parseResult(resultCode, intent)
        5 -> Pair(resultCode, if (resultCode == Activity.RESULT_OK) intent?.data else null)
        else -> Pair(resultCode, if (resultCode == Activity.RESULT_OK) urisOf(intent) else null)
    }

    companion object {
        /** The uris of a picker result: the clip data items, or the single data uri. */
        @JvmStatic
        fun urisOf(intent: Intent?): List<Uri>? {
            if (intent == null) return null
            val result = LinkedHashSet<Uri>()
            intent.data?.let { result.add(it) }
            intent.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { result.add(it) }
                }
            }
            return ArrayList(result)
        }
    }
}
