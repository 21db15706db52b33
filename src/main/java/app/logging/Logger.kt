package app.logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger, written through Timber. One shared instance ([app.util2.ConstantsHolder]) and
 * the companion serve all callers; most calls kept no message and only mark that a step ran. Each
 * takes any arguments: a Throwable among them is logged as the cause, the rest joined as the text.
 */
open class Logger(val flags: Int = 0) {

    fun log(vararg args: Any?) = write(Log.DEBUG, args)

    fun debug(vararg args: Any?) = write(Log.DEBUG, args)

    fun verbose(vararg args: Any?) = write(Log.VERBOSE, args)

    fun info(vararg args: Any?) = write(Log.INFO, args)

    fun warn(vararg args: Any?) = write(Log.WARN, args)

    fun error(vararg args: Any?) = write(Log.ERROR, args)

    private fun write(priority: Int, args: Array<out Any?>) = Timber.log(
        priority,
        args.firstOrNull { it is Throwable } as Throwable?,
        args.filter { it !is Throwable }.joinToString(" ")
    )

    companion object : Logger()
}
