package app.callbacks

import Z.D0_2
import Z.y2_2

import com.zalvovik.testapp.R

import w0.V

@Suppress("RedundantLambdaArrow")
class ButtonIconLambda(private val id: Int) : zc.f_2 {
    /**
     * Id 0 draws the loading label and any other id draws the notifications icon.
     */
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? = when (id) {
        0 -> {
            val composer = p2 as c0.p_2
            val changed = p3 as Int

            // Skips drawing when inputs are unchanged and the composer allows skipping.
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                y2_2.b(
                    v2.c_2.Q(R.string.quiz_loading, composer),
                    null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    null, composer, 0, 3120, 120830
                )
            }

            Unit
        }
        else -> {
            val composer = p2 as c0.p_2
            val changed = p3 as Int

            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                // Build and cache the filled notifications icon on first use
                var notifications = G0.c_2.b_2
                // The vector is built once and kept in a shared static field, so later calls and
                // other instances reuse the same image.
                if (notifications == null) {
                    val builder = C0.e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = V(w0.v_2.b)
                    // The path draws a 24 by 24 bell: the clapper at the bottom first, then the
                    // body with its top knob and base bar.
                    val path = C0.g_2(0)
                    path.k(12.0f, 22.0f)
                    path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.h(-4.0f)
                    path.f(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.d()
                    path.k(18.0f, 16.0f)
                    path.o(-5.0f)
                    path.f(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                    path.i(13.5f, 4.0f)
                    path.f(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.m(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.o(0.68f)
                    path.e(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.o(5.0f)
                    path.j(-2.0f, 2.0f)
                    path.o(1.0f)
                    path.h(16.0f)
                    path.o(-1.0f)
                    path.j(-2.0f, -2.0f)
                    path.d()
                    C0.e_2.a(builder, path.b, fill)
                    notifications = builder.b()
                    G0.c_2.b_2 = notifications
                }
                // The empty content description leaves the icon without a spoken label.
                D0_2.b(notifications, "", null, 0L, composer, 48, 12)
            }

            Unit
        }
    }

    /**
     * One shared instance for each id, so callers never allocate these lambdas.
     */
    companion object {
        @JvmField
        val label = ButtonIconLambda(0)

        @JvmField
        val notificationIcon = ButtonIconLambda(1)
    }
}
