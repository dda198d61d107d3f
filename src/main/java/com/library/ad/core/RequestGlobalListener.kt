package com.library.ad.core

/** Told when a whole load (all priority groups) starts and ends. */
interface RequestGlobalListener {
    fun onStart() {}

    fun onFinish(hasResult: Boolean)
}
