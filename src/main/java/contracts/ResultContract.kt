package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Contracts selected by [kind]: 3 starts an IntentSender (IntentSenderRequest -> ActivityResult). */
class ResultContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    private val intentSender = ActivityResultContracts.StartIntentSenderForResult()

    override fun createIntent(context: Context, input: Any?): Intent =
        intentSender.createIntent(context, input as IntentSenderRequest)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = intentSender.parseResult(resultCode, intent)
}
