package common

/** Waits for the GDPR consent result: whether ads may be requested. */
fun interface ConsentCallback {
    fun onConsentUpdated(canRequestAds: Boolean)
}
