package com.library.ad.admob

/** Debug switch: when on, debug builds swap AdMob unit ids for Google's test ids. */
object AdmobTestIds {
    @JvmStatic
    var forceEnable: Boolean = false
}
