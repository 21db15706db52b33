/*
 * Implements a two-argument function object that Compose invokes with a Composer and an integer of
 * change flags. It renders one of nine UI bodies chosen by caseIndex, and each case casts captured
 * to the type that body expects. Every case first checks the flags and the composer's skipping
 * state, and jumps to the group end when nothing needs redrawing. The bodies cover a cover image
 * with a title fallback, quiz content, a screen, a label row, dialog and toggle texts, a product
 * row with prices, a progress block and a snackbar host. Each case returns Unit.
 */
package app.firebase.decode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import catalog.ProductItem
import catalog.ProgressItem
import dialogs.LabelDialog
import format.TextFormatter
import icons.LabelIcon
import images.RemoteImage
import labels.Label
import media.ToggleState
import messages.MessageItem
import quiz.QuizContent
import screens.ScreenContent
import texts.StyledText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.draw.clip

/**
 * captured is cast unchecked inside each case, so a caseIndex paired with a captured value of a
 * different type fails with a ClassCastException only when invoke runs, not at construction.
 */
class AuthStateHolder(
    val captured: Any,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * o must be the Composer and o1 a Number carrying the change flags. Lowest two bits equal to
     * 2, together with composer.skipping, mean the inputs are unchanged, so the body is skipped
     * and the previous output is kept.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cover case: captured is a CoverState whose image, if present, supplies a
                    // URL; otherwise the title is drawn as text.
                    val state = captured as CoverState
                    composer.startReplaceGroup(-1633490746)
                    val image = state.image
                    // The remembered URL is recomputed only when the change check on image reports
                    // a difference or the slot still holds Composer.Empty on first composition;
                    // otherwise the string cached by the previous composition is reused without
                    // calling urlForVariant again.
                    val changed = composer.changed(image) or composer.changed("")
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // A null image produces an empty URL, which routes to the title fallback
                        // below instead of a remote image.
                        val newUrl = image?.urlForVariant("") ?: ""
                        composer.updateRememberedValue(newUrl)
                        remembered = newUrl
                    }
                    val url = remembered as String
                    composer.endReplaceGroup()
                    // Example: an image whose variant URL is non-empty goes to RemoteImage.show; a
                    // null image gives an empty url, so the title is drawn in 8sp text centred in
                    // a box with 4dp padding that fills the available size. Each branch opens its
                    // own replace group key so that switching between them replaces that subtree.
                    if (url.isNotEmpty()) {
                        composer.startReplaceGroup(-1881210846)
                        RemoteImage.show(url, null, composer, 1572912, 4028)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1880994993)
                        val box = Modifier.padding(4f.dp)
                            .then(Modifier.fillMaxSize())
                        composer.compose {
                            Box(box, contentAlignment = Alignment.Center) {
                                val textStyle = TextStyle(fontSize = 8.sp)
                                StyledText.show(state.title, null, 0L, 0L, null, 0L, 4, 0L, 2, false, 3, null, textStyle, false, false, null, 0, null, null, composer, 0, 199728, 4150782)
                            }
                        }
                        composer.endReplaceGroup()
                    }
                }
                Unit
            }

            // Hands the captured QuizManager to QuizContent.show with the remaining optional
            // arguments left null.
            1 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    QuizContent.show(captured as QuizManager, null, null, null, null, null, true, false, composer, 1572864, 190)
                }
                Unit
            }

            // Delegates rendering to the captured ScreenContent.
            2 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ScreenContent).render(0, composer)
                }
                Unit
            }

            // Shows the captured Label's icon followed by its display name in a row that is
            // vertically centred with 4dp gaps; the name uses bodySmall in onSurface at 56% alpha.
            3 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement.spacedBy(4f.dp)
                    val alignment = Alignment.CenterVertically
                    val box = Modifier
                    composer.compose {
                        Row(box, horizontalArrangement = spacing, verticalAlignment = alignment) {
                            val placeholder = captured as Label
                            LabelIcon.show(placeholder, composer, 0)
                            composer.compose { Text(TextFormatter.displayName(placeholder), color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
                Unit
            }

            // The dialog's label display name is the single format argument of the string
            // resource, and the result is shown as plain Text.
            4 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = composer.compose { stringResource(2132017906, 
                            TextFormatter.displayName((captured as LabelDialog).label),
                        ) }
                    composer.compose { Text(text) }
                }
                Unit
            }

            5 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The toggle's enabled flag chooses between two string resources, so the text
                    // switches whenever enabled flips; it is shown in labelSmall with 4dp padding.
                    val text = composer.compose { stringResource(if ((captured as ToggleState).enabled) 2132017458 else 2132017537) }
                    val modifier = Modifier.padding(4f.dp)
                    composer.compose { Text(text, modifier = modifier, style = MaterialTheme.typography.labelSmall) }
                }
                Unit
            }

            6 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val spacingSmall = 8f
                    // A full-width row with 16dp horizontal and 8dp vertical padding; the same 8f
                    // value later pads the start of the text column.
                    val column = modifier.fillMaxWidth(1.0f).padding(horizontal = 16f.dp, vertical = spacingSmall.dp)
                    val alignment = Alignment.CenterVertically
                    val spacedBy = Arrangement.Start
                    composer.compose {
                        Row(column, horizontalArrangement = spacedBy, verticalAlignment = alignment) {
                            val item = captured as ProductItem
                            val imageUrl = item.imageUrl
                            val imageSize = 48f
                            // The product image gets a modifier 48dp wide and clipped to the
                            // theme's extraSmall shape, with imageSize also passed as an argument.
                            android.support.v4.media.session.b.NetworkImage(
                                imageUrl,
                                "",
                                modifier.width(imageSize.dp).clip(MaterialTheme.shapes.extraSmall),
                                1,
                                imageSize,
                                0.0f,
                                0.0f,
                                null,
                                true,
                                composer,
                                805334064,
                                480,
                            )
                            val vSpace = modifier.padding(start = spacingSmall.dp)
                            composer.compose {
                                Column(vSpace) {
                                    val country = item.price
                                    // hasPrice gates the whole price area: when country, read from
                                    // item.price, is 0 or below, only the name is drawn under the
                                    // row's image.
                                    val hasPrice = country > 0.0
                                    val discountPrice = item.discountPrice
                                    // The discount line is shown only when it is positive and below the regular price
                                    val max = hasPrice && discountPrice > 0.0 && country - discountPrice > 0.0
                                    val discountColor = Color(4293538339L)
                                    val nameStyle = MaterialTheme.typography.labelMedium
                                    val nameColor = MaterialTheme.colorScheme.onSecondaryContainer
                                    composer.compose { Text(item.name, color = nameColor, style = nameStyle) }
                                    // Group wrapping the optional price area; its closing endReplaceGroup() is part of the
                                    // t call at the end, so the group count stays balanced whether or not a price
                                    // is shown.
                                    composer.startReplaceGroup(-1162129735)
                                    // Example: with country 10.0 and discountPrice 7.0, max is
                                    // true, so the discount in discountColor comes first and 10.0
                                    // follows struck through at 56% alpha. With discountPrice 0.0
                                    // or 12.0, max is false and only 10.0 is shown at 72% alpha.
                                    if (hasPrice) {
                                        if (max) {
                                            // Each price branch opens a replace group with its own
                                            // key, so moving between discounted and plain display
                                            // replaces that subtree instead of reusing the other
                                            // branch's slots.
                                            composer.startReplaceGroup(-1666247548)
                                            composer.compose {
                                                Row(modifier, horizontalArrangement = Arrangement.spacedBy(4f.dp)) {
                                                    composer.compose {
                                                        Text(
                                                            stringResource(2132017928, k4.e_2.H(discountPrice)),
                                                            color = discountColor, style = MaterialTheme.typography.labelMedium
                                                        )
                                                    }
                                                    // Both the discounted and the regular amount go
                                                    // through k4.e_2.H and the same string resource, so
                                                    // the two lines share one format.
                                                    val text2 = stringResource(2132017928, k4.e_2.H(country))
                                                    val decoration = androidx.compose.ui.text.style.TextDecoration.LineThrough
                                                    val priceStyle = MaterialTheme.typography.bodySmall
                                                    composer.compose {
                                                        Text(
                                                            text2, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                                                            textDecoration = decoration, style = priceStyle
                                                        )
                                                    }
                                                }
                                            }
                                            composer.endReplaceGroup()
                                        } else {
                                            composer.startReplaceGroup(-1665500758)
                                            val text2 = stringResource(2132017928, k4.e_2.H(country))
                                            val priceStyle = MaterialTheme.typography.labelMedium
                                            composer.compose {
                                                Text(
                                                    text2, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f), style = priceStyle
                                                )
                                            }
                                            composer.endReplaceGroup()
                                        }
                                    }
                                    composer.endReplaceGroup()
                                }
                            }
                        }
                    }
                }
                Unit
            }

            7 -> {
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = captured as ProgressItem
                    // Reads the title, progress and count through their value properties. title
                    // must hold a String and progress and count must hold Numbers, or the casts
                    // throw during composition.
                    val title = item.title.value as String
                    val titleStyle = composer.compose { MaterialTheme.typography }.labelMedium
                    composer.compose { Text(title, color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = titleStyle) }
                    val padded = Modifier.height(16f.dp).padding(horizontal = 8f.dp)
                    // progress is converted through Double to Float and total is truncated to Int
                    // before both are passed to k4.e_2.c together with the padded 16dp-high
                    // modifier.
                    k4.e_2.c((item.progress.value as Number).toDouble().toFloat(), padded, null, item.total.toInt(), 0L, 0L, composer, 48, 52)
                    val count = (item.count.value as Number).toLong()
                    // count, widened to Long, is the format argument of the count string resource,
                    // drawn in labelMedium at 56% alpha like the title.
                    val countText = composer.compose { stringResource(2132017521, count) }
                    val countStyle = composer.compose { MaterialTheme.typography }.labelMedium
                    composer.compose {
                        Text(
                            countText, color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                            style = countStyle
                        )
                    }
                }
                Unit
            }

            else -> {
                // Any caseIndex outside 0 to 7 lands here, casts captured to MessageItem and
                // passes its text to SnackbarHost.
                val composer = o as Composer
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { SnackbarHost((captured as MessageItem).text) }
                }
                Unit
            }
        }
    }
}
