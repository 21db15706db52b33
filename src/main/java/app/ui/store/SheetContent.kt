/*
 * Hosts the info and details bottom sheets, and branch picks the role. Branch 0 shows a
 * ModalBottomSheet on viewModel.infoSheet whose body is a SheetBody. Any branch other than 0 or 1
 * shows a sheet on viewModel.detailsSheet whose body is a new SheetContent with branch 1. Branch 1
 * is that details body, a box holding DetailsComposables.DetailsContent. Every branch remembers
 * its ViewModelAction keyed on the viewModel instance, and content is passed on to both bodies.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import details.DetailsComposables
import sheets.SheetBody
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ModalBottomSheet
import app.compose.compose
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api

class SheetContent(
    val viewModel: PaywallScreenParams,
    val content: PaddingValues,
    val branch: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(a: Any?, composer: Composer, flags: Int) {
        when (branch) {
            0 -> {
                // Skips only when the masked flags equal 16 and the composer allows skipping, so
                // flags 0x11 recompose.
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The dismiss action is rebuilt on first composition or when changedInstance
                    // sees another viewModel; otherwise the stored instance is reused, so the
                    // sheet gets a stable onDismiss.
                    composer.startReplaceGroup(5004770)
                    val viewModel = viewModel
                    val changed = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ViewModelAction(viewModel, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose {
                        ModalBottomSheet(
                            onDismiss, sheetState = viewModel.infoSheet.sheetState,
                            contentWindowInsets = StoreLambdas.infoSheetInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, 677438821, true, SheetBody(content, 6)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
            }

            1 -> {
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The details body takes 90% of the available height: with 800 dp available,
                    // the box is 720 dp tall.
                    val modifier = Modifier.fillMaxHeight(0.9f)
                    composer.compose {
                        Box(modifier) {
                            // This remember group runs inside Box's content lambda, so its slot
                            // lives within the box's group.
                            composer.startReplaceGroup(5004770)
                            val viewModel = viewModel
                            val changed = composer.changedInstance(viewModel)
                            var remembered = composer.rememberedValue()
                            if (changed || remembered === Composer.Empty) {
                                remembered = ViewModelAction(viewModel, 6)
                                composer.updateRememberedValue(remembered)
                            }
                            val onClose = remembered as () -> Unit
                            composer.endReplaceGroup()
                            // The close action feeds the remembered details state. Only the bottom
                            // of content's padding is passed on, as PaddingValues with the other
                            // sides at zero.
                            DetailsComposables.DetailsContent(
                                DetailsComposables.rememberDetailsState(onClose, null, null, composer, 503), null,
                                PaddingValues(bottom = content.calculateBottomPadding()), composer, 0,
                            )
                        }
                    }
                }
            }

            else -> {
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the same remembered-dismiss pattern as branch 0, but bound to the
                    // details sheet.
                    composer.startReplaceGroup(5004770)
                    val viewModel = viewModel
                    val changed = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ViewModelAction(viewModel, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose {
                        // The sheet's body is this class again with branch 1, sharing viewModel
                        // and content.
                        ModalBottomSheet(
                            onDismiss, sheetState = viewModel.detailsSheet.sheetState,
                            contentWindowInsets = StoreLambdas.detailsSheetInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, 660992654, true, SheetContent(viewModel, content, 1)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
