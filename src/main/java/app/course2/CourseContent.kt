package app.course2

import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course.TopicRevisionQuiz
import com.zalvovik.testapp.R

class CourseContent(private val course: QuizItem, private val kind: Int) : zc.e_2 {

    override fun invoke(obj1: Any?, obj2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = obj1 as c0.p_2
                // Bits 0 and 1 of the changed flags equal to 2 mean no parameter changed. If the
                // composer can skip, the body is skipped.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Row: icon followed by a column with the title and the topic count
                    val modifier = p0.l_2.a
                    // 16 dp is used both as the row's horizontal padding and as the gap after the
                    // icon.
                    val horizontalPadding = 16f
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 8f)
                    val rowPolicy = H.n0_2.b(H.k.a, p0.b.y, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = p0.a_2.c(composer, rowModifier)
                    val constructor = O0.j_2.b
                    composer.U()
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused and only changed properties are set.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, rowLocals, setLocals)
                    val setHash = O0.j_2.g
                    // The composite hash is written only on insert or when it differs from the
                    // stored one.
                    if (composer.O || composer.G() != rowHash) {
                        A.a_2.t(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, rowNodeModifier, setModifier)
                    val icon = h8.b.e0(R.drawable.ic_test, 6, composer)
                    val iconDescription = v2.c_2.Q(R.string.course_intro, composer)
                    val colorSchemeLocal = Z.Y_2.a
                    // The icon uses the scheme colour at 56% alpha, the same alpha as the topic
                    // count text.
                    val iconTint = w0.v_2.b(0.56f, (composer.k(colorSchemeLocal) as Z.W).q)
                    Z.D0_2.a(
                        icon, iconDescription,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, horizontalPadding, 0.0f, 11),
                        iconTint, composer, 384, 0
                    )
                    val columnPolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnNodeModifier = p0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, columnLocals, setLocals)
                    if (composer.O || composer.G() != columnHash) {
                        A.a_2.t(columnHash, composer, columnHash, setHash)
                    }
                    c0.d_2.T(composer, columnNodeModifier, setModifier)
                    val title = v2.c_2.Q(R.string.course_intro, composer)
                    val typographyLocal = Z.H2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Z.G2_2).l
                    val fontWeight = c1.l_2.u
                    Z.y2_2.b(
                        title, null, (composer.k(colorSchemeLocal) as Z.W).s, 0L, fontWeight, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
                    )
                    // Kind 0 must be given a TopicRevisionQuiz, or this cast throws.
                    val topicsCount = (course as TopicRevisionQuiz).topic.subtopics.size.toString() + " " +
                            v2.c_2.Q(R.string.quiz_topic_revision_topics_count, composer)
                    val countStyle = (composer.k(typographyLocal) as Z.G2_2).l
                    Z.y2_2.b(
                        topicsCount, null, w0.v_2.b(0.56f, (composer.k(colorSchemeLocal) as Z.W).s), 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65530
                    )
                    // Closes the column and then the row, in the reverse order they were opened.
                    composer.p(true)
                    composer.p(true)
                }
            }

            1 -> {
                val composer = obj1 as c0.p_2
                if (((obj2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Kind 1 must be given a SubtopicQuiz.
                    val subtopic = (course as SubtopicQuiz).subtopic
                    // An HTML description takes priority. The plain one is used only when the HTML
                    // is empty, with its line breaks turned into br tags so they survive HTML
                    // rendering.
                    if (subtopic.htmlDescription.isNotEmpty()) {
                        // Different group keys keep the two branches' slots apart when the choice
                        // flips.
                        composer.Q(1476776444)
                        val description = subtopic.htmlDescription
                        val style = (composer.k(Z.H2_2.a) as Z.G2_2).l
                        c4.t_2.c(
                            description,
                            androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, 16f, 8f),
                            0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, style, false, false, null, 0, null,
                            null, composer, 48, 0, 4161532
                        )
                        composer.p(false)
                    } else {
                        composer.Q(1477552622)
                        val description = subtopic.description.replace(
                            "\n",
                            "<br/>"
                        )
                        val style = (composer.k(Z.H2_2.a) as Z.G2_2).l
                        c4.t_2.c(
                            description,
                            androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, 16f, 8f),
                            0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, style, false, false, null, 0, null,
                            null, composer, 48, 0, 4161532
                        )
                        composer.p(false)
                    }
                }
            }

            else -> {
                val composer = obj1 as c0.p_2
                if (((obj2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Wraps the kind 1 content in a composable lambda, so the course must also be
                    // a SubtopicQuiz here.
                    S.W.c(null, k0.b.b(505365279, CourseContent(course = course, kind = 1), composer), composer, 48)
                }
            }
        }
        return Unit
    }

}
