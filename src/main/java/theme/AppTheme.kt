@file:JvmName("ThemeComposables")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.compose.compose

/**
 * The app's own colours, read beside MaterialTheme's colour scheme.
 */
@Immutable
data class AppColors(
    val primary: Color = Color(0xFF1565C0),
    val iconTint: Color = Color(0xFF757575),
    val correct: Color = Color(0xFF2E7D32),
    val incorrect: Color = Color(0xFFC62828),
    val success: Color = Color(0xFF2E7D32),
    val warning: Color = Color(0xFFF9A825),
    val error: Color = Color(0xFFC62828),
    val complete: Color = Color(0xFF2E7D32),
    val inProgress: Color = Color(0xFFF9A825),
    val progressBackground: Color = Color(0x1F000000),
    val progressDefault: Color = Color(0xFF9E9E9E),
) {
    // Nothing done yet keeps the default colour; a finished total is complete, else in progress.
    fun progressColor(value: Int, current: Int, total: Int, percent: Int): Color = when {
        current == 0 -> progressDefault
        current >= total -> complete
        else -> inProgress
    }
}

val LocalAppColors = staticCompositionLocalOf { AppColors() }

object AppTheme {
    val defaultColors = AppColors()

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    // The same colours for code that holds its Composer explicitly.
    fun colors(composer: Composer): AppColors = composer.compose<AppColors> { colors }
}

/**
 * MaterialTheme with the app's colours provided; darkTheme picks Material's dark scheme.
 */
@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalAppColors provides AppTheme.defaultColors, content = content)
    }
}

@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors

fun appColors(composer: Composer): AppColors = AppTheme.colors(composer)

// AppTheme as the Java screens call it: their changed bits, composer, content lambda and darkTheme.
fun AppTheme(changed: Int, composer: Composer, content: Function2<Composer, Int, Any?>, darkTheme: Boolean) {
    composer.compose { AppTheme(darkTheme) { content(androidx.compose.runtime.currentComposer, 0) } }
}
