package app.purchase.ui

import H.q0_2
import Z.D0_2
import Z.y2_2
import content.ContentEntry

class LockedButtonContent(val isPremiumUser: Boolean, val contentResource: ContentEntry?, val id: Int) : (q0_2, c0.p_2, Int) -> Unit
{
    override fun invoke(scope: q0_2, composer: c0.p_2, changed: Int) {
        when (id) {
            0 -> {
                    // Skipping needs bit 16 set and bit 1 clear in changed, plus the composer's
                    // permission to skip.
                    if ((changed and 0x11) == 16 && composer.x())
                    {
                        composer.K()
                    } else {
                        composer.Q(-639013525)
                        // Locked content shows a lock icon before the label
                        if (!isPremiumUser && contentResource != null)
                        {
                            D0_2.a(h8.b.e0(2131231052, 6, composer), "lock", null, 0L, composer, 48, 12)
                            // An 8f gap keeps the lock icon apart from the label text.
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(p0.l_2.a, 8f))
                        }
                        composer.p(false)
                        y2_2.b(v2.c_2.Q(2132017232, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070)
                    }
                }
            else -> {
                    if ((changed and 0x11) == 16 && composer.x())
                    {
                        composer.K()
                    } else {
                        composer.Q(1658001582)
                        if (!isPremiumUser && contentResource != null)
                        {
                            D0_2.a(h8.b.e0(2131231052, 6, composer), "lock", null, 0L, composer, 48, 12)
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(p0.l_2.a, 8f))
                        }
                        composer.p(false)
                        y2_2.b(v2.c_2.Q(2132017225, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070)
                    }
                }
        }
    }
}
