package app.callbacks

import H.n0_2

import X0.H_2

import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.W
import Z.Y_2
import Z.y2_2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.zalvovik.testapp.R

import w0.N_2

@Suppress("RedundantLambdaArrow")
class AppIconRowLambda(private val id: Int) : zc.e_2 {
    /**
     * Id 0 draws the app row with its icon, name, description and settings label; any other id
     * draws the tinted trailing icon.
     */
    operator override fun invoke(p1: Any, p2: Any): Any = when (id) {
        0 -> {
            val composer = p1 as c0.p_2
            val changed = p2 as Int

            if ((changed and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val verticalAlignment = p0.b.y
                val modifierRoot = p0.l_2.a
                val padding = 8f
                val rowModifier = androidx.compose.foundation.layout.a_2.k(modifierRoot, padding, padding)
                val rowMeasurePolicy = n0_2.b(H.k.a, verticalAlignment, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = p0.a_2.c(composer, rowModifier)
                val rowConstructor = O0.j_2.b
                composer.U()
                // When inserting, a new layout node is created; otherwise the existing node is
                // reused and only its properties are updated.
                if (composer.O) {
                    composer.l(rowConstructor)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, rowMeasurePolicy, O0.j_2.f)
                c0.d_2.T(composer, rowLocals, O0.j_2.e)
                val rowSetHash = O0.j_2.g
                // The composite hash is written only on insert or when it differs from the
                // remembered one, which avoids needless node updates.
                if (composer.O || composer.G() != rowHash) {
                    A.a_2.t(rowHash, composer, rowHash, rowSetHash)
                }
                c0.d_2.T(composer, rowMaterialized, O0.j_2.d)
                composer.Q(125220632)

                val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                val packageManager = context.packageManager
                val packageName = context.packageName
                composer.Q(1849434622)
                var cachedIcon = composer.G()
                val empty = c0.l_2.a
                // The icon is loaded from the package manager once and cached in composition; a
                // load failure caches null so it is not retried on recomposition.
                if (cachedIcon == empty) {
                    cachedIcon = try {
                        // Get the application's icon drawable
                        packageManager.getApplicationIcon(packageName)
                    } catch (e: Exception) {
                        pd.a_2.a.q(arrayOf<Any?>())
                        pd.a_2.a.h()
                        null
                    }
                    composer.a0(cachedIcon)
                }
                val drawable = cachedIcon as Drawable?
                composer.p(false)
                composer.R(1756822313)
                composer.R(-1791785024)
                val drawableChanged = composer.f(drawable)
                var painter = composer.G()
                // The painter is rebuilt only when the drawable changes; null gives a fallback
                // painter and a plain color drawable becomes a solid color painter.
                if (drawableChanged || painter == empty) {
                    painter = if (drawable == null) {
                        e6.d_2.f
                    } else if (drawable is ColorDrawable) {
                        B0.b(N_2.c(drawable.color))
                    } else {
                        // mutate keeps state changes made through the painter from affecting other
                        // users of the same drawable.
                        e6.a_2(drawable.mutate())
                    }
                    composer.a0(painter)
                }
                val iconPainter = painter as B0.c_2
                d1.j_2.t(composer, false, false, false)
                android.support.v4.media.session.b.k(
                    iconPainter, "",
                    androidx.compose.foundation.layout.d_2.k(
                        androidx.compose.foundation.layout.a_2.n(modifierRoot, 0.0f, 0.0f, padding, 0.0f, 11), 40f
                    ),
                    null, null, 0.0f, composer, 432, 120
                )

                // Weight must be positive; the constant 1.0 always passes.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // The text column takes the remaining width after the 40 dp icon and its 8 dp end
                // padding.
                val columnWeight = LayoutWeightElement(1.0f, true)
                val columnMeasurePolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = p0.a_2.c(composer, columnWeight)
                val nodeConstructor = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = O0.j_2.f
                c0.d_2.T(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocals = O0.j_2.e
                c0.d_2.T(composer, columnLocals, setLocals)
                val setCompositeHash = O0.j_2.g
                if (composer.O || composer.G() != columnHash) {
                    A.a_2.t(columnHash, composer, columnHash, setCompositeHash)
                }
                val setModifier = O0.j_2.d
                c0.d_2.T(composer, columnMaterialized, setModifier)

                val spacing = 4f
                val titleRowModifier = androidx.compose.foundation.layout.a_2.n(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
                val titleRowMeasurePolicy = n0_2.b(H.k.a, p0.b.x, composer, 0)
                val titleRowHash = composer.P
                val titleRowLocals = composer.m()
                val titleRowMaterialized = p0.a_2.c(composer, titleRowModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, titleRowMeasurePolicy, setMeasurePolicy)
                c0.d_2.T(composer, titleRowLocals, setLocals)
                if (composer.O || composer.G() != titleRowHash) {
                    A.a_2.t(titleRowHash, composer, titleRowHash, setCompositeHash)
                }
                c0.d_2.T(composer, titleRowMaterialized, setModifier)

                val title = v2.c_2.Q(R.string.app_name, composer)
                val typography = H2_2.a
                val titleStyle = (composer.k(typography) as G2_2).o
                y2_2.b(
                    title,
                    androidx.compose.foundation.layout.a_2.n(modifierRoot, 0.0f, 0.0f, spacing, 0.0f, 11),
                    0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 48, 3120, 55292
                )

                val description = v2.c_2.Q(R.string.app_description, composer)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val descriptionWeight = LayoutWeightElement(1.0f, true)
                // The description uses the base text style at 13 sp.
                val descriptionStyle = H_2.a(
                    (composer.k(typography) as G2_2).l, 0L, B5.m_2.A(13), null, null, 0L, 0L, null, null, 16777213
                )
                // Description text is drawn at 56% alpha of the theme color so it reads as
                // secondary to the title.
                y2_2.b(
                    description,
                    descriptionWeight,
                    w0.v_2.b(0.56f, (composer.k(Y_2.a) as W).q),
                    0L, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                    descriptionStyle, composer, 0, 432, 59384
                )

                // Closes the title row so the settings label below is placed under it inside the
                // column.
                composer.p(true)

                y2_2.b(
                    v2.c_2.Q(R.string.settings, composer),
                    null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                    (composer.k(typography) as G2_2).l, composer, 0, 3120, 55294
                )

                // These two calls close the column and then the outer row, in the reverse order of
                // opening.
                composer.p(true)
                composer.p(true)
            }

            Unit
        }
        else -> {
            val composer = p1 as c0.p_2
            val changed = p2 as Int

            if ((changed and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                D0_2.b(
                    nc.A_2.z(),
                    "",
                    null,
                    w0.v_2.b(0.56f, (composer.k(Y_2.a) as W).q),
                    composer,
                    48,
                    4
                )
            }

            Unit
        }
    }

    companion object {
        @JvmField
        val appIconRow = AppIconRowLambda(0)

        @JvmField
        val trailingIcon = AppIconRowLambda(1)
    }
}
