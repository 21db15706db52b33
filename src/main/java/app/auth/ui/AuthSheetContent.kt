/*
 * Draws the sign-in sheet body as a composable function of the bottom inset padding and a close
 * callback: a column with a heading, a dropdown over the providers and trailing spacing. The dirty
 * flags are computed first and decide whether the whole body can be skipped. Otherwise the
 * selection callback is rebuilt only when the provider action or the close callback changes, and
 * it is kept in the composer's remembered slot between recompositions.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.ui.dispatch.DispatchingLambda
import app.ui.widget.UiHelpers
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import app.ui.widget.dropdownField
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource

/**
 * Sheet body: a header, a selector over [providers] showing [title] (or a default label when it is
 * null), padded above the bottom inset.
 */
class AuthSheetContent(
    val title: String?,
    val providers: List<*>?,
    val onProviderSelected: callbacks.ProviderAction?,
) : Function4<PaddingValues, () -> Unit, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        insetsPadding: PaddingValues,
        close: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // When the caller leaves the inset bits (mask 6) unset, the composer is asked instead: 4
        // marks the padding changed and 2 marks it unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(insetsPadding)) 4 else 2) or changed
        } else {
            changed
        }
        dirty = if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(close)) 32 else 16) else dirty
        // Skips only when the force bit is clear and the inset, close and next flag groups all
        // read unchanged; for example, changed 0 with both inputs unchanged gives dirty 18, which
        // masked with 0x93 is still 18 and not 146, so the body is drawn.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val spacing = 16f
            // The sides get 16dp, and the bottom follows the inset so the content stays above it.
            val paddedModifier = modifier.padding(start = spacing.dp, end = spacing.dp, bottom = insetsPadding.calculateBottomPadding())
            composer.compose {
                Column(paddedModifier) {
                    composer.compose {
                        Text(
                            stringResource(2132017546), style = MaterialTheme.typography.titleMedium
                        )
                    }
                    composer.compose { Spacer(modifier.height(8f.dp)) }
                    val currentTitle = this@AuthSheetContent.title ?: null
                    composer.startReplaceGroup(30604841)
                    // A null title shows the default label from resources instead.
                    val selectedText = currentTitle ?: stringResource(2132017545)
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    val events = onProviderSelected
                    // The callback is rebuilt when the provider action changed or close was marked
                    // different (32 under mask 0x70); otherwise the remembered instance is reused.
                    val invalid = composer.changed(events) or ((dirty and 0x70) == 32)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered == Composer.Empty) {
                        remembered = DispatchingLambda(2, events, close)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    UiHelpers.dropdownField("", selectedText, false, providers, onSelect, composer, 6, 4)
                    composer.compose { Spacer(modifier.height(spacing.dp)) }
                }
            }
        }
    }
}
