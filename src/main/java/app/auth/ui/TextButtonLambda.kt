package app.auth.ui

import H.q0_2
import Z.G2_2
import Z.H2_2
import Z.y2_2

/** Text button labels; [arity] selects which label is drawn. */
class TextButtonLambda(val arity: Int) : Function3<q0_2, c0.p_2, Int, Unit> {
    override fun invoke(
        scope: q0_2,
        composer: c0.p_2,
        changed: Int,
    ) {
        when (arity) {
            0 -> {
                // Recomposition is skipped when nothing changed and the composer allows it.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    y2_2.b(
                        v2.c_2.Q(2132017460, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Unlike the primary label, this one takes a text style from the theme.
                    y2_2.b(
                        v2.c_2.Q(2132017234, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(H2_2.a) as G2_2).l, composer, 0, 0, 65534,
                    )
                }
            }
        }
    }

    /**
     * Shared instances let both buttons reuse a single lambda each rather than allocating per
     * composition.
     */
    companion object {
        @JvmField
        val primaryButton = TextButtonLambda(0)

        @JvmField
        val secondaryButton = TextButtonLambda(1)
    }
}
