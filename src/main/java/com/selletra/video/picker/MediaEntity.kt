package com.selletra.video.picker

/**
 * The picked media item under its older name: the same class as app.picker.ClipInfo, which the
 * pickers pass under "key_selected".
 */
typealias MediaEntity = app.picker.ClipInfo
