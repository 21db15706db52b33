/*
 * Compose Density that keeps density and fontScale as given and routes sp/dp conversion through
 * the supplied FontScaleConverter.
 */
package app.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {

    override fun TextUnit.toDp(): Dp {
        // Non-sp units such as em fail with IllegalStateException, since the converter only maps
        // sp values.
        if (!isSp) {
            error("Only Sp can convert to Px")
        }

        return Dp(converter.convertSpToDp(value))
    }

    override fun Dp.toSp(): TextUnit {
        return TextUnit(converter.convertDpToSp(value), TextUnitType.Sp)
    }
}
