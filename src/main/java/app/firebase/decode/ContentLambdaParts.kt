// Kinds 0 to 2 and 4 to 7 of ContentLambda: nothing built constructs them (their targets,
// ScreenActions, TableRow, ConfirmViewModel, SectionItem, FabState, PanelState, are not in the
// tree). Moved here verbatim, kept out of the build.
package app.firebase.decode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import actions.ScreenActions
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import confirmation.ActionLambda
import confirmation.ActionSingletons
import confirmation.ActionViewModel
import confirmation.ConfirmSingletons
import confirmation.ConfirmViewModel
import fab.FabState
import kotlin.reflect.KFunction
import outline.Outlines
import panel.PanelSingletons
import panel.PanelState
import sections.SectionItem
import sheets.SheetContent
import support.UiSupport
import table.TableRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.compose
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.material3.MaterialTheme

/**
 * Content lambdas chosen by [kind], each reading [target] cast to the type its kind needs; a
 * target of the wrong type for the kind fails with a ClassCastException at that cast.
 */
class ContentLambdaParts(@JvmField val target: Any?, @JvmField val kind: Int) {
    /**
     * Called as a composable lambda with a receiver: arg1 is the scope, arg2 the Composer and arg3
     * the changed-flags int; every kind returns Unit.
     */
    fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Flag bits 1 and 2 (mask 6) hold the scope's state; when both are clear the state
                // is unknown, so the composer is asked, and 4 (changed) or 2 (same) is set. For
                // example, changed 16 with an unchanged scope gives dirty 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skips only when the force bit is clear, the scope is marked same and bit 16 is
                // set (18 under mask 0x13), and the composer is skipping; in the example, 18 and
                // 0x13 is 18, so a skipping composer jumps to the group end.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The item surface animates its placement through the lazy item scope's
                    // animateItem; its content is a composable lambda built around an ItemLambda
                    // of the ScreenActions target with kind 2.
                    android.support.v4.media.session.b.TitledSurface(
                        null, with(scope) { Modifier.animateItem() }, 0.0f, 0.0f, null,
                        composableLambda(composer, 804212659, true, ItemLambda(target as ScreenActions, 2)), composer, 196608, 29
                    )
                }
                return Unit
            }
            1 -> {
                arg1 as RowScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Same skip rule without a scope check: masked with 0x11, the flags must equal 16,
                // meaning no forced recomposition, and the composer must be skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    UiSupport.rowContent((target as TableRow).value, composer, 0)
                }
                return Unit
            }
            2 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                val color = composer.compose { MaterialTheme.colorScheme }.primary
                // The replace group holds the remembered click reference, so its slot stays apart
                // from the composables emitted after it.
                composer.startReplaceGroup(5004770)
                val viewModel = target as ConfirmViewModel
                val changedViewModel = composer.changedInstance(viewModel)
                var remembered = composer.rememberedValue()
                // The reference is rebuilt only when a different ConfirmViewModel instance arrives
                // or the slot is still empty, so recompositions hand the button the same onClick
                // object.
                if (changedViewModel || remembered == Composer.Empty) {
                    val reference = viewModel::onConfirmClick
                    composer.updateRememberedValue(reference)
                    remembered = reference
                }
                val onConfirm = remembered as KFunction<*>
                composer.endReplaceGroup()
                composer.compose {
                    FloatingActionButton(
                        onConfirm as Function0<*>, containerColor = color,
                        content = ConfirmSingletons.confirmLabel as @Composable () -> Unit
                    )
                }
                return Unit
            }
            4 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = (target as SectionItem).title
                    val style = composer.compose { MaterialTheme.typography }.titleLarge
                    val modifier = Modifier
                    // One spacing value pads the title on both sides and sets the height of the
                    // spacer under it.
                    val spacing = 16.dp
                    composer.compose {
                        Text(
                            title, modifier = modifier.padding(horizontal = spacing), style = style
                        )
                    }
                    composer.compose { Spacer(modifier.height(spacing)) }
                }
                return Unit
            }
            5 -> {
                arg1 as RowScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val loading = FabState.Loading
                    val state = target as FabState
                    // The Loading state shows a spinner in the on-primary color instead of a
                    // label; any other state takes a label by its ordinal.
                    if (state == loading) {
                        composer.startReplaceGroup(1203149219)
                        composer.compose { CircularProgressIndicator(color = MaterialTheme.colorScheme.onPrimary) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1203289339)
                        val ordinal = state.ordinal
                        val label: String
                        // Ordinals 1, 2 and 3 each read their own string through
                        // Outlines.groupedString; any other ordinal gets an empty label.
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    // An empty replace group of its own keeps this branch's group
                                    // structure apart from the string-reading branches while the
                                    // label stays empty.
                                    composer.startReplaceGroup(1203697917)
                                    composer.endReplaceGroup()
                                    label = ""
                                } else {
                                    label = Outlines.groupedString(composer, 2117036362, 2132017214, composer, false)
                                }
                            } else {
                                label = Outlines.groupedString(composer, 2117032787, 2132017203, composer, false)
                            }
                        } else {
                            label = Outlines.groupedString(composer, 2117029171, 2132017226, composer, false)
                        }
                        composer.compose { Text(label) }
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            6 -> {
                arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet content comes first; the spacer under it takes its height from the
                    // PaddingValues target.
                    SheetContent.show(0, composer)
                    composer.compose { Spacer(Modifier.height((target as PaddingValues).c())) }
                }
                return Unit
            }
            else -> {
                // Every kind not matched above, 3 included, lands here and draws a text button
                // wired to the PanelState target's onAction, 16 dp below whatever precedes it.
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                composer.compose {
                    TextButton(
                        (target as PanelState).onAction, modifier = Modifier.padding(top = 16.dp),
                        content = PanelSingletons.buttonContent as @Composable RowScope.() -> Unit
                    )
                }
                return Unit
            }
        }
    }
}
