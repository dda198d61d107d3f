/*
 * Builds ProcessInfo records for the running processes that share this app's uid, and picks the
 * record for the calling pid. When that pid is not listed, getCurrentProcessInfo builds a fallback
 * record whose name comes from getAppProcessName. The log helpers write under the
 * FirebaseCrashlytics tag and are gated by isLoggable.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.google.protobuf.f3_2
import model.ProcessInfo
import model.ProcessInfoBuilder
import model.ProcessInfoData

object ProcessInfoProvider {

    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessInfo>? {
        val packageUid = context.applicationInfo.uid
        val currentProcess = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE)
        // Keeps only processes whose uid matches the package uid. If the service is not an
        // ActivityManager or returns no list, the result is an empty list, not null.
        val processes: MutableList<ActivityManager.RunningAppProcessInfo> =
            (am as? ActivityManager)?.runningAppProcesses
                ?.filter { it.uid == packageUid }
                ?.toMutableList() ?: mutableListOf()

        val res = ArrayList<ProcessInfo>(processes.size)
        for (process in processes) {
            val processName = process.processName
            // One unnamed process aborts the whole scan with null and discards the records already
            // built.
            if (processName == null) {
                f3_2.j("Null processName")
                return null
            }
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = process.pid
            // Bits 1, 2 and 4 are each ORed in after pid, importance and isDefaultProcess are set.
            builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
            builder.importance = process.importance
            builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
            builder.isDefaultProcess = processName == currentProcess
            builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
            res.add(builder.build())
        }

        return res
    }

    fun getCurrentProcessInfo(context: Context): ProcessInfo {
        val pid = Process.myPid()
        val processes = getAppProcesses(context)
        // The !! throws when getAppProcesses returned null. A pid missing from the list yields a
        // record with importance 0, isDefaultProcess false and the same three flag bits.
        return processes!!.firstOrNull { (it as ProcessInfoData).pid == pid } ?: ProcessInfoBuilder().run {
            processName = getAppProcessName()
            this.pid = pid
            setFlags = (setFlags.toInt() or 1).toByte()
            importance = 0
            isDefaultProcess = false
            setFlags = ((setFlags.toInt() or 2) or 4).toByte()
            build()
        }
    }

    private fun getAppProcessName(): String {
        // API 27 and below gives an empty name, API 28 to 32 falls back to an empty name when none
        // is returned, and later versions use Process.myProcessName.
        return when(Build.VERSION.SDK_INT) {
            in 0..27 -> ""
            in 28..32 -> Application.getProcessName() ?: ""
            else -> Process.myProcessName()
        }
    }

    /**
     * INFO and higher always pass. DEBUG (3) is below INFO (4), so it logs only when the tag is
     * enabled through Log.isLoggable.
     */
    fun isLoggable(level: Int) = Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)

    fun logDebug(msg: String) {
        if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", msg, null)
    }

    fun logWarning(msg: String, err: Exception?) {
        if (isLoggable(Log.WARN)) Log.w("FirebaseCrashlytics", msg, err)
    }

    fun logVerbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) Log.v("FirebaseCrashlytics", msg, null)
    }
}
