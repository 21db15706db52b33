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

/**
 * Shared body for several composable and flow lambdas; [kind] selects which one runs.
 */
class ComposeContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        // The value of kind decides how first, second and the three call arguments are cast. A
        // kind paired with the wrong arguments fails with a ClassCastException here, not at
        // construction.
        return when (kind) {
            8 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    android.support.v4.media.session.b.u(
                        null, null, 0.0f, 0.0f, null,
                        composableLambda(composer, -1593199120, true, HazardIntroCard(first as HazardPerceptionTest, second as ScreenState)), composer, 196608, 31
                    )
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
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val spacing = 16f
                    val padded = fullWidth.padding(horizontal = spacing.dp)
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    // Plain Compose inside the bridge: the groups the runtime needs around the
                    // optional parts are its own, so the page keeps its slots when the sale setup
                    // changes on a later composition.
                    composer.compose {
                        val sale = (second as MutableState<Any?>).value as SaleSetup
                        Column(padded, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                            // The intro is drawn only when it is non-empty, and its 16-unit spacer is
                            // drawn with it.
                            if (sale.content.saleTitle.length > 0) {
                                Text(sale.content.saleTitle, style = MaterialTheme.typography.titleLarge)
                                Spacer(modifier.height(spacing.dp))
                            }
                            if (sale.enableRefund) {
                                val viewModel = first as PaywallScreenParams
                                Surface(
                                    { viewModel.passGuaranteeDialogStateHandler.show(viewModel.scope) }, shape = androidx.compose.foundation.shape.CircleShape,
                                    color = AppTheme.colors(currentComposer).primary.copy(alpha = 0.18f),
                                    content = { Text(sale.content.refundDesc, Modifier.padding(16f.dp)) }
                                )
                            }
                            if (!(sale.content.saleTexts as Collection<*>).isEmpty()) {
                                val listPadding = modifier.padding(horizontal = spacing.dp)
                                Column(listPadding, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                                    // Each point is a row; a vertical 8-unit gap follows each row,
                                    // including the last one.
                                    for (point in sale.content.saleTexts as List<String>) {
                                        val gap = 8f
                                        Row(modifier) {
                                            // The bullet icon has an empty content description.
                                            Icon(Icons.Filled.Check, contentDescription = "", tint = AppTheme.colors(currentComposer).iconTint)
                                            Spacer(modifier.width(gap.dp))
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
