package app.ui.list

import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.J1_2
import Z.K1_2
import Z.W
import Z.Y_2
import Z.m2_2
import Z.y2_2
import androidx.compose.foundation.layout.LayoutWeightElement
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
    val item: Any?
    val showDivider: Boolean
    /**
     * In the case study and hazard test branches a false value draws the lock icon and a true
     * value draws the status indicator. The quiz branch tests the same flag with its branches the
     * other way round.
     */
    val locked: Boolean
    /**
     * The type depends on kind: a List for case studies, a CourseProgress for quizzes and a
     * MisaToProgress for hazard tests. It is null when no progress is known, and then no
     * status indicator is drawn.
     */
    val details: Any?

    constructor(
        item: QuizItem,
        showDivider: Boolean,
        locked: Boolean,
        details: CourseProgress?
    ) {
        kind = 1
        this.item = item
        this.showDivider = showDivider
        this.locked = locked
        this.details = details
    }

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

    /**
     * The composer is passed as an untyped first argument and the change flags as a boxed number.
     * Every group opened here with U or Q must be closed by a matching p call, or the composer's
     * group stack falls out of step.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as c0.p_2
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // whole card is skipped. It is then not recomposed, and the lock and divider state
                // shown last time stays.
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val verticalArrangement = H.k.c
                    val horizontalAlignment = p0.b.A
                    // Outer column node
                    val columnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, modifier)
                    val nodeFactory = O0.j_2.b
                    composer.U()
                    // O selects between creating a new layout node through nodeFactory and reusing
                    // the existing one with d0. The setters that follow run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = O0.j_2.g
                    // The key hash is written only for a new node or when the stored value differs
                    // from P. This avoids an update on every recomposition.
                    if (composer.O || composer.G() != columnKeyHash) {
                        A.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, columnModifier, setModifier)
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val verticalPadding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        fullWidth, horizontalPadding, verticalPadding, 0.0f, verticalPadding, 4
                    )
                    // Row with thumbnail, texts and status
                    val rowPolicy = H.n0_2.b(H.k.a, p0.b.y, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowContentModifier = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKeyHash) {
                        A.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, rowContentModifier, setModifier)
                    val caseStudyItem = item as CaseStudyItem
                    val topic = caseStudyItem.caseStudyTopic
                    val thumbnailUrl = topic.thumbnail.url
                    val lineWidth = 1f
                    val contentScale = M0.i_2.a
                    val imageModifier = k4.e_2.g(
                        androidx.compose.foundation.layout.d_2.o(modifier, 72f),
                        (composer.k(K1_2.a) as J1_2).a
                    )
                    val imageSize = 40f
                    android.support.v4.media.session.b.l(
                        thumbnailUrl, topic.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                        contentScale, false, composer, 100887552, 704
                    )
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, horizontalPadding))
                    // The weight is fixed at 1.0, so this check never throws. The weight lets the
                    // text column take the width left over after the thumbnail and the status box.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(1.0f, true), 1.0f),
                        0.0f, 0.0f, verticalPadding, 0.0f, 11
                    )
                    // Column with title and topic count
                    val textColumnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val textColumnKeyHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnContentModifier = p0.a_2.c(composer, textColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, textColumnPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, textColumnLocals, setLocals)
                    if (composer.O || composer.G() != textColumnKeyHash) {
                        A.a_2.t(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, textColumnContentModifier, setModifier)
                    val titleStyle = (composer.k(H2_2.a) as G2_2).l
                    y2_2.b(
                        topic.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65534
                    )
                    val topics = topic.topics
                    val count = topics.size
                    // The count is passed both as the quantity that picks the plural form and as
                    // the format argument. For example, 3 topics selects the "other" plural form
                    // and fills in 3.
                    val countText = v2.c_2.E(2131886085, count, arrayOf<Any>(topics.size), composer)
                    val captionStyle = (composer.k(H2_2.a) as G2_2).l
                    val captionColor = w0.v_2.b(0.4f, (composer.k(Y_2.a) as W).q)
                    y2_2.b(
                        countText, null, captionColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                    // Box with lock icon or status indicator
                    val boxPolicy = H.p_2.e(p0.b.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = p0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, boxLocals, setLocals)
                    if (composer.O || composer.G() != boxKeyHash) {
                        A.a_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, boxModifier, setModifier)
                    // When locked is false, the lock icon is drawn and no progress is shown at
                    // all.
                    if (!locked) {
                        composer.Q(49728668)
                        val lockIcon = h8.b.e0(2131231052, 6, composer)
                        val lockTint = w0.v_2.b(0.38f, (composer.k(Y_2.a) as W).q)
                        val lockModifier = androidx.compose.foundation.layout.a_2.n(
                            modifier, horizontalPadding, 0.0f, 10f, 0.0f, 10
                        )
                        D0_2.a(lockIcon, "lock", lockModifier, lockTint, composer, 432, 0)
                        composer.p(false)
                    } else {
                        val remaining = details as List<*>?
                        if (remaining != null && remaining.size == 0) {
                            composer.Q(-552566421)
                            android.support.v4.media.session.b.q(
                                AppTheme.colors(composer).complete, 0.0f,
                                androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2), composer, 384
                            )
                            composer.p(false)
                        } else if (remaining != null && !remaining.isEmpty()) {
                            composer.Q(-552559255)
                            android.support.v4.media.session.b.q(
                                AppTheme.colors(composer).inProgress, 0.0f,
                                androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2), composer, 384
                            )
                            composer.p(false)
                        } else {
                            // The empty group keeps the group structure the same in every branch,
                            // so switching between states keeps the composer's slot table aligned.
                            composer.Q(50673889)
                            composer.p(false)
                        }
                    }
                    // These two p(true) calls close the box node and then the row node.
                    composer.p(true)
                    composer.p(true)
                    composer.Q(554209500)
                    // The divider is drawn only when showDivider is false. Its start is inset by
                    // 16 so it lines up after the row padding.
                    if (!showDivider) {
                        val dividerColor = w0.v_2.b(0.12f, (composer.k(Y_2.a) as W).q)
                        I0_2.d(
                            androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                            lineWidth, dividerColor, composer, 54, 0
                        )
                    }
                    composer.p(false)
                    // This closes the outer column node opened at the start of the branch.
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerObject as c0.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val verticalArrangement = H.k.c
                    val horizontalAlignment = p0.b.A
                    // Outer column node
                    val columnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, modifier)
                    val nodeFactory = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = O0.j_2.g
                    if (composer.O || composer.G() != columnKeyHash) {
                        A.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, columnModifier, setModifier)
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val verticalPadding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        fullWidth, horizontalPadding, verticalPadding, 0.0f, verticalPadding, 4
                    )
                    val quizItem = item as QuizItem
                    val isSubtopic = quizItem is SubtopicQuiz
                    // Row with thumbnail or badge, texts and status
                    val rowPolicy = H.n0_2.b(if (isSubtopic) H.k.a else H.k.g, p0.b.y, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowContentModifier = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKeyHash) {
                        A.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, rowContentModifier, setModifier)
                    if (isSubtopic) {
                        composer.Q(741362208)
                        val subtopicQuiz = quizItem as SubtopicQuiz
                        // An empty URL means there is no thumbnail, so the image and the spacer
                        // after it are left out and the text column starts flush.
                        val hasThumbnail = subtopicQuiz.subtopic.thumbnail.url.length > 0
                        val subtopic = subtopicQuiz.subtopic
                        val hasVideo = subtopic.video.url.length > 0
                        composer.Q(162467772)
                        if (hasThumbnail) {
                            val thumbnailUrl = subtopic.thumbnail.url
                            val imageModifier = k4.e_2.g(
                                androidx.compose.foundation.layout.d_2.o(modifier, 72f),
                                (composer.k(K1_2.a) as J1_2).a
                            )
                            android.support.v4.media.session.b.l(
                                thumbnailUrl, subtopic.title, imageModifier, 1f, 40f, 0.0f, 0.0f, null, false,
                                composer, 27648, 992
                            )
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, horizontalPadding))
                        }
                        composer.p(false)
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        val textColumnModifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(1.0f, true), 1.0f),
                            0.0f, 0.0f, verticalPadding, 0.0f, 11
                        )
                        // Column with title and video duration
                        val textColumnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                        val textColumnKeyHash = composer.P
                        val textColumnLocals = composer.m()
                        val textColumnContentModifier = p0.a_2.c(composer, textColumnModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.d0()
                        }
                        c0.d_2.T(composer, textColumnPolicy, setMeasurePolicy)
                        c0.d_2.T(composer, textColumnLocals, setLocals)
                        if (composer.O || composer.G() != textColumnKeyHash) {
                            A.a_2.t(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                        }
                        c0.d_2.T(composer, textColumnContentModifier, setModifier)
                        // The title takes the TitleSemantics block only when there is neither a
                        // video nor a thumbnail. In every other case the flag passed to E is
                        // false.
                        val mergeTitle = !hasVideo && !hasThumbnail
                        composer.Q(1849434622)
                        // The semantics block is created once and kept in the composition. The
                        // l_2.a sentinel marks an empty slot on the first composition, so later
                        // passes reuse the same instance.
                        var semantics = composer.G()
                        if (semantics === c0.l_2.a) {
                            semantics = TitleSemantics.INSTANCE
                            composer.a0(semantics)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val semanticsBlock = semantics as (Any?) -> Unit
                        composer.p(false)
                        val titleModifier = c4.t_2.E(modifier, mergeTitle, semanticsBlock)
                        val titleStyle = (composer.k(H2_2.a) as G2_2).l
                        y2_2.b(
                            subtopic.title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 0, 0, 65532
                        )
                        composer.Q(1250980225)
                        if (hasVideo) {
                            // A duration of 5 minutes and 7 seconds is shown as "05" and "07".
                            // Values of 10 or more are shown unpadded, so 125 minutes stays "125".
                            val (minutes, seconds) = subtopic.duration.value
                            // Duration as two-digit minutes and seconds
                            val durationText = v2.c_2.R(
                                2132017878,
                                arrayOf<Any>(
                                    if (minutes < 10L) "0$minutes" else minutes.toString(),
                                    if (seconds < 10) "0$seconds" else seconds.toString()
                                ),
                                composer
                            )
                            val captionStyle = (composer.k(H2_2.a) as G2_2).l
                            val captionColor = w0.v_2.b(0.4f, (composer.k(Y_2.a) as W).q)
                            y2_2.b(
                                durationText, null, captionColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                captionStyle, composer, 0, 0, 65530
                            )
                        }
                        // This closes the subtopic's open groups and nodes in one call, replacing
                        // the separate p calls used elsewhere.
                        d1.j_2.t(composer, false, true, false)
                    } else {
                        // A QuizItem other than SubtopicQuiz or TopicRevisionQuiz ends in the
                        // exception that K5.t_2.i returns.
                        if (quizItem !is TopicRevisionQuiz) {
                            throw K5.t_2.i(162462431, composer, false)
                        }
                        composer.Q(744958146)
                        val surfaceColor = (composer.k(Y_2.a) as W).r
                        val surfaceShape = (composer.k(K1_2.a) as J1_2).c
                        val surfaceModifier = androidx.compose.foundation.layout.a_2.n(
                            modifier, 0.0f, 0.0f, verticalPadding, 0.0f, 11
                        )
                        // The revision quiz content is a composable lambda keyed to a fixed hash,
                        // which keeps its identity stable across recompositions.
                        val surfaceContent = k0.b.b(362381195, RevisionQuizContent(quizItem, 0), composer)
                        m2_2.a(
                            surfaceModifier, surfaceShape, surfaceColor, 0L, 2f, 0.0f, null, surfaceContent, composer,
                            12607494, 104
                        )
                        composer.p(false)
                    }
                    // Box with status indicator or lock icon
                    val boxPolicy = H.p_2.e(p0.b.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = p0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, boxLocals, setLocals)
                    if (composer.O || composer.G() != boxKeyHash) {
                        A.a_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, boxModifier, setModifier)
                    // The polarity here is the reverse of the other two branches: a true locked
                    // value shows progress and a false one draws the lock icon.
                    if (locked) {
                        composer.Q(656805416)
                        val progress = details as CourseProgress?
                        if (progress != null) {
                            // Progress is looked up by the quiz id in the map that matches the
                            // quiz type. A missing entry gives null, and then no indicator is
                            // drawn.
                            val unanswered = when (quizItem) {
                                is TopicRevisionQuiz -> progress.revisionProgress[quizItem.id]
                                is SubtopicQuiz -> progress.subtopicProgress[quizItem.id]
                            }
                            composer.Q(-1502811864)
                            if (unanswered != null) {
                                // An empty list of outstanding questions marks the quiz complete.
                                // Any question left marks it in progress.
                                if (unanswered.questions.isEmpty()) {
                                    composer.Q(702226439)
                                    val completeColor = AppTheme.colors(composer).complete
                                    android.support.v4.media.session.b.q(
                                        completeColor, 0.0f,
                                        androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2),
                                        composer, 384
                                    )
                                    composer.p(false)
                                } else {
                                    composer.Q(702446601)
                                    android.support.v4.media.session.b.q(
                                        AppTheme.colors(composer).inProgress, 0.0f,
                                        androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2),
                                        composer, 384
                                    )
                                    composer.p(false)
                                }
                            }
                            // This closes the group opened before the null check on unanswered. It
                            // runs whether or not an indicator was drawn.
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.Q(658173973)
                        val lockIcon = h8.b.e0(2131231052, 6, composer)
                        val lockTint = w0.v_2.b(0.38f, (composer.k(Y_2.a) as W).q)
                        val lockModifier = androidx.compose.foundation.layout.a_2.n(
                            modifier, horizontalPadding, 0.0f, 10f, 0.0f, 10
                        )
                        D0_2.a(lockIcon, "lock", lockModifier, lockTint, composer, 432, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                    composer.p(true)
                    composer.Q(985253557)
                    if (!showDivider) {
                        val dividerColor = w0.v_2.b(0.12f, (composer.k(Y_2.a) as W).q)
                        I0_2.d(
                            androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                            1f, dividerColor, composer, 54, 0
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = composerObject as c0.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val verticalArrangement = H.k.c
                    val horizontalAlignment = p0.b.A
                    // Outer column node
                    val columnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, modifier)
                    val nodeFactory = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = O0.j_2.g
                    if (composer.O || composer.G() != columnKeyHash) {
                        A.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, columnModifier, setModifier)
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val verticalPadding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        fullWidth, horizontalPadding, verticalPadding, 0.0f, verticalPadding, 4
                    )
                    // Row with thumbnail, texts and status
                    val rowPolicy = H.n0_2.b(H.k.a, p0.b.y, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowContentModifier = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKeyHash) {
                        A.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, rowContentModifier, setModifier)
                    val misaToItem = item as MisaToItem
                    val misaTo = misaToItem.hazardPerceptionTest
                    val thumbnailUrl = misaTo.thumbnail.url
                    val lineWidth = 1f
                    val contentScale = M0.i_2.a
                    val imageModifier = k4.e_2.g(
                        androidx.compose.foundation.layout.d_2.o(modifier, 72f),
                        (composer.k(K1_2.a) as J1_2).a
                    )
                    val imageSize = 40f
                    android.support.v4.media.session.b.l(
                        thumbnailUrl, misaTo.title, imageModifier, lineWidth, imageSize, imageSize, 0.0f,
                        contentScale, false, composer, 100887552, 704
                    )
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, horizontalPadding))
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(1.0f, true), 1.0f),
                        0.0f, 0.0f, verticalPadding, 0.0f, 11
                    )
                    // Column with title and result summary
                    val textColumnPolicy = H.v_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val textColumnKeyHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnContentModifier = p0.a_2.c(composer, textColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, textColumnPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, textColumnLocals, setLocals)
                    if (composer.O || composer.G() != textColumnKeyHash) {
                        A.a_2.t(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, textColumnContentModifier, setModifier)
                    val titleStyle = (composer.k(H2_2.a) as G2_2).l
                    y2_2.b(
                        misaTo.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65534
                    )
                    val progress = details as MisaToProgress?
                    val summary: String
                    // Without progress, a fixed string is shown in place of the correct and
                    // incorrect counts.
                    if (progress != null) {
                        composer.Q(-73131421)
                        // For example, 12 correct and 3 incorrect fill the two placeholders in
                        // that order.
                        summary = v2.c_2.R(2132017486, arrayOf<Any>(progress.correct, progress.incorrect), composer)
                    } else {
                        composer.Q(-73128335)
                        summary = v2.c_2.Q(2132017484, composer)
                    }
                    composer.p(false)
                    val captionStyle = (composer.k(H2_2.a) as G2_2).l
                    val captionColor = w0.v_2.b(0.4f, (composer.k(Y_2.a) as W).q)
                    y2_2.b(
                        summary, null, captionColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                    // Box with lock icon or status indicator
                    val boxPolicy = H.p_2.e(p0.b.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = p0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, boxLocals, setLocals)
                    if (composer.O || composer.G() != boxKeyHash) {
                        A.a_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, boxModifier, setModifier)
                    if (!locked) {
                        composer.Q(-1804178286)
                        val lockIcon = h8.b.e0(2131231052, 6, composer)
                        val lockTint = w0.v_2.b(0.38f, (composer.k(Y_2.a) as W).q)
                        val lockModifier = androidx.compose.foundation.layout.a_2.n(
                            modifier, horizontalPadding, 0.0f, 10f, 0.0f, 10
                        )
                        D0_2.a(lockIcon, "lock", lockModifier, lockTint, composer, 432, 0)
                        composer.p(false)
                    } else {
                        // A completed test draws the complete colour. Any other existing progress
                        // draws the in-progress colour, and a null progress draws nothing.
                        if (progress != null && progress.completed) {
                            composer.Q(-473821834)
                            android.support.v4.media.session.b.q(
                                AppTheme.colors(composer).complete, 0.0f,
                                androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2), composer, 384
                            )
                            composer.p(false)
                        } else if (progress != null) {
                            composer.Q(-473814412)
                            android.support.v4.media.session.b.q(
                                AppTheme.colors(composer).inProgress, 0.0f,
                                androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2), composer, 384
                            )
                            composer.p(false)
                        } else {
                            composer.Q(-1803148373)
                            composer.p(false)
                        }
                    }
                    composer.p(true)
                    composer.p(true)
                    composer.Q(-489351186)
                    // This matches the other branches: the divider appears only when showDivider
                    // is false.
                    if (!showDivider) {
                        val dividerColor = w0.v_2.b(0.12f, (composer.k(Y_2.a) as W).q)
                        I0_2.d(
                            androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                            lineWidth, dividerColor, composer, 54, 0
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
