/*
 * Supplies an animated-visibility content lambda. For kind 3 it reads target as an
 * OnBoardingState, remembers a PageNavigator for it and uses that as the click handler of a
 * primary-coloured, full-width FloatingActionButton whose inner content comes from
 * ComposableLambdaHolder. Any other kind returns Unit without drawing.
 */
package app.firebase.decode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.onboarding.ComposableLambdaHolder
import app.onboarding.OnBoardingState
import app.onboarding.PageNavigator

// Composable content lambda; `kind` selects which body runs for `target` (kind 3, the onboarding's
// next button; the other kinds, which nothing built constructs, are in ContentLambdaParts).
class ContentLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            3 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                // Padding is applied before fillMaxWidth, so the button fills the width left after
                // 16 dp on each side, for example 328 dp of a 360 dp row.
                val modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(1.0f)
                // The container colour is read from the current theme on each composition, so a
                // theme switch recolours the button.
                val color = composer.compose { MaterialTheme.colorScheme }.primary
                composer.startReplaceGroup(5004770)
                val viewModel = target as OnBoardingState
                // changedInstance compares by identity, so a different view model object triggers
                // a new navigator even if it equals the old one.
                val changedViewModel = composer.changedInstance(viewModel)
                var remembered = composer.rememberedValue()
                // The PageNavigator (its next page) is rebuilt only for a
                // new view model instance.
                if (changedViewModel || remembered == Composer.Empty) {
                    remembered = PageNavigator(viewModel, 2)
                    composer.updateRememberedValue(remembered)
                }
                val onAction = remembered as () -> Unit
                composer.endReplaceGroup()
                composer.compose { FloatingActionButton(onAction, modifier = modifier, containerColor = color, content = ComposableLambdaHolder.footerLambda as @Composable () -> Unit) }
                return Unit
            }
        }
        return Unit
    }
}
