/*
 * Compose content lambda that draws the filled close icon with the content description "close".
 * The icon is tinted with the current theme's onSurface color at 0.4 alpha, read through the
 * LocalColorScheme composition local. It is shared as a single INSTANCE.
 */
package app.home.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class CloseIconContent implements kotlin.jvm.functions.Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd() runs and nothing is
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The color scheme comes from composer.consume, so the tint follows whichever scheme
            // is provided higher in the composition.
            material.Icons.INSTANCE.icon(CloseKt.getClose(Icons.Filled.INSTANCE), "close", null, graphics.ColorUtils.INSTANCE.withAlpha(0.4f, material.ColorSchemes.INSTANCE.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()))), composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
