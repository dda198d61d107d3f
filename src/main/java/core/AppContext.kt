package core

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.util.Log
import app.billing.ui.BillingManager

/**
 * Process-wide access to the application context and a few app-level flags.
 * The application is taken from the running ActivityThread the first time it is needed.
 */
object AppContext {

    private const val TAG = "AppContext"
    private const val PREFS = "app_context"

    @Volatile
    private var app: Application? = null

    /** Sets the application explicitly (e.g. from Application.onCreate). */
    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    @SuppressLint("PrivateApi")
    fun application(): Application {
        app?.let { return it }
        val current = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        app = current
        return current
    }

    @JvmStatic
    fun get(): Context = application()

    @JvmStatic
    fun context(): Context = application()

    val context: Context
        @JvmName("contextProperty")
        get() = application()

    @JvmStatic
    fun getContext(): Context = application()

    @JvmStatic
    fun getContentResolver(): ContentResolver = application().contentResolver

    @JvmStatic
    fun isDebuggable(): Boolean = (application().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isDebug(): Boolean = isDebuggable()

    /** True when the user owns a valid purchase, so no ads are shown. */
    @JvmStatic
    fun isAdFree(): Boolean = BillingManager.isVip

    private val prefs: SharedPreferences
        get() = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    var launchCount: Int
        get() = prefs.getInt("launch_count", 0)
        set(value) = prefs.edit().putInt("launch_count", value).apply()

    @JvmStatic
    var savedVersionCode: Long
        get() = prefs.getLong("version_code", 0L)
        set(value) = prefs.edit().putLong("version_code", value).apply()

    // Crash-reporting and analytics hooks: they only log.
    @JvmStatic
    fun reportError() {
        Log.w(TAG, "reportError")
    }

    @JvmStatic
    fun reportException() {
        Log.w(TAG, "reportException")
    }

    @JvmStatic
    fun report() {
        Log.w(TAG, "report")
    }

    @JvmStatic
    fun onError() {
        Log.w(TAG, "onError")
    }

    @JvmStatic
    fun onStartFailed() {
        Log.w(TAG, "onStartFailed")
    }

    @JvmStatic
    fun onFreeTrialEntered() {
        Log.i(TAG, "onFreeTrialEntered")
    }
}

/** The application context (top-level form of [AppContext.context]). */
val context: Context
    get() = AppContext.get()

val application: Application
    get() = AppContext.application()

val appContext: Context
    get() = AppContext.get()

/** True for a debuggable build. */
val isDebug: Boolean
    get() = AppContext.isDebug()
