package app.analytics

import android.content.Context
import android.telephony.TelephonyManager
import core.AppContext
import java.util.Locale

/** Facts about the device used by the ad and region checks. */
object DeviceInfo {
    /**
     * The device's country code in upper case: the SIM's country, else the network's, else the
     * locale's; blank when none is known.
     */
    @JvmStatic
    fun region(): String {
        val tm = try {
            AppContext.get().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } catch (e: Exception) {
            null
        }
        val sim = try { tm?.simCountryIso } catch (e: Exception) { null }
        if (!sim.isNullOrBlank()) return sim.uppercase(Locale.US)
        val net = try { tm?.networkCountryIso } catch (e: Exception) { null }
        if (!net.isNullOrBlank()) return net.uppercase(Locale.US)
        return Locale.getDefault().country.uppercase(Locale.US)
    }
}
