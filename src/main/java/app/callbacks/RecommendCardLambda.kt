package app.callbacks

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource

/** Recommend card content; [kind] selects the variant. */
class RecommendCardLambda(
    val kind: Int,
    val content: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 is the composer and p3 the changed bits; a p2 that is not a Composer or a p3 that is not a
     * Number throws ClassCastException. kind 0 builds the title column (kind 1, the button, and the
     * bottom action bar are in RecommendCardLambdaParts).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is left out only when bit 4 of changed is set, bit 0 is clear and
                // composer.skipping is true. For example, 0x10 with skipping true runs only
                // composer.skipToGroupEnd(), while 0x11 or 0x00 builds the whole column.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = Modifier.fillMaxSize()
                    composer.compose {
                        Column(fillWidth) {

                            // Title row: the title text and the trailing icon button
                            val rowAlignment = Alignment.Top
                            val rowArrangement = Arrangement.SpaceBetween
                            val rowModifier = modifier.fillMaxWidth(1.0f).padding(top = 6f.dp, bottom = 24f.dp)
                            // The same 16 pads the title and the divider, so changing it moves both.
                            val horizontalPadding = 16f
                            composer.compose {
                                Row(rowModifier, horizontalArrangement = rowArrangement, verticalAlignment = rowAlignment) {
                                    val string = stringResource(R.string.recommend_card_title)
                                    val titleStyle = MaterialTheme.typography.titleMedium.copy(fontSize = 20.sp)
                                    val titleModifier = modifier.padding(start = horizontalPadding.dp, top = 12f.dp, end = 4f.dp)
                                    // Layout weights must be greater than zero. The literal 1.0 always passes, and
                                    // any replacement weight must stay positive.
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    // With weight 1 and fill true, the title takes the row width left after the
                                    // icon button, which is placed after it in the same row.
                                    composer.compose {
                                        Text(
                                            string, modifier = titleModifier.weight(1.0f),
                                            overflow = TextOverflow.Ellipsis, maxLines = 2, style = titleStyle
                                        )
                                    }
                                    composer.compose { IconButton(content, content = RecommendCardContents.iconButtonContent as @Composable () -> Unit) }
                                }
                            }
                            android.support.v4.media.session.b.Divider(
                                modifier.padding(horizontal = horizontalPadding.dp), 0f, 0L,
                                composer,
                                6, 6
                            )
                        }
                    }
                }
                return Unit
            }

        }
        return Unit
    }
}
