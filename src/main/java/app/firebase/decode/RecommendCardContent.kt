package app.firebase.decode

import H.y_2
import Z.G2_2
import Z.H2_2
import Z.W
import Z.Y_2
import Z.y2_2
import c0.p_2

/**
 * 推荐卡片内容：标题、副标题和数量文本
 */
class RecommendCardContent(
    private val useTitle: Boolean,
    private val headline: String,
    private val fallbackTitle: String,
    private val quizzes: List<Any?>,
    private val onClick: c0.V<Any?>,
) : Function3<y_2, p_2, Int, Unit> {
    /**
     * Compose lambda body for the recommendation card; the flags bitmask tells whether the
     * caller's inputs changed.
     */
    override fun invoke(scope: y_2, composer: p_2, flags: Int) {
        // Work is skipped only when flags masked with 17 equal 16 and the composer reports it may
        // skip; otherwise the content is emitted again.
        if ((flags and 17) != 16 || !composer.x()) {
            val typography = H2_2.a
            val headlineStyle = (composer.k(typography) as G2_2).h
            // With a title the headline is limited to one line; without one it may wrap to two.
            val maxLines = if (useTitle) 1 else 2

            // When useTitle is set, the literal "title" is shown rather than fallbackTitle.
            val titleText = if (useTitle) "title" else fallbackTitle

            y2_2.b(
                headline,
                c4.t_2.P(androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0f, 0f, 0f, 4f, 7), useTitle),
                0L, 0L, null, 0L, null, null, 0L, 2,
                false, maxLines, 0, null,
                headlineStyle,
                composer,
                0, 48, 55292,
            )
            android.support.v4.media.session.b.v(
                titleText,
                c4.t_2.P(androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0f, 0f, 0f, 4f, 7), useTitle),
                null,
                0L,
                w0.v_2.b(0.56f, (composer.k(Y_2.a) as W).q),
                android.support.v4.media.session.b.V(composer.k(Y_2.a) as W, 6),
                0,
                2,
                composer,
                12582912,
                76,
            )
            // The plural form and the inserted number both come from quizzes.size, so an empty
            // list yields the zero form with 0.
            val countText = v2.c_2.E(
                R.plurals.quiz_recommendation_panel_open_collection_action_detail_plural,
                quizzes.size,
                arrayOf(quizzes.size),
                composer
            )
            val countStyle = (composer.k(typography) as G2_2).l
            val countColor = w0.v_2.b(0.72f, (composer.k(Y_2.a) as W).q)
            // This group must be closed by composer.p(false) whatever path runs, or the slot table
            // goes out of balance.
            composer.Q(5004770)
            var remembered = composer.G()
            // The callback is created once, on first composition, and is then reused; a later
            // change to onClick does not replace it.
            if (remembered == c0.l_2.a) {
                remembered = StateSetter(onClick, 0)
                composer.a0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutCallback = remembered as (Any?) -> Unit
            composer.p(false)
            y2_2.b(
                countText,
                c4.t_2.P(p0.l_2.a, useTitle),
                countColor,
                0L, null, 0L, null, null, 0L, 2,
                false, 0, 0,
                layoutCallback,
                countStyle,
                composer,
                0, 196656, 30712,
            )
        } else {
            // Skipping composition keeps the content emitted last time.
            composer.K()
        }
    }
}
