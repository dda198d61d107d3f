package com.library.ad.core

/** Events of an ad already bound to the screen, by request key. */
interface AdEventListener {
    fun onAdClick(id: String) {}

    fun onAdShow(id: String) {}

    fun onAdClose(id: String) {}
}
