package app.analytics

import c0.P_2
import com.zalvovik.testapp.data.AndroidUpdateInfo
import com.zalvovik.testapp.data.GooglePlayProductInfo
import com.zalvovik.testapp.data.SaleRemoteSetup
import com.zalvovik.testapp.data.ShopRemoteSetup
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import hd.C_2
import quiz.ui.QuizCustomizationFilter
import util.collections.A_2
import app.config4.Q_2

/**
 * Supplies an initial value or performs a simple action, selected by [kind].
 */
class SetupProvider(@JvmField val kind: Int) : () -> Any {
    /**
     * Any kind outside 0 to 28 falls to the else branch, which rebuilds a configuration rather
     * than returning a fixed value.
     */
    override fun invoke(): Any {
        when (kind) {
        0 -> {
            ib.a_2.a("salescreen_cancel_checkout").c()
            return Unit
        }

        1 -> {
            return D4.r_2()
        }

        2 -> {
            return D4.s_2()
        }

        3 -> {
            val list = ArrayList<Any>()
            // The entries are only checked; none of them is added to the result
            for (entry in H4.c_2.b_2.entries) {
                // A value of any other type makes this cast throw, so one bad entry fails the
                // whole call even though the result is always empty.
                entry.value as x5.c_2
            }
            return A_2.l0(list)
        }

        4 -> {
            return Unit
        }

        5 -> {
            return c0.d_2.M(false, P_2.f)
        }

        6 -> {
            return ""
        }

        7 -> {
            return c0.d_2.M(null, P_2.f)
        }

        8 -> {
            return AndroidUpdateInfo.a()
        }

        9 -> {
            return GooglePlayProductInfo.a()
        }

        10 -> {
            return GooglePlayProductInfo.Remote.b()
        }

        11 -> {
            return SaleRemoteSetup.a()
        }

        12 -> {
            return ShopRemoteSetup.a()
        }

        13 -> {
            return c0.d_2.M(MisaToScreenParameters(null, ""), P_2.f)
        }

        14 -> {
            return c0.d_2.M(false, P_2.f)
        }

        15 -> {
            return c0.d_2.M(false, P_2.f)
        }

        16 -> {
            return c0.d_2.M(null, P_2.f)
        }

        17 -> {
            return c0.d_2.M(emptyList<Any>(), P_2.f)
        }

        18 -> {
            return c0.d_2.M(null, P_2.f)
        }

        19 -> {
            return c0.d_2.M(false, P_2.f)
        }

        20 -> {
            return c0.d_2.M(false, P_2.f)
        }

        21 -> {
            return C_2.b
        }

        22 -> {
            return hd.v_2.b
        }

        23 -> {
            return hd.s_2.b
        }

        24 -> {
            return hd.z_2.b
        }

        25 -> {
            return hd.g_2.b
        }

        26 -> {
            return c0.d_2.M(
                QuizParameters("", Q_2.Quiz, "", va.j_2.Quiz, "", null, 80.0, "", null, emptyList(), emptyList()),
                P_2.f
            )
        }

        27 -> {
            return c0.d_2.M(
                QuizResultParameters("", "", Q_2.Quiz, "", va.j_2.Quiz, 80.0, null, 0, 0),
                P_2.f
            )
        }

        28 -> {
            // Every constant of QuizCustomizationFilter is handed over under this fixed name
            // string, whatever package the enum lives in.
            return gd.d_2(gd.w_2("com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationFilter", QuizCustomizationFilter.values()))
        }

        else -> {
            val from = hd.c_2.d
            val current = from.a
            val discriminatorMode = current.g
            val indent = current.c
            // Any indent other than exactly four spaces is rejected with IllegalArgumentException
            // before a new configuration is built.
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            // Keeps current.b, e, f, the indent and the discriminator mode from hd.c_2.d, and
            // passes true for the first and fourth arguments.
            val configuration = hd.i_2(true, current.b, indent, true, current.e, current.f, discriminatorMode)
            return hd.q_2(configuration, from.b)
        }
    }
    }
}
