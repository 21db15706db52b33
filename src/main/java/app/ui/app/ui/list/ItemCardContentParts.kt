// Kinds 0 (case study) and 2 (hazard perception test) of ItemCardContent with their constructors, which no caller constructs; moved here verbatim, kept out of the build.
package app.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import app.casestudy.CaseStudyItem
import app.course.CourseProgress
import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course.TopicRevisionQuiz
import app.jallero.MisaToItem
import jallero.MisaToProgress
import quizlist.RevisionQuizContent
import quizlist.TitleSemantics
import theme.AppTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.clip

/**
 * Row content of a list item, chosen by [kind]: 0 a case study, 1 a course quiz, 2 a hazard perception test.
 */
class ItemCardContentParts {
    /**
     * The parameter order differs from the quiz constructor, so each overload resolves by its own
     * signature. Here details is the list whose emptiness marks the case study complete.
     */
    constructor(
        showDivider: Boolean,
        item: CaseStudyItem,
        locked: Boolean,
        details: List<*>?
    ) {
        kind = 0
        this.showDivider = showDivider
        this.item = item
        this.locked = locked
        this.details = details
    }

    /**
     * This is the only constructor where details comes before locked. Callers must pass a
     * MisaToProgress, or null when the test has none.
     */
    constructor(
        showDivider: Boolean,
        item: MisaToItem,
        details: MisaToProgress?,
        locked: Boolean
    ) {
        kind = 2
        this.showDivider = showDivider
        this.item = item
        this.details = details
        this.locked = locked
    }

