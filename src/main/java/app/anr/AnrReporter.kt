/*
 * Reports "application not responding" (ANR) states of the current app. reportAnrStack asks the
 * ActivityManager for processes in an error state, and keeps only NOT_RESPONDING entries whose uid
 * matches this process. For each match it captures the main looper thread's stack as a JSON array
 * of frame strings. It sends an ANR report only when that stack differs from lastStack, the shared
 * record of the last stack sent.
 */
package app.anr

import crash.ExceptionHandler
import instrument.ColorSchemeProvider
import reports.InstrumentReport
import tasks.ScheduledTask

import android.app.ActivityManager
import android.os.Looper

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONArray

object AnrReporter {
    @JvmField
    val myUid: Int = android.os.Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStack = ""

    @JvmField
    val table = ScheduledTask(16)

    @JvmStatic
    fun reportAnrStack(am: ActivityManager) {
        if (ExceptionHandler.isProtected(AnrReporter::class.java)) {
            return
        }
        try {
            // processesInErrorState can return null, in which case nothing is scanned and no
            // report is sent.
            am.processesInErrorState?.forEach { info ->
                if (info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return@forEach
                } else if (info.uid != myUid) {
                    return@forEach
                }
                val thread = Looper.getMainLooper().thread
                val frames = thread.stackTrace
                val array = JSONArray()
                val length = frames.size
                var idx = 0
                while (idx < length) {
                    array.put(frames[idx].toString())
                    ++idx
                }
                // Example: three frames become a JSON array of three strings, so the comparison
                // with lastStack checks both the frame text and the frame order exactly.
                val stack = array.toString()
                if (stack != lastStack && ColorSchemeProvider.isMainThread(thread)) {
                    lastStack = stack
                    InstrumentReport.createAnrReport(info.shortMsg, stack).send()
                }
            }
        } catch (t: Throwable) {
            // Any Throwable from the scan or the send goes to ExceptionHandler and does not
            // propagate to the caller.
            ExceptionHandler.report(t, AnrReporter::class.java)
        }
    }
}
