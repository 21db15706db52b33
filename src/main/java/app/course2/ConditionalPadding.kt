package app.course2

/**
 * The incoming modifier is ignored, and a fresh modifier with 8 dp top padding is returned in its
 * place.
 */
object ConditionalPadding : zc.c_2 {

    override fun invoke(modifier: Any?): Any {
        modifier as p0.o_2
        return androidx.compose.foundation.layout.a_2.l(p0.l_2.a, 0.0f, 8f, 1)
    }
}
