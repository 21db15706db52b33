// Branches of DeferredComposable (arities 0-5, 7 and the rest, with the locale constructor) that no caller constructs; moved here verbatim, kept out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.billing3.DataSource
import app.forms.ActionFields
import app.forms.InputFields
import app.locale.ApplyLocaleTask
import app.locale.LocaleSettings
import app.main.tasks.CombinedViewModel
import app.progress.ProgressScreen
import app.progress.ProgressScreenState
import quiz.QuizFilter
import app.ui.content.ScreenContent
import app.ui.host.ViewHost
import app.ui.widget.UiHelpers
import app.util.AuthUtils
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier

/**
 * Restartable composable calls over three captured values, plus the locale change callback;
 * [arity] selects which one runs.
 */
class DeferredComposableParts : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the invoke branch. The locale constructor always sets 5, and 6 or any value outside
     * 0 to 7 falls to the last branch.
     */
    val arity: Int
    /**
     * Owner, argument and extra hold the values each branch casts to its own types; a value that
     * doesn't match the branch's cast throws ClassCastException on invoke.
     */
    val owner: Any?
    val argument: Any?
    val extra: Any?

    // The first argument is not used.

    constructor(context: Context?, scope: CoroutineScope?, localeSettings: LocaleSettings?) {
        // Context goes to owner, scope to argument and settings to extra, the slots branch 5 reads
        // them from.
        arity = 5
        this.owner = context
        this.argument = scope
        this.extra = localeSettings
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches other than 5 treat p1 as the Composer and ignore p2; branch 5 reads p1 as the
        // locale string and p2 as the enabled flag.
        when (arity) {
            0 -> {
                val composer = p1 as Composer
                // Each composable branch passes flags made by updateChangedFlags from a fixed
                // constant, not flags from the caller, so every restart hands the target the same
                // flags.
                val changed = updateChangedFlags(1)
                val argument = this.argument as MutableState<*>
                val extra = this.extra as MutableState<*>
                UiHelpers.stateContent(owner as MutableState<*>, argument, extra, composer, changed)
            }
            1 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                val argument = this.argument as Function0<Unit>
                val extra = this.extra as Function0<Unit>
                AuthUtils.accountSection(owner as AuthScreenState, argument, extra, composer, changed)
            }
            2 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(433)
                val extra = this.extra as ComposableLambda
                // Owner and argument are both Function1 callbacks, so only their position tells
                // them apart; swapping the captured values would swap the callbacks.
                ScreenContent.screen(owner as Function1<Any?, Unit>, this.argument as Function1<Any?, Unit>, extra, composer, changed)
            }
            3 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(65)
                ViewHost.hostedContent(owner as ViewGroup, argument as ComposeView, extra as ComposableLambda, composer, changed)
            }
            4 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                val argument = this.argument as Function1<Any?, Unit>
                val extra = this.extra as Function1<Any?, Unit>
                InputFields.textField(owner as CombinedViewModel, argument, extra, composer, changed)
            }
            5 -> {
                val locale = p1 as String
                val enabled = p2 as Boolean
                // Without an activity behind the context nothing is launched, so the locale change
                // is dropped without error.
                val activity = AuthUtils.findActivity(owner as Context)
                if (activity != null) {
                    // The task runs in the captured scope, and invoke returns before it finishes,
                    // so callers can't rely on the locale being applied yet.
                    val task = ApplyLocaleTask(activity, extra as LocaleSettings, locale, enabled, null)
                    (argument as CoroutineScope).launch(block = task)
                }
            }
            7 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                val argument = this.argument as String
                val extra = this.extra as QuizFilter
                ProgressScreen.progressContent(owner as ProgressScreenState, argument, extra, composer, changed)
            }
            else -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                // The fallback expects a CombinedViewModel owner, a Function1 argument and a
                // Function0 extra.
                ActionFields.actionField(owner as CombinedViewModel, argument as Function1<Any?, Unit>, extra as Function0<Unit>, composer, changed)
            }
        }
        // Every branch returns Unit; the Job from launch in branch 5 is not kept, so the caller
        // can't cancel or await the locale task.
        return Unit
    }
}
