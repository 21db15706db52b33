/*
 * Supplies two composable bodies as function objects picked by an integer id. Id 0 draws a padded
 * row holding the application's icon, a weighted column with a title and description line, and a
 * settings label below them; any other id draws a single tinted icon. Both bodies take the
 * composer from the first argument and the change mask from the second, and skip their work when
 * the mask and composer allow it. The row body keeps the icon drawable, and the painter built from
 * it, in remembered slots, so the package manager is queried once per composition position.
 */
@file:OptIn(InternalComposeApi::class)

package app.callbacks

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater



import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.graphics.Color
import android.graphics.drawable.Drawable

import androidx.compose.ui.platform.LocalContext

import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.logging.Logger


/**
 * The id picks the branch in invoke; the companion hands out ids 0 and 1.
 */
@Suppress("RedundantLambdaArrow")
class AppIconRowLambda(private val id: Int) : Function2<Any?, Any?, Any?> {
    operator override fun invoke(p1: Any?, p2: Any?): Any = when (id) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int

            // Skips only when the low two bits of the mask equal 2 and the composer is skipping. A
            // mask of 2 or 6 skips, while 0, 1 or 3 always run the body.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val verticalAlignment = Alignment.CenterVertically
                val modifierRoot = Modifier
                val padding = 8f
                // Eight dp on every side of the row; the same value also sets the gap after the
                // icon below.
                val rowModifier = modifierRoot.padding(horizontal = padding.dp, vertical = padding.dp)
                composer.compose {
                    Row(rowModifier, verticalAlignment = verticalAlignment) {
                        // This group is closed by the last endReplaceGroup after the painter, so
                        // the start and end calls below must stay paired in this nesting order.
                        composer.startReplaceGroup(125220632)

                        // Reading LocalContext through consume ties this body to that composition
                        // local, so a different context recomposes it.
                        val context = composer.consume(LocalContext) as Context
                        val packageManager = context.packageManager
                        val packageName = context.packageName
                        composer.startReplaceGroup(1849434622)
                        var cachedIcon = composer.rememberedValue()
                        val empty = Composer.Empty
                        // Composer.Empty marks a slot never written. The catch branch stores null
                        // rather than leaving Empty, so a failed icon lookup is not retried on
                        // later recompositions at this position.
                        if (cachedIcon == empty) {
                            cachedIcon = try {
                                // Get the application's icon drawable
                                packageManager.getApplicationIcon(packageName)
                            } catch (e: Exception) {
                                Logger.info(*arrayOf<Any?>())
                                Logger.verbose()
                                null
                            }
                            composer.updateRememberedValue(cachedIcon)
                        }
                        val drawable = cachedIcon as Drawable?
                        composer.endReplaceGroup()
                        composer.startReplaceableGroup(1756822313)
                        composer.startReplaceableGroup(-1791785024)
                        // Compares the drawable with the value recorded last time, so the painter
                        // is rebuilt only when the cached drawable differs or on first
                        // composition.
                        val drawableChanged = composer.changed(drawable)
                        var painter = composer.rememberedValue()
                        if (drawableChanged || painter == empty) {
                            // Three cases choose the painter source: no drawable, a ColorDrawable
                            // whose color is passed on as a Compose Color, and any other drawable.
                            // That last drawable is mutated first, so its state is not shared with
                            // other users of the same drawable.
                            painter = if (drawable == null) {
                                e6.d_2.f
                            } else if (drawable is ColorDrawable) {
                                B0.b(Color(drawable.color))
                            } else {
                                e6.a_2(drawable.mutate())
                            }
                            composer.updateRememberedValue(painter)
                        }
                        val iconPainter = painter as androidx.compose.ui.graphics.painter.Painter
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceGroup()
                        // The icon is drawn 40 dp square, with the row's 8 dp gap on its end side
                        // and an empty content description.
                        android.support.v4.media.session.b.PainterImage(
                            iconPainter, "",
                            modifierRoot.padding(end = padding.dp).size(40f.dp),
                            null, null, 0.0f, composer, 432, 120
                        )

                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        // Weight 1 makes the column take all the width left after the fixed-size
                        // icon.
                        val columnWeight = Modifier.weight(1.0f)
                        composer.compose {
                            Column(columnWeight) {

                                val spacing = 4f
                                // Four dp under the title row separates it from the settings
                                // label.
                                val titleRowModifier = modifierRoot.padding(bottom = spacing.dp)
                                composer.compose {
                                    Row(titleRowModifier) {

                                        val title = stringResource(R.string.app_name)
                                        val titleStyle = MaterialTheme.typography.labelSmall
                                        composer.compose {
                                            // The title stays on one line and ends in an ellipsis;
                                            // its 4 dp end padding is the only gap before the
                                            // description.
                                            Text(
                                                title, modifier = modifierRoot.padding(end = spacing.dp),
                                                overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle
                                            )
                                        }

                                        val description = stringResource(R.string.app_description)
                                        if (!(1.0f > 0.0)) {
                                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                        }
                                        // Weight 1 gives the description whatever width the title
                                        // leaves in the row. A long description is cut with an
                                        // ellipsis instead of pushing the title out, and softWrap
                                        // false keeps it on one line.
                                        val descriptionWeight = Modifier.weight(1.0f)
                                        val descriptionStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp)
                                        composer.compose {
                                            Text(
                                                description, modifier = descriptionWeight,
                                                color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                                                overflow = TextOverflow.Ellipsis, softWrap = false, style = descriptionStyle
                                            )
                                        }

                                    }
                                }

                                composer.compose {
                                    // Sits under the title row in the same column and may wrap to
                                    // two lines before being ellipsized.
                                    Text(
                                        stringResource(R.string.settings), overflow = TextOverflow.Ellipsis, maxLines = 2,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }

                            }
                        }
                    }
                }
            }

            Unit
        }
        else -> {
            // Reached for id 1 and for every id other than 0. It uses the same mask test as the
            // row branch.
            val composer = p1 as Composer
            val changed = p2 as Int

            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose {
                    Icon(
                        nc.A_2.z(), contentDescription = "",
                        tint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f)
                    )
                }
            }

            Unit
        }
    }

    companion object {
        @JvmField
        val appIconRow = AppIconRowLambda(0)

        @JvmField
        val trailingIcon = AppIconRowLambda(1)
    }
}
