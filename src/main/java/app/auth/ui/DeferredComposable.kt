@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import quiz.QuizFilter
import app.result.Result
import androidx.compose.ui.Modifier

/**
 * Restartable composable calls over three captured values, plus the locale change callback;
 * [arity] selects which one runs.
 */
class DeferredComposable : Function2<Any?, Any?, Any?> {
    val arity: Int
    val owner: Any?
    val argument: Any?
    val extra: Any?

    // The first argument is not used.
    constructor(tag: Int, arity: Int, owner: Any?, argument: Any?, extra: Any?) {
        this.arity = arity
        this.owner = owner
        this.argument = argument
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            6 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(7)
                val extra = this.extra as QuizFilter
                // Needs the owner to be a modifier, the argument a result and the extra a quiz
                // filter; any other types fail the casts.
                android.support.v4.media.session.b.QuestionCountBadge(owner as Modifier, argument as Result<*>, extra, composer, changed)
            }
        }
        return Unit
    }
}
