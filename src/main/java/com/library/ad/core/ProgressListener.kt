package com.library.ad.core

/** Told when a show attempt is over: true when an ad was shown, false when there was none to show. */
fun interface ProgressListener {
    fun onComplete(success: Boolean)
}
