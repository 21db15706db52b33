/*
 * Draws several Compose UI pieces through one three-argument function object. The integer kind
 * picks a branch, and the two stored values carry that branch's inputs, which are cast back to
 * their types when it runs. The caller passes the composer as the second argument and an Int
 * change mask as the third; only kind 5 reads the first argument, as padding. Kind 5 shows a modal
 * bottom sheet and builds a kind 4 instance that draws the sheet's optional title and its plain or
 * HTML body. Kind 8 draws a titled surface around a hazard intro card, and kind 12 draws the sale
 * section of a paywall.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.docs

import androidx.compose.runtime.Composable
import app.compose.compose
import app.text.HtmlTexts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda



import app.content.HazardPerceptionTest
import app.jallero.HazardIntroCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import app.ui.store.PaywallScreenParams
import app.ui.screen.ScreenState
import app.home.SaleSetup
import theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import app.ui.components.BottomSheetContent
import app.ui.components.SheetVisibilityHolder

/**
 * Shared body for several composable and flow lambdas; [kind] selects which one runs.
 */
class ComposeContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 4 body: first holds the padding whose bottom value pads the column, and
     * second holds the content, which may be null, in which case an empty column is drawn.
     */
    constructor(padding: PaddingValues, content: BottomSheetContent?) : this(
        4,
        padding,
        content
    )

    /**
     * Builds the kind 5 sheet: first is the holder that supplies the sheet state and the close
     * action, and second is the content passed on to the kind 4 body.
     */
    constructor(host: SheetVisibilityHolder, content: BottomSheetContent?) : this(
        5,
        host,
        content
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val modifier = Modifier
        // Composer.Empty is what rememberedValue returns when nothing has been stored in the slot
        // yet; kind 5 tests for it before storing its dismiss lambda.
        val empty = Composer.Empty
        // Kinds 4, 5, 8 and 12 have branches; any other kind reaches the else branch and throws
        // IllegalArgumentException.
        return when (kind) {
            4 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Skips when the mask bits 0x11 read 16 and the composer allows skipping, which
                // keeps the last output; changed = 16 gives 16 and 0x11 = 16, so it may skip,
                // while changed = 17 forces the body to run.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 24 units serve as the side padding and also as the gap under the title and
                    // under the body.
                    val spacing = 24f
                    // The sheet's sides and the bottom inset it is given (as AuthSheetContent pads
                    // its sheet), which keeps sheet content above the system insets.
                    val padded = modifier.padding(start = spacing.dp, end = spacing.dp, bottom = (first as PaddingValues).calculateBottomPadding())
                    composer.compose {
                        Column(padded) {
                            // The title sits in its own replace group, so the body group after it
                            // keeps the same slot whether or not a title is drawn.
                            composer.startReplaceGroup(-1491103035)
                            val content = second as BottomSheetContent?
                            if (content != null) {
                                val title = content.title
                                // A null or empty title draws nothing, and the body then starts at
                                // the top of the column.
                                if (title != null && title.length > 0) {
                                    val titleStyle = MaterialTheme.typography.titleMedium
                                    val titleModifier = modifier.padding(bottom = spacing.dp)
                                    composer.compose { Text(content.title, modifier = titleModifier, style = titleStyle) }
                                }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1491096199)
                            if (content != null) {
                                val text = content.body
                                if (text != null && text.length > 0) {
                                    // HTML text and plain text go through different renderers. Each
                                    // branch opens and closes its own group with a distinct key, so
                                    // switching isHtmlBody replaces the rendered subtree.
                                    if (content.isHtmlBody) {
                                        composer.startReplaceGroup(1020733729)
                                        val textModifier = modifier.padding(bottom = spacing.dp)
                                        // Gets the same 24-unit bottom gap as the title, whichever
                                        // renderer runs.
                                        HtmlTexts.text(content.body, textModifier, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true,
                                            null, 0, null, null, composer, 48, 12582912, 4063228)
                                        composer.endReplaceGroup()
                                    } else {
                                        composer.startReplaceGroup(1020889132)
                                        val textModifier = modifier.padding(bottom = spacing.dp)
                                        composer.compose { Text(content.body, modifier = textModifier) }
                                        composer.endReplaceGroup()
                                    }
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                Unit
            }

            5 -> {
                val insetsPadding = arg0 as PaddingValues
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // When the caller left bits 1 and 2 unset, adds 4 if composer.changed reports new
                // padding, else 2; with changed = 16 and the same padding, dirty = 18 and 18 and
                // 0x13 = 18 permits a skip, while new padding gives 20, and 20 and 0x13 = 16 makes
                // the body run.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val host = first as SheetVisibilityHolder
                    val sheetState = host.sheetState
                    composer.startReplaceGroup(5004770)
                    val changedHost = composer.changed(host)
                    var onDismiss = composer.rememberedValue()
                    // Keyed on host, so ModalBottomSheet keeps getting the same onDismiss instance
                    // across recompositions, and a new lambda is made only when a different holder
                    // arrives or the slot is still empty.
                    if (changedHost || onDismiss == empty) {
                        // A swiped-away sheet is closed.
                        onDismiss = { host.close() }
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    // The body pads itself by the insets it is given, so the sheet adds none.
                    val dragHandle: @Composable () -> WindowInsets = { WindowInsets(0, 0, 0, 0) }
                    // Wraps a kind 4 instance in a tracked composable lambda with a fixed key; it
                    // gets the padding passed to this call, not the sheet's own insets.
                    val sheetBody = composableLambda(composer, -863480387, true, ComposeContent(insetsPadding, second as BottomSheetContent?))
                    // The dismiss lambda is cast to Function0<Unit>, and the sheet body is invoked
                    // inside the sheet's content with the current composer and a change mask of 0.
                    composer.compose { ModalBottomSheet(onDismiss as Function0<Unit>, modifier = Modifier, sheetState = sheetState, contentWindowInsets = dragHandle) { sheetBody.invoke(this, currentComposer, 0) } }
                }
                Unit
            }

            8 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The intro card lambda is given as this call's content, and it holds the test
                    // and the screen state taken from first and second.
                    android.support.v4.media.session.b.TitledSurface(
                        null, null, 0.0f, 0.0f, null,
                        composableLambda(composer, -1593199120, true, HazardIntroCard(first as HazardPerceptionTest, second as ScreenState)), composer, 196608, 31
                    )
                    // A 16-unit gap follows the surface, so whatever comes next is spaced away
                    // from the card.
                    composer.compose { Spacer(modifier.height(16f.dp)) }
                }
                Unit
            }

            12 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column fills the width and is then padded by 16 units on each side.
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val spacing = 16f
                    val padded = fullWidth.padding(horizontal = spacing.dp)
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    // Plain Compose inside the bridge: the groups the runtime needs around the
                    // optional parts are its own, so the page keeps its slots when the sale setup
                    // changes on a later composition.
                    composer.compose {
                        // Reading the state's value during composition makes this block recompose
                        // when the value is replaced; a value that is not a SaleSetup throws
                        // ClassCastException here.
                        val sale = (second as MutableState<Any?>).value as SaleSetup
                        Column(padded, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                            // An empty sale title drops both the title and the spacer under it.
                            if (sale.content.saleTitle.length > 0) {
                                Text(sale.content.saleTitle, style = MaterialTheme.typography.titleLarge)
                                Spacer(modifier.height(spacing.dp))
                            }
                            // The refund note shows only when refunds are enabled; tapping the
                            // round surface tells the dialog handler to show the guarantee dialog
                            // in the params' scope.
                            if (sale.enableRefund) {
                                val viewModel = first as PaywallScreenParams
                                Surface(
                                    { viewModel.passGuaranteeDialogStateHandler.show(viewModel.scope) }, shape = androidx.compose.foundation.shape.CircleShape,
                                    color = AppTheme.colors(currentComposer).primary.copy(alpha = 0.18f),
                                    content = { Text(sale.content.refundDesc, Modifier.padding(16f.dp)) }
                                )
                            }
                            // The list appears only when there are sale texts; its own 16-unit
                            // padding adds to the outer 16, so the points sit 32 units in from
                            // each side.
                            if (!(sale.content.saleTexts as Collection<*>).isEmpty()) {
                                val listPadding = modifier.padding(horizontal = spacing.dp)
                                Column(listPadding, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                                    // Each point is a row; a vertical 8-unit gap follows each row,
                                    // including the last one.
                                    for (point in sale.content.saleTexts as List<String>) {
                                        val gap = 8f
                                        Row(modifier) {
                                            Icon(Icons.Filled.Check, contentDescription = "", tint = AppTheme.colors(currentComposer).iconTint)
                                            Spacer(modifier.width(gap.dp))
                                            // Each point is drawn as HTML text in the bodyMedium
                                            // style, 8 units to the right of its check icon.
                                            HtmlTexts.text(
                                                point, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, MaterialTheme.typography.bodyMedium,
                                                false, false, null, 0, null, null, currentComposer, 0, 0, 4161534
                                            )
                                        }
                                        Spacer(modifier.height(gap.dp))
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            else -> throw IllegalArgumentException("ComposeContent kind $kind has no branch")
        }
    }

}
