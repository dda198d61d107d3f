package app.ads

import core.AppContext

/** Size and ad unit of the main screen's top banner. */
object TopBanner {
    @JvmStatic
    val adId: String
        get() = BannerAdLoader.adMainTopId

    /** The banner's width in dp: the full screen width. */
    @JvmStatic
    val adWidth: Int
        get() = AppContext.get().resources.configuration.screenWidthDp
}
