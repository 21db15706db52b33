/*
 * Dialog button listener that finishes a suspended Boolean continuation. Each button gets its own
 * instance, and all instances share one flag.
 */
package app.home

import android.content.DialogInterface
import app.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ConfirmClickListener(val confirmed: Ref.BooleanRef, val cont: Continuation<Boolean>, val choice: Int) :
    DialogInterface. OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Choice 0 (the positive button in confirmDialog) resumes with true. Any other choice
        // resumes with false. Both branches log and set the shared flag first.
        when (choice) {
            0 -> {
                Logger.log()
                confirmed.element = true
                cont.resume(true)
            }
            else -> {
                Logger.log()
                confirmed.element = true
                cont.resume(false)
            }
        }
    }
}
