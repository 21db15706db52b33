package app.firebase.decode

import H.q0_2
import Z.D0_2
import Z.J1_2
import Z.K1_2
import Z.u1_2
import Z.y2_2
import c0.p_2

/**
 * 按钮内容与修饰符的几种变体，由 variant 选择
 */
class LockedButtonContent(
    private val variant: Int,
    private val isUnlocked: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments are untyped, so each branch casts them itself; variant 1 returns a modifier,
     * and every other variant returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as q0_2
                val composer = p2 as p_2
                val flags = (p3 as Number).toInt()
                // Same skip rule as the other content lambdas: flags masked with 17 equal to 16
                // plus a skippable composer.
                if ((flags and 17) != 16 || !composer.x()) {
                    // When isUnlocked is set, a 24dp progress indicator with a 2f stroke is drawn;
                    // otherwise the awaiting-evaluation text is shown.
                    if (isUnlocked) {
                        // Each branch opens its own group with a distinct key, and it has to be
                        // closed before leaving the branch.
                        composer.Q(2013101381)
                        val color = (composer.k(Z.Y_2.a) as Z.W).i
                        u1_2.b(
                            androidx.compose.foundation.layout.d_2.k(p0.l_2.a, 24f),
                            color,
                            2f,
                            0L,
                            0,
                            composer,
                            390,
                            24
                        )
                        composer.p(false)
                    } else {
                        composer.Q(2013390921)
                        val str = v2.c_2.Q(R.string.quiz_qna_submitted_feedback_awaiting_evaluation, composer)
                        y2_2.b(
                            str, null,
                            0L, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0,
                            null, null, composer, 0, 0,
                            131070,
                        )
                        composer.p(false)
                    }
                } else {
                    composer.K()
                }
                return Unit
            }
            // Modifier variant: p1 is the incoming modifier, and the flags value is read but
            // ignored.
            1 -> {
                val modifier = p1 as p0.o_2
                val composer = p2 as p_2
                (p3 as Number).toInt()
                // The two groups opened here are closed separately, the inner one straight after
                // reading the background color.
                composer.Q(1200433356)
                composer.Q(-1729746752)
                val colors = Z.Y_2.a
                // Background at 10% alpha of the theme color q; the highlight is 50% alpha of
                // color p.
                val intColor = w0.v_2.b(0.1f, (composer.k(colors) as Z.W).q)
                composer.p(false)
                val shape = (composer.k(K1_2.a) as J1_2).b
                val highlightColor = w0.v_2.b(0.5f, (composer.k(colors) as Z.W).p)
                val value = h6.b.a.getValue() as B.I_2
                val highlight = h6.f_2(highlightColor, value)
                // isUnlocked is passed in the enabled-like position of this modifier builder.
                val mod = G0.c_2.G(modifier, isUnlocked, intColor, shape, highlight, 48)
                composer.p(false)
                return mod
            }
            2 -> {
                val scope = p1 as q0_2
                val composer = p2 as p_2
                val flags = (p3 as Number).toInt()
                // The check is written inverted here but matches the skip rule in the other
                // branches.
                if ((flags and 17) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-345347364)
                    // The lock icon and its 8dp gap appear only while locked; the label below is
                    // always shown.
                    if (!isUnlocked) {
                        val painter = h8.b.e0(2131231052, 6, composer)
                        D0_2.a(
                            painter,
                            "lock",
                            null,
                            0L,
                            composer,
                            48,
                            12
                        )
                        H.c_2.b(
                            composer,
                            androidx.compose.foundation.layout.d_2.o(p0.l_2.a, 8f)
                        )
                    }
                    composer.p(false)
                    // Variants 2 and 3 differ only in group key and label resource.
                    val strLock = v2.c_2.Q(2132017232, composer)
                    y2_2.b(
                        strLock,
                        null,
                        0L, 0L,
                        null, 0L, null, null,
                        0L, 0,
                        false, 0,
                        0, null,
                        null, composer, 0, 0,
                        131070,
                    )
                }
                return Unit
            }
            3 -> {
                val scope = p1 as q0_2
                val composer = p2 as p_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1169109790)
                    if (!isUnlocked) {
                        val painter = h8.b.e0(2131231052, 6, composer)
                        D0_2.a(
                            painter,
                            "lock",
                            null,
                            0L,
                            composer,
                            48,
                            12
                        )
                        H.c_2.b(
                            composer,
                            androidx.compose.foundation.layout.d_2.o(p0.l_2.a, 8f)
                        )
                    }
                    composer.p(false)
                    val strLock = v2.c_2.Q(2132017225, composer)
                    y2_2.b(
                        strLock,
                        null,
                        0L, 0L,
                        null, 0L, null, null,
                        0L, 0,
                        false, 0,
                        0, null,
                        null, composer, 0, 0,
                        131070,
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as q0_2
                val composer = p2 as p_2
                val flags = (p3 as Number).toInt()
                // In the default variant, unlocked shows an icon labelled with the URL title and
                // locked shows the lock icon; both are followed by the 8dp gap and the label.
                if ((flags and 17) != 16 || !composer.x()) {
                    if (isUnlocked) {
                        composer.Q(1594004730)
                        D0_2.b(
                            H8.u0_2.r(),
                            v2.c_2.Q(R.string.resources_web_url_title, composer),
                            null,
                            0L,
                            composer,
                            0, 12
                        )
                        composer.p(false)
                    } else {
                        composer.Q(1594129164)
                        D0_2.a(
                            h8.b.e0(2131231052, 6, composer),
                            "lock",
                            null,
                            0L,
                            composer,
                            48, 12
                        )
                        composer.p(false)
                    }
                    H.c_2.b(
                        composer,
                        androidx.compose.foundation.layout.d_2.o(p0.l_2.a, 8f)
                    )
                    val strUnlock = v2.c_2.Q(R.string.resources_web_url_title, composer)
                    y2_2.b(
                        strUnlock, null,
                        0L, 0L, null,
                        0L, null, null, 0L, 0,
                        false, 0,
                        0, null, null,
                        composer, 0, 0,
                        131070
                    )
                } else {
                    composer.K()
                }
                return Unit
            }
        }
    }
}
