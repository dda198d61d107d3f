package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * The system photo picker (Android 13+) for the given MIME types: Array<String> ->
 * Pair(resultCode, List<Uri>?). [flag] 1 picks one item, any other value several.
 */
class FlaggedContract(val flag: Int, val kind: Int) : ActivityResultContract<Any?, Any?>() {

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent {
        val mimeTypes = input as Array<String>
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        if (mimeTypes.size == 1) {
            intent.type = mimeTypes[0]
        }
        if (flag != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        Pair(resultCode, if (resultCode == Activity.RESULT_OK) SimpleContract.urisOf(intent) else null)
}