            0 -> {
                val composer = composerObject as Composer
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // whole card is skipped. It is then not recomposed, and the lock and divider state
                // shown last time stays.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    // Outer column node
                    composer.compose {
                        Column(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                            val fullWidth = modifier.fillMaxWidth(1.0f)
                            val horizontalPadding = 16f
                            val verticalPadding = 8f
                            val rowModifier = fullWidth.padding(start = horizontalPadding.dp, top = verticalPadding.dp, bottom = verticalPadding.dp)
                            // Row with thumbnail, texts and status
                            val lineWidth = 1f
                            composer.compose {
                                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                                    val caseStudyItem = item as CaseStudyItem
                                    val topic = caseStudyItem.caseStudyTopic
                                    val thumbnailUrl = topic.thumbnail.url
                                    val contentScale = ContentScale.Crop
                                    val imageModifier = modifier.width(72f.dp).clip(MaterialTheme.shapes.extraSmall)
                                    val imageSize = 40f
                                    android.support.v4.media.session.b.l(
                                        thumbnailUrl, topic.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                                        contentScale, false, composer, 100887552, 704
                                    )
                                    composer.compose { Spacer(modifier.width(horizontalPadding.dp)) }
                                    // The weight is fixed at 1.0, so this check never throws. The weight lets the
                                    // text column take the width left over after the thumbnail and the status box.
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    val textColumnModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = verticalPadding.dp)
                                    // Column with title and topic count
                                    composer.compose {
                                        Column(textColumnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                                            val titleStyle = MaterialTheme.typography.bodySmall
                                            composer.compose { Text(topic.title, style = titleStyle) }
                                            val topics = topic.topics
                                            val count = topics.size
                                            // The count is passed both as the quantity that picks the plural form and as
                                            // the format argument. For example, 3 topics selects the "other" plural form
                                            // and fills in 3.
                                            val countText = pluralStringResource(2131886085, count, topics.size)
                                            val captionStyle = MaterialTheme.typography.bodySmall
                                            val captionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.4f)
                                            composer.compose { Text(countText, color = captionColor, style = captionStyle) }
                                        }
                                    }
                                    // Box with lock icon or status indicator
                                    composer.compose {
                                        Box(modifier, contentAlignment = Alignment.Center) {
                                            // When locked is false, the lock icon is drawn and no progress is shown at
                                            // all.
                                            if (!locked) {
                                                composer.startReplaceGroup(49728668)
                                                val lockIcon = h8.b.e0(2131231052, 6, composer)
                                                val lockTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                                val lockModifier = modifier.padding(start = horizontalPadding.dp, end = 10f.dp)
                                                composer.compose { Icon(lockIcon, contentDescription = "lock", modifier = lockModifier, tint = lockTint) }
                                                composer.endReplaceGroup()
                                            } else {
                                                val remaining = details as List<*>?
                                                if (remaining != null && remaining.size == 0) {
                                                    composer.startReplaceGroup(-552566421)
                                                    android.support.v4.media.session.b.q(
                                                        AppTheme.colors(composer).complete, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else if (remaining != null && !remaining.isEmpty()) {
                                                    composer.startReplaceGroup(-552559255)
                                                    android.support.v4.media.session.b.q(
                                                        AppTheme.colors(composer).inProgress, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else {
                                                    // The empty group keeps the group structure the same in every branch,
                                                    // so switching between states keeps the composer's slot table aligned.
                                                    composer.startReplaceGroup(50673889)
                                                    composer.endReplaceGroup()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            composer.startReplaceGroup(554209500)
                            // The divider is drawn only when showDivider is false. Its start is inset by
                            // 16 so it lines up after the row padding.
                            if (!showDivider) {
                                val dividerColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                                composer.compose {
                                    HorizontalDivider(
                                        modifier.padding(start = horizontalPadding.dp),
                                        thickness = lineWidth.dp, color = dividerColor
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerObject as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    // Outer column node
                    composer.compose {
                        Column(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                            val fullWidth = modifier.fillMaxWidth(1.0f)
                            val horizontalPadding = 16f
                            val verticalPadding = 8f
                            val rowModifier = fullWidth.padding(start = horizontalPadding.dp, top = verticalPadding.dp, bottom = verticalPadding.dp)
                            // Row with thumbnail, texts and status
                            val lineWidth = 1f
                            composer.compose {
                                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                                    val misaToItem = item as MisaToItem
                                    val misaTo = misaToItem.hazardPerceptionTest
                                    val thumbnailUrl = misaTo.thumbnail.url
                                    val contentScale = ContentScale.Crop
                                    val imageModifier = modifier.width(72f.dp).clip(MaterialTheme.shapes.extraSmall)
                                    val imageSize = 40f
                                    android.support.v4.media.session.b.l(
                                        thumbnailUrl, misaTo.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                                        contentScale, false, composer, 100887552, 704
                                    )
                                    composer.compose { Spacer(modifier.width(horizontalPadding.dp)) }
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    val textColumnModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = verticalPadding.dp)
                                    // Column with title and result summary
                                    val progress = details as MisaToProgress?
                                    composer.compose {
                                        Column(textColumnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                                            val titleStyle = MaterialTheme.typography.bodySmall
                                            composer.compose { Text(misaTo.title, style = titleStyle) }
                                            val summary: String
                                            // Without progress, a fixed string is shown in place of the correct and
                                            // incorrect counts.
                                            if (progress != null) {
                                                composer.startReplaceGroup(-73131421)
                                                // For example, 12 correct and 3 incorrect fill the two placeholders in
                                                // that order.
                                                summary = stringResource(2132017486, progress.correct, progress.incorrect)
                                            } else {
                                                composer.startReplaceGroup(-73128335)
                                                summary = stringResource(2132017484)
                                            }
                                            composer.endReplaceGroup()
                                            val captionStyle = MaterialTheme.typography.bodySmall
                                            val captionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.4f)
                                            composer.compose { Text(summary, color = captionColor, style = captionStyle) }
                                        }
                                    }
                                    // Box with lock icon or status indicator
                                    composer.compose {
                                        Box(modifier, contentAlignment = Alignment.Center) {
                                            if (!locked) {
                                                composer.startReplaceGroup(-1804178286)
                                                val lockIcon = h8.b.e0(2131231052, 6, composer)
                                                val lockTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                                val lockModifier = modifier.padding(start = horizontalPadding.dp, end = 10f.dp)
                                                composer.compose { Icon(lockIcon, contentDescription = "lock", modifier = lockModifier, tint = lockTint) }
                                                composer.endReplaceGroup()
                                            } else {
                                                // A completed test draws the complete colour. Any other existing progress
                                                // draws the in-progress colour, and a null progress draws nothing.
                                                if (progress != null && progress.completed) {
                                                    composer.startReplaceGroup(-473821834)
                                                    android.support.v4.media.session.b.q(
                                                        AppTheme.colors(composer).complete, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else if (progress != null) {
                                                    composer.startReplaceGroup(-473814412)
                                                    android.support.v4.media.session.b.q(
                                                        AppTheme.colors(composer).inProgress, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else {
                                                    composer.startReplaceGroup(-1803148373)
                                                    composer.endReplaceGroup()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            composer.startReplaceGroup(-489351186)
                            // This matches the other branches: the divider appears only when showDivider
                            // is false.
                            if (!showDivider) {
                                val dividerColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                                composer.compose {
                                    HorizontalDivider(
                                        modifier.padding(start = horizontalPadding.dp),
                                        thickness = lineWidth.dp, color = dividerColor
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
}
