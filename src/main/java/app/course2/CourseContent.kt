/*
 * Supplies the composable bodies for a course screen, and kind chooses which one runs. Kind 0
 * draws a row with an icon beside the intro title and a count of the topic's subtopic references.
 * Kind 1 renders the subtopic's description as HTML text. Any other kind wraps a kind 1 instance
 * for the same course in a SelectionContainer so that the description can be selected. Each branch
 * first checks the changed flags and skips its body when Compose reports that nothing needs
 * redrawing.
 */
package app.course2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course.TopicRevisionQuiz
import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.compose.compose
import app.text.HtmlTexts
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable

class CourseContent(private val course: QuizItem, private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj1: Any?, obj2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = obj1 as Composer
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer is skipping; in that case the previous output is kept.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: icon followed by a column with the title and the topic count
                    val modifier = Modifier
                    // The same 16 dp sets the row's horizontal padding and the gap after the icon,
                    // so the text lines up 16 dp past the icon.
                    val horizontalPadding = 16f
                    val rowModifier = modifier.padding(horizontal = horizontalPadding.dp, vertical = 8f.dp)
                    composer.compose {
                        Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                            val icon = painterResource(R.drawable.ic_test)
                            val iconDescription = stringResource(R.string.course_intro)
                            // The tint is the theme's onSurface color at 56 percent alpha; the
                            // count text below uses the same alpha.
                            val iconTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f)
                            composer.compose {
                                Icon(
                                    icon, contentDescription = iconDescription,
                                    modifier = modifier.padding(end = horizontalPadding.dp), tint = iconTint
                                )
                            }
                            composer.compose {
                                Column(modifier) {
                                    val title = stringResource(R.string.course_intro)
                                    val titleStyle = MaterialTheme.typography.bodySmall
                                    val fontWeight = FontWeight.Bold
                                    composer.compose {
                                        Text(
                                            title, color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontWeight = fontWeight, style = titleStyle
                                        )
                                    }
                                    // Kind 0 needs course to be a TopicRevisionQuiz, or this cast
                                    // throws. With 3 subtopic references the text reads "3 "
                                    // followed by the localized count label.
                                    val topicsCount = (course as TopicRevisionQuiz).topic.subtopicReferences.size.toString() + " " +
                                            stringResource(R.string.quiz_topic_revision_topics_count)
                                    val countStyle = MaterialTheme.typography.bodySmall
                                    composer.compose {
                                        Text(
                                            topicsCount,
                                            color = (MaterialTheme.colorScheme.onSurfaceVariant).copy(alpha = 0.56f),
                                            style = countStyle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val composer = obj1 as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 needs course to be a SubtopicQuiz, or this cast throws.
                    val subtopic = (course as SubtopicQuiz).subtopic
                    // A non-empty HTML description wins. Otherwise the plain description is used
                    // with each newline turned into <br/>, so its line breaks survive HTML
                    // rendering.
                    if (subtopic.htmlDescription.isNotEmpty()) {
                        // Each branch has its own replace group key, so switching between the
                        // branches replaces the group's slots instead of reusing them.
                        composer.startReplaceGroup(1476776444)
                        val description = subtopic.htmlDescription
                        val style = composer.compose { MaterialTheme.typography }.bodySmall
                        HtmlTexts.text(
                            description,
                            Modifier.fillMaxSize().padding(horizontal = 16f.dp, vertical = 8f.dp),
                            0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, style, false, false, null, 0, null,
                            null, composer, 48, 0, 4161532
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1477552622)
                        val description = subtopic.description.replace(
                            "\n",
                            "<br/>"
                        )
                        val style = composer.compose { MaterialTheme.typography }.bodySmall
                        HtmlTexts.text(
                            description,
                            Modifier.fillMaxSize().padding(horizontal = 16f.dp, vertical = 8f.dp),
                            0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, style, false, false, null, 0, null,
                            null, composer, 48, 0, 4161532
                        )
                        composer.endReplaceGroup()
                    }
                }
            }

            else -> {
                val composer = obj1 as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps a new kind 1 instance for the same course, so the selectable text and
                    // the plain kind 1 body draw the same description.
                    composer.compose { SelectionContainer(content = composableLambda(composer, 505365279, true, CourseContent(course = course, kind = 1)) as @Composable () -> Unit) }
                }
            }
        }
        // Every kind returns Unit because the content is emitted into the composer and not
        // returned.
        return Unit
    }

}
