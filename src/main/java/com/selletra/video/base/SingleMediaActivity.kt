/*
 * Loads the selected media entity on a background dispatcher and hands control to subclasses only
 * once it is ready. The entity comes from saved state under "key_selected", or from the launching
 * intent when there is no saved copy. If neither yields one, the activity finishes and
 * onEntityReady is never called. The entity is saved back so that a recreated activity restores it
 * without the intent.
 */
package com.selletra.video.base

import android.os.Bundle
import android.view.View
import com.selletra.video.picker.MediaEntity
import com.selletra.video.picker.SinglePickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import library.common.ext.launchTask
import library.common.ext.logDebug

abstract class SingleMediaActivity : BaseActivity() {
    /**
     * Assigned only inside the background block, so subclasses may read it only from onEntityReady
     * onward.
     */
    protected lateinit var mediaEntity: MediaEntity
    val viewCache2 = mutableMapOf<Int, View>()


    protected abstract fun onEntityReady(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchTask(true, 300L) {
            withContext(Dispatchers.Default) {
                val entity =
                    savedInstanceState?.getParcelable<MediaEntity>("key_selected")
                        ?: SinglePickerActivity.entityFromIntent(intent)
                if (entity == null) {
                    finish()
                    return@withContext
                }
                // Runs off the main thread before assignment, so subclasses always receive an
                // already prepared entity.
                entity.prepare()
                mediaEntity = entity
                logDebug("SingleMediaActivity", "entity=$entity")
            }
            // When no entity was found, the block returned without assigning, and calling
            // onEntityReady would throw on the uninitialized lateinit.
            if (::mediaEntity.isInitialized) {
                onEntityReady(savedInstanceState)
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saving can happen before the background load has assigned the entity.
        if (::mediaEntity.isInitialized) {
            outState.putParcelable("key_selected", mediaEntity)
        }
        super.onSaveInstanceState(outState)
    }

}
