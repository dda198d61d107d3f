package tasks

import app.callback.CallbackDispatcher
import app.documents.DocumentListView
import app.permissions.DelayedShowController
import app.picker.ClipInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import navigation.ResultNavigator

/**
 * Opens a document's result screen behind the loading hint: waits 1600 ms (the time an ad has to
 * show), then opens it as a direct tap does; a RESULT_OK reloads the list (CallbackDispatcher
 * kind 19).
 */
class ClipTask(val listView: DocumentListView, val clip: ClipInfo, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope, DelayedShowController) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, controller: DelayedShowController) {
        delay(1600)
        ResultNavigator.openResult(listView.activity, clip, true, CallbackDispatcher(listView, 19))
    }
}
