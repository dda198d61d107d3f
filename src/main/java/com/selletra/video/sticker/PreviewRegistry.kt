package com.selletra.video.sticker

import preview.PreviewController

/** Ties a preview to the lifecycle of the screen that shows it (pause with it, release on destroy). */
object PreviewRegistry {
    @JvmStatic
    fun register(controller: PreviewController) {
        controller.owner?.lifecycle?.addObserver(controller)
    }
}
