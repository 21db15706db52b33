/*
 * Builds one of two permission card layouts in Jetpack Compose, chosen by kind. Kind 0 draws a
 * single bottom-centred line of text in a fixed-height box. Every other kind draws a row with an
 * icon, then a bold header, a message and a turn-on label. invoke gets the composer as p1 and the
 * change bits as p2, and passes that composer down through each nested compose call so all
 * children join the same composition. The shared textStyle is applied to every Text in both
 * variants.
 */
package app.callbacks

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.support.PainterUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/** Permission card content; [kind] selects the variant. */
class PermissionCardLambda(
    val textStyle: TextStyle,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit once the chosen layout has been emitted or skipped. A p1 that is not a
     * Composer, or a p2 that is not a Number, throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                // The body is skipped only when the low two bits of p2 are exactly 2 (bit 1 set,
                // bit 0 clear) and composer.skipping is true. Values 0 and 3 in those bits always
                // build.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding comes before height, so the 40dp height is for the content inside
                    // the 8dp inset, and the box measures 8 + 40 + 8 = 56dp tall.
                    val boxModifier = Modifier.padding(8f.dp).height(40f.dp)
                    composer.compose {
                        // BottomCenter puts the text against the bottom edge of that 40dp area,
                        // centred horizontally.
                        Box(boxModifier, contentAlignment = Alignment.BottomCenter) {
                            composer.compose {
                                // maxLines 1 with Ellipsis cuts a long string to one line ending
                                // in an ellipsis instead of wrapping it.
                                Text(
                                    stringResource(2132017307), overflow = TextOverflow.Ellipsis,
                                    maxLines = 1, style = textStyle
                                )
                            }
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 reaches this branch, so kind 1 and kind 7 draw the same
                // icon row. The skip check here matches the kind-0 one.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = Alignment.CenterVertically
                    val modifier = Modifier
                    val padding = 8f
                    // The padding is 8dp on every side, so the row is 16dp wider and 16dp taller
                    // than its icon and texts.
                    val rowModifier = modifier.padding(horizontal = padding.dp, vertical = padding.dp)
                    val start = Arrangement.Start
                    composer.compose {
                        Row(rowModifier, horizontalArrangement = start, verticalAlignment = centerVertically) {
                            // The 8dp end padding comes before size(40dp), so the icon takes 48dp
                            // of row width and keeps 8dp between itself and the inner text row.
                            android.support.v4.media.session.b.PainterImage(
                                PainterUtils.painterResource(com.zalvovik.testapp.R.drawable.baseline_priority_high_24, 6, composer),
                                "",
                                modifier.padding(end = padding.dp).size(40f.dp),
                                null, null, 0.0f, composer, 432, 120
                            )

                            // Inner row holding the texts
                            val bottomPadding = 4f
                            // The vertical alignment is chained after the bottom padding, so it applies to
                            // the already padded inner row.
                            val innerModifier = modifier.padding(bottom = bottomPadding.dp).align(Alignment.CenterVertically)
                            composer.compose {
                                Row(innerModifier, horizontalArrangement = start) {
                                    val header = stringResource(R.string.common_header)
                                    // bottomPadding (4dp) is reused here as end spacing, and again
                                    // on the next text, leaving 4dp after the header and after the
                                    // message.
                                    val headerModifier = modifier.padding(end = bottomPadding.dp)
                                    composer.compose {
                                        Text(
                                            header, modifier = headerModifier, fontWeight = FontWeight.Bold, style = textStyle
                                        )
                                    }
                                    composer.compose {
                                        // A long message is cut to one line ending in an ellipsis.
                                        Text(
                                            stringResource(2132017306),
                                            modifier = modifier.padding(end = bottomPadding.dp),
                                            overflow = TextOverflow.Ellipsis, maxLines = 1, style = textStyle
                                        )
                                    }
                                    val turnOn = stringResource(R.string.turn_on)
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    composer.compose {
                                        // weight(1.0f) gives this label the width left over after
                                        // the header and message are measured. softWrap false and
                                        // the ellipsis keep it on one line, drawn in onSurface at
                                        // 56% opacity.
                                        Text(
                                            turnOn, modifier = Modifier.weight(1.0f),
                                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                                            overflow = TextOverflow.Ellipsis, softWrap = false, style = textStyle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
