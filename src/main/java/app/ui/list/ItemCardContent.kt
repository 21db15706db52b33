/*
 * Renders one entry of a list as a Compose function object: the caller builds it with an item, its
 * progress details and two flags, and the composition calls invoke with a Composer and a change
 * mask. The three constructors each fix kind, and invoke switches on it to build one shape for
 * three item types: a full-width Column holding a Row of image or badge, a weighted text column
 * and a status box, followed by an optional divider. The status box draws either a lock icon or a
 * colored dot chosen from details, so item and details must have the types that kind implies or
 * the casts in invoke fail. Conditional pieces are wrapped in startReplaceGroup and
 * endReplaceGroup calls with distinct keys, so the composer keeps its slots aligned when a
 * condition flips between recompositions.
 */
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
import app.content.duration
import app.jallero.MisaToItem
import app.jallero.MisaToScore
import app.course2.CourseContent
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
import androidx.compose.ui.res.painterResource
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
class ItemCardContent : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke: 0 renders a CaseStudyItem, 1 a QuizItem and anything else a
     * MisaToItem. Each constructor fixes it, so item and details always hold the types that
     * branch casts them to.
     */
    val kind: Int
    /**
     * The entry being shown. invoke casts it to CaseStudyItem, QuizItem or MisaToItem according to
     * kind, so it always has the type taken by the constructor that set kind.
     */
    val item: Any?
    val showDivider: Boolean
    /**
     * Read only by the status box at the end of the row. In all three branches a false value draws
     * the lock icon, and a true value draws the progress dot derived from details, or nothing when
     * details gives no progress.
     */
    val locked: Boolean
    /**
     * The type depends on kind: a List for case studies, a CourseProgress for quizzes and a
     * MisaToScore for hazard tests. It is null when no progress is known, and then no
     * status indicator is drawn.
     */
    val details: Any?

    constructor(
        item: QuizItem,
        showDivider: Boolean,
        locked: Boolean,
        details: CourseProgress?
    ) {
        // Kind 1 makes invoke cast item to QuizItem and details to CourseProgress, which are the
        // parameter types of this constructor.
        kind = 1
        this.item = item
        this.showDivider = showDivider
        this.locked = locked
        this.details = details
    }

    /**
     * Unlike the quiz constructor, this one takes showDivider first, so positional calls must
     * follow this order.
     */
    constructor(
        showDivider: Boolean,
        item: CaseStudyItem,
        locked: Boolean,
        details: List<*>?
    ) {
        // Kind 0 routes invoke to the case-study branch, which reads details as a List whose
        // emptiness decides the status dot.
        kind = 0
        this.showDivider = showDivider
        this.item = item
        this.locked = locked
        this.details = details
    }

    /**
     * This is the only constructor where details comes before locked. Callers must pass a
     * MisaToScore, or null when the test has none.
     */
    constructor(
        showDivider: Boolean,
        item: MisaToItem,
        details: MisaToScore?,
        locked: Boolean
    ) {
        // Kind 2 is handled by the final else branch of invoke, the only branch that reads details
        // as a MisaToScore.
        kind = 2
        this.showDivider = showDivider
        this.item = item
        this.details = details
        this.locked = locked
    }

    /**
     * The composition passes the Composer first and the change bitmask second, both untyped, so
     * each branch casts them itself. Kinds 0 and 1 have their own branches. Because the
     * constructors set no other value, only kind 2 reaches the else branch. Each branch returns
     * Unit, whether it emitted its UI or skipped.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as Composer
                // When the two lowest bits of changed equal 2 and the composer reports it may
                // skip, the card is treated as unchanged, and skipToGroupEnd keeps what was
                // emitted before. For example, changed = 6 gives 6 and 3 = 2, so with skipping
                // true the body is skipped. changed = 1 gives 1 and is always rebuilt.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain Modifier is the base of each child modifier below, so no child
                    // inherits size or padding from the others.
                    val modifier = Modifier
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    // Outer column node
                    composer.compose {
                        // The outer Column stacks the row above the optional divider, aligned to
                        // the top and start.
                        Column(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                            val fullWidth = modifier.fillMaxWidth(1.0f)
                            val horizontalPadding = 16f
                            val verticalPadding = 8f
                            // The row spans the full width, with 16 dp of start padding and 8 dp
                            // of top and bottom padding. The row sets no end padding, so spacing
                            // at the end comes from the children.
                            val rowModifier = fullWidth.padding(start = horizontalPadding.dp, top = verticalPadding.dp, bottom = verticalPadding.dp)
                            // Row with thumbnail, texts and status
                            val lineWidth = 1f
                            composer.compose {
                                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                                    // The cast holds because kind 0 is set only by the
                                    // CaseStudyItem constructor.
                                    val caseStudyItem = item as CaseStudyItem
                                    val topic = caseStudyItem.caseStudyTopic
                                    // The thumbnail URL and the title both come from the item's
                                    // caseStudyTopic, and the topic title is passed next to the
                                    // URL.
                                    val thumbnailUrl = topic.thumbnail.url
                                    val contentScale = ContentScale.Crop
                                    // The image is 72 dp wide and clipped to the theme's
                                    // extraSmall shape.
                                    val imageModifier = modifier.width(72f.dp).clip(MaterialTheme.shapes.extraSmall)
                                    val imageSize = 40f
                                    // imageSize 40 is passed for both of the size arguments after
                                    // lineWidth, and ContentScale.Crop is passed as the scale.
                                    android.support.v4.media.session.b.NetworkImage(
                                        thumbnailUrl, topic.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                                        contentScale, false, composer, 100887552, 704
                                    )
                                    // The 16 dp gap between image and text reuses the row's start
                                    // padding value.
                                    composer.compose { Spacer(modifier.width(horizontalPadding.dp)) }
                                    // This guards the weight used on the next statement. The
                                    // literal 1.0 is positive, so with this value the exception is
                                    // not thrown.
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    // weight(1.0) gives the text column all width left after the
                                    // image, the spacer and the status box. The 8 dp end padding
                                    // keeps the text away from the status box.
                                    val textColumnModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = verticalPadding.dp)
                                    // Column with title and topic count
                                    composer.compose {
                                        Column(textColumnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                                            val titleStyle = MaterialTheme.typography.bodySmall
                                            composer.compose { Text(topic.title, style = titleStyle) }
                                            // The caption under the title reports the size of
                                            // questionReferences.
                                            val topics = topic.questionReferences
                                            val count = topics.size
                                            // count picks the plural form and topics.size fills
                                            // the format argument, so both carry the same number.
                                            // For example, 3 references give the form chosen for
                                            // 3, formatted with 3.
                                            val countText = pluralStringResource(2131886085, count, topics.size)
                                            val captionStyle = MaterialTheme.typography.bodySmall
                                            // The caption uses onSurface at 40 percent alpha, so
                                            // it is dimmer than the title above it.
                                            val captionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.4f)
                                            composer.compose { Text(countText, color = captionColor, style = captionStyle) }
                                        }
                                    }
                                    // Box with lock icon or status indicator
                                    composer.compose {
                                        // The Box centers whichever indicator is drawn, or stays
                                        // empty when none is.
                                        Box(modifier, contentAlignment = Alignment.Center) {
                                            // A false locked draws the lock. The status dot below
                                            // is reached only when locked is true.
                                            if (!locked) {
                                                // Each branch opens a group with its own key, so
                                                // when locked flips between recompositions the old
                                                // content is replaced instead of being matched
                                                // against the wrong slots.
                                                composer.startReplaceGroup(49728668)
                                                val lockIcon = composer.compose { painterResource(2131231052) }
                                                val lockTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                                // 16 dp at the start matches the spacing used across
                                                // the row, and 10 dp at the end separates the icon
                                                // from the end of the row.
                                                val lockModifier = modifier.padding(start = horizontalPadding.dp, end = 10f.dp)
                                                composer.compose { Icon(lockIcon, contentDescription = "lock", modifier = lockModifier, tint = lockTint) }
                                                composer.endReplaceGroup()
                                            } else {
                                                // details is read as a list, and its emptiness
                                                // decides the dot. For example, an empty list gives
                                                // the complete color, a list of two entries gives
                                                // inProgress, and null draws nothing.
                                                val remaining = details as List<*>?
                                                if (remaining != null && remaining.size == 0) {
                                                    composer.startReplaceGroup(-552566421)
                                                    // This draws the dot in the theme's complete color,
                                                    // with 16 dp of horizontal padding.
                                                    android.support.v4.media.session.b.ColorDot(
                                                        AppTheme.colors(composer).complete, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else if (remaining != null && !remaining.isEmpty()) {
                                                    // A non-empty list draws the same dot in the
                                                    // inProgress color.
                                                    composer.startReplaceGroup(-552559255)
                                                    android.support.v4.media.session.b.ColorDot(
                                                        AppTheme.colors(composer).inProgress, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else {
                                                    // Null details still open and close an empty group,
                                                    // so the group structure stays the same when nothing
                                                    // is drawn.
                                                    composer.startReplaceGroup(50673889)
                                                    composer.endReplaceGroup()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The divider group is opened whatever showDivider holds, so the group
                            // count does not depend on the flag.
                            composer.startReplaceGroup(554209500)
                            // The divider is emitted only when showDivider is false. A true value
                            // leaves the group empty.
                            if (!showDivider) {
                                // onSurface at 12 percent alpha gives a faint 1 dp line, inset 16
                                // dp at the start to match the row's start padding.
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
                // Returns Unit whether the body was emitted or skipped.
                return Unit
            }
            1 -> {
                val composer = composerObject as Composer
                // This is the same skip rule as the case-study branch: low bits equal to 2 plus a
                // skipping composer keep the previous output.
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
                            // The row padding matches the other branches: full width, 16 dp at the
                            // start and 8 dp above and below.
                            val rowModifier = fullWidth.padding(start = horizontalPadding.dp, top = verticalPadding.dp, bottom = verticalPadding.dp)
                            // The cast holds because kind 1 is set only by the QuizItem
                            // constructor.
                            val quizItem = item as QuizItem
                            // isSubtopic picks the layout. A SubtopicQuiz gets an optional
                            // thumbnail and a text column, and any other QuizItem must be a
                            // TopicRevisionQuiz and gets a Surface badge.
                            val isSubtopic = quizItem is SubtopicQuiz
                            // Row with thumbnail or badge, texts and status
                            composer.compose {
                                // For subtopics, Start packs the children from the start, and the
                                // weighted text column fills the gap. For the revision quiz,
                                // nothing is weighted, so SpaceBetween pushes the badge and the
                                // status box to opposite ends.
                                Row(rowModifier, horizontalArrangement = if (isSubtopic) Arrangement.Start else Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                    if (isSubtopic) {
                                        composer.startReplaceGroup(741362208)
                                        val subtopicQuiz = quizItem as SubtopicQuiz
                                        // A thumbnail counts as present only when its URL is
                                        // non-empty. An empty string removes both the image and
                                        // its spacer.
                                        val hasThumbnail = subtopicQuiz.subtopic.thumbnail.url.length > 0
                                        val subtopic = subtopicQuiz.subtopic
                                        // The same non-empty test on the video URL decides whether
                                        // the duration caption appears, and it also feeds
                                        // mergeTitle.
                                        val hasVideo = subtopic.video.url.length > 0
                                        // This inner group isolates the optional image, so its
                                        // presence can change without shifting the slots that
                                        // follow.
                                        composer.startReplaceGroup(162467772)
                                        if (hasThumbnail) {
                                            val thumbnailUrl = subtopic.thumbnail.url
                                            val imageModifier = modifier.width(72f.dp).clip(MaterialTheme.shapes.extraSmall)
                                            // Unlike the other two branches, this call passes 40
                                            // and two zeros for the size arguments and null in
                                            // place of a ContentScale.
                                            android.support.v4.media.session.b.NetworkImage(
                                                thumbnailUrl, subtopic.title, imageModifier, 1f, 40f, 0.0f, 0.0f, null, false,
                                                composer, 27648, 992
                                            )
                                            // The spacer is inside the hasThumbnail check, so
                                            // without an image the title starts right at the row's
                                            // padding.
                                            composer.compose { Spacer(modifier.width(horizontalPadding.dp)) }
                                        }
                                        composer.endReplaceGroup()
                                        // The same positive-weight guard as in the other branches
                                        // protects the weighted modifier on the next statement.
                                        if (!(1.0f > 0.0)) {
                                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                        }
                                        // The weighted text column takes the width left over after
                                        // the optional image and the status box.
                                        val textColumnModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = verticalPadding.dp)
                                        // Column with title and video duration
                                        composer.compose {
                                            Column(textColumnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                                                // The title merges its descendants' semantics only
                                                // when the subtopic has neither a video nor a
                                                // thumbnail. For example, two empty URLs give true,
                                                // and either URL present gives false.
                                                val mergeTitle = !hasVideo && !hasThumbnail
                                                // The group brackets the remembered value, so its
                                                // slot position stays fixed.
                                                composer.startReplaceGroup(1849434622)
                                                // The semantics block is created once and kept in the composition. The
                                                // Composer.Empty sentinel marks an empty slot on the first composition, so later
                                                // passes reuse the same instance.
                                                var semantics = composer.rememberedValue()
                                                if (semantics === Composer.Empty) {
                                                    semantics = TitleSemantics.INSTANCE
                                                    composer.updateRememberedValue(semantics)
                                                }
                                                // The remembered object is stored untyped and cast
                                                // back to a function before it is used as the
                                                // semantics block.
                                                @Suppress("UNCHECKED_CAST")
                                                val semanticsBlock = semantics as (Any?) -> Unit
                                                composer.endReplaceGroup()
                                                // The same remembered instance is passed on each
                                                // recomposition, so the semantics modifier receives
                                                // an identical block each time.
                                                val titleModifier = modifier.semantics(mergeTitle, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                                                val titleStyle = MaterialTheme.typography.bodySmall
                                                composer.compose {
                                                    Text(
                                                        subtopic.title, modifier = titleModifier, style = titleStyle
                                                    )
                                                }
                                                // This group keeps the optional duration caption
                                                // apart from the title. A change in hasVideo only
                                                // affects this group.
                                                composer.startReplaceGroup(1250980225)
                                                if (hasVideo) {
                                                    // duration.value splits into minutes and seconds.
                                                    // For example, 3 minutes 7 seconds become "03" and
                                                    // "07", while 12 minutes stay "12". Values of 100 or
                                                    // more keep all their digits.
                                                    val (minutes, seconds) = subtopic.duration.value
                                                    // Duration as two-digit minutes and seconds
                                                    val durationText = stringResource(2132017878, 
                                                            if (minutes < 10L) "0$minutes" else minutes.toString(),
                                                            if (seconds < 10) "0$seconds" else seconds.toString()
                                                        )
                                                    // The duration caption uses the same style and 40
                                                    // percent onSurface color as the other captions.
                                                    val captionStyle = MaterialTheme.typography.bodySmall
                                                    val captionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.4f)
                                                    composer.compose {
                                                        Text(
                                                            durationText, color = captionColor, style = captionStyle
                                                        )
                                                    }
                                                }
                                                composer.endReplaceGroup()
                                            }
                                        }
                                        // Closes the subtopic group that was opened before the
                                        // thumbnail check.
                                        composer.endReplaceGroup()
                                    } else {
                                        // A QuizItem other than SubtopicQuiz or TopicRevisionQuiz ends in the
                                        // NoWhenBranchMatchedException.
                                        if (quizItem !is TopicRevisionQuiz) {
                                            throw composer.run { startReplaceGroup(162462431); endReplaceGroup(); NoWhenBranchMatchedException() }
                                        }
                                        // The revision-quiz badge is a Surface in the
                                        // surfaceVariant color with the medium shape, 2 dp of
                                        // tonal elevation and 8 dp of end padding.
                                        composer.startReplaceGroup(744958146)
                                        val surfaceColor = MaterialTheme.colorScheme.surfaceVariant
                                        val surfaceShape = MaterialTheme.shapes.medium
                                        val surfaceModifier = modifier.padding(end = verticalPadding.dp)
                                        // composableLambda wraps the badge body under a fixed key
                                        // with tracking on. A CourseContent built from this quiz
                                        // and 0 supplies that body.
                                        val surfaceContent = composableLambda(composer, 362381195, true, CourseContent(quizItem, 0))
                                        composer.compose {
                                            Surface(
                                                surfaceModifier, shape = surfaceShape, color = surfaceColor,
                                                tonalElevation = 2f.dp, content = surfaceContent as @Composable () -> Unit
                                            )
                                        }
                                        // Closes the badge group, so both sides of the isSubtopic
                                        // check leave the same number of open groups.
                                        composer.endReplaceGroup()
                                    }
                                    // Box with status indicator or lock icon
                                    composer.compose {
                                        Box(modifier, contentAlignment = Alignment.Center) {
                                            // Here the condition is written positively but the
                                            // result matches the other branches: a true locked
                                            // shows the status and a false one shows the lock.
                                            if (locked) {
                                                composer.startReplaceGroup(656805416)
                                                // Without a CourseProgress the box stays empty, but
                                                // its group is still opened and closed.
                                                val progress = details as CourseProgress?
                                                if (progress != null) {
                                                    // The quiz id is looked up in the topic map for a
                                                    // revision quiz and in the subtopic map for a
                                                    // subtopic quiz. An id missing from the map gives
                                                    // null, and then no dot is drawn.
                                                    val unanswered = when (quizItem) {
                                                        is TopicRevisionQuiz -> progress.unansweredTopicQuestions[quizItem.id]
                                                        is SubtopicQuiz -> progress.unansweredSubtopicQuestions[quizItem.id]
                                                    }
                                                    composer.startReplaceGroup(-1502811864)
                                                    if (unanswered != null) {
                                                        // No unanswered questions left means complete, and
                                                        // any left means in progress. For example, an entry
                                                        // with an empty question list draws the complete
                                                        // dot, and one with 4 questions draws the inProgress
                                                        // dot.
                                                        if (unanswered.questions.isEmpty()) {
                                                            composer.startReplaceGroup(702226439)
                                                            val completeColor = AppTheme.colors(composer).complete
                                                            android.support.v4.media.session.b.ColorDot(
                                                                completeColor, 0.0f,
                                                                PaddingValues(horizontal = horizontalPadding.dp),
                                                                composer, 384
                                                            )
                                                            composer.endReplaceGroup()
                                                        } else {
                                                            composer.startReplaceGroup(702446601)
                                                            android.support.v4.media.session.b.ColorDot(
                                                                AppTheme.colors(composer).inProgress, 0.0f,
                                                                PaddingValues(horizontal = horizontalPadding.dp),
                                                                composer, 384
                                                            )
                                                            composer.endReplaceGroup()
                                                        }
                                                    }
                                                    composer.endReplaceGroup()
                                                }
                                                composer.endReplaceGroup()
                                            } else {
                                                // The lock drawn here matches the lock in the other
                                                // branches: the same drawable, a 38 percent
                                                // onSurface tint and the same padding.
                                                composer.startReplaceGroup(658173973)
                                                val lockIcon = composer.compose { painterResource(2131231052) }
                                                val lockTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                                val lockModifier = modifier.padding(start = horizontalPadding.dp, end = 10f.dp)
                                                composer.compose { Icon(lockIcon, contentDescription = "lock", modifier = lockModifier, tint = lockTint) }
                                                composer.endReplaceGroup()
                                            }
                                        }
                                    }
                                }
                            }
                            // The divider group is opened whatever the flag holds, and the line is
                            // drawn only when showDivider is false.
                            composer.startReplaceGroup(985253557)
                            if (!showDivider) {
                                val dividerColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                                composer.compose {
                                    HorizontalDivider(
                                        modifier.padding(start = horizontalPadding.dp),
                                        thickness = 1f.dp, color = dividerColor
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                // Returns Unit whether the body was emitted or skipped.
                return Unit
            }
            else -> {
                val composer = composerObject as Composer
                // This is the same skip rule as the first two branches.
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
                                    // The cast holds because kind 2 is set only by the MisaToItem
                                    // constructor.
                                    val misaToItem = item as MisaToItem
                                    // The thumbnail URL and the title come from the item's
                                    // hazardPerceptionTest.
                                    val misaTo = misaToItem.hazardPerceptionTest
                                    val thumbnailUrl = misaTo.thumbnail.url
                                    val contentScale = ContentScale.Crop
                                    val imageModifier = modifier.width(72f.dp).clip(MaterialTheme.shapes.extraSmall)
                                    val imageSize = 40f
                                    // The image arguments match the case-study branch: 72 dp wide,
                                    // size 40 twice, and cropped.
                                    android.support.v4.media.session.b.NetworkImage(
                                        thumbnailUrl, misaTo.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                                        contentScale, false, composer, 100887552, 704
                                    )
                                    composer.compose { Spacer(modifier.width(horizontalPadding.dp)) }
                                    // The same positive-weight guard protects the weighted text
                                    // column built on the next statement.
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    val textColumnModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = verticalPadding.dp)
                                    // Column with title and result summary
                                    val progress = details as MisaToScore?
                                    composer.compose {
                                        Column(textColumnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
                                            val titleStyle = MaterialTheme.typography.bodySmall
                                            composer.compose { Text(misaTo.title, style = titleStyle) }
                                            // summary is assigned in exactly one of the two
                                            // branches, each inside its own group, so the Text
                                            // below always receives a value.
                                            val summary: String
                                            // Without progress, a fixed string is shown in place of the score.
                                            if (progress != null) {
                                                composer.startReplaceGroup(-73131421)
                                                // For example, a score of 4 out of 5 for a test with one hazard.
                                                summary = stringResource(2132017486, progress.totalScore, progress.totalPossibleScore)
                                            } else {
                                                composer.startReplaceGroup(-73128335)
                                                summary = stringResource(2132017484)
                                            }
                                            // A single endReplaceGroup closes whichever group the
                                            // chosen branch opened.
                                            composer.endReplaceGroup()
                                            val captionStyle = MaterialTheme.typography.bodySmall
                                            val captionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.4f)
                                            composer.compose { Text(summary, color = captionColor, style = captionStyle) }
                                        }
                                    }
                                    // Box with lock icon or status indicator
                                    composer.compose {
                                        Box(modifier, contentAlignment = Alignment.Center) {
                                            // A false locked draws the lock, as in the other
                                            // branches.
                                            if (!locked) {
                                                composer.startReplaceGroup(-1804178286)
                                                val lockIcon = composer.compose { painterResource(2131231052) }
                                                val lockTint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                                val lockModifier = modifier.padding(start = horizontalPadding.dp, end = 10f.dp)
                                                composer.compose { Icon(lockIcon, contentDescription = "lock", modifier = lockModifier, tint = lockTint) }
                                                composer.endReplaceGroup()
                                            } else {
                                                // A passed score draws complete, any other score
                                                // draws inProgress, and null draws nothing. For
                                                // example, a score with passed false still shows the
                                                // inProgress dot.
                                                if (progress != null && progress.passed) {
                                                    composer.startReplaceGroup(-473821834)
                                                    android.support.v4.media.session.b.ColorDot(
                                                        AppTheme.colors(composer).complete, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else if (progress != null) {
                                                    composer.startReplaceGroup(-473814412)
                                                    android.support.v4.media.session.b.ColorDot(
                                                        AppTheme.colors(composer).inProgress, 0.0f,
                                                        PaddingValues(horizontal = horizontalPadding.dp), composer, 384
                                                    )
                                                    composer.endReplaceGroup()
                                                } else {
                                                    // With no score, an empty group keeps the structure
                                                    // the same as in the other two cases.
                                                    composer.startReplaceGroup(-1803148373)
                                                    composer.endReplaceGroup()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The divider group and its condition match the other branches: the
                            // line appears only when showDivider is false.
                            composer.startReplaceGroup(-489351186)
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
                // Returns Unit whether the body was emitted or skipped.
                return Unit
            }
        }
        return Unit
    }
}
