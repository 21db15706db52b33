/*
 * Adapts calls that carry a composer, change flags and a defaults bitmask into ordinary Material 3
 * composable calls. Each bridge enters the composition through compose. Most of them pick between
 * a given argument and the library default by testing a mask bit. Colours arrive as packed Longs
 * and are rebuilt by the private color helper. Two static composition locals supply app text
 * colours and typography, with fallback values when no provider sets them.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.compose

// Bridges from explicit-composer code to the Material 3 composables. Colours travel packed in a
// Long (Color.value); a set bit in defaults means "use the library default" for that argument.

private fun color(packed: Long): Color = Color(packed.toULong())

/** Text colours of the app's surfaces, packed. */
data class AppColors(
    val onSurface: Long = Color(0xFF1D1B20).value.toLong(),
    val onSurfaceVariant: Long = Color(0xFF49454F).value.toLong(),
)

object ColorLocals {
    // A change to a provided value recomposes the whole subtree below the provider. With no
    // provider, AppColors() is used.
    val LocalAppColors = staticCompositionLocalOf { AppColors() }
}

object TypographyLocals {
    /**
     * With no provider, the Material 3 baseline Typography() applies.
     */
    val LocalTypography = staticCompositionLocalOf { Typography() }
}

object Texts {
    /** Material 3 Text; of the styling arguments only color (bit 2) and style (bit 16) are used. */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        fontWeight: Any?, textDecoration: Any?, lineHeight: Long, textAlign: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.compose {
            // Example: defaults 0x10004 sets the masks 4 and 0x10000, so the colour becomes
            // Color.Unspecified and the style becomes LocalTextStyle.current. A null modifier or
            // style falls back the same way, even when its bit is clear.
            Text(
                text,
                if (defaults and 2 == 0 && modifier != null) modifier else Modifier,
                color = if (defaults and 4 == 0) color(color) else Color.Unspecified,
                style = if (defaults and 0x10000 == 0 && style != null) style else LocalTextStyle.current,
            )
        }
    }
}

object ButtonDefaults {
    /** Text button colours with the given content colour (bit 1 clear). */
    fun textButtonColors(containerColor: Long, contentColor: Long, composer: Composer, defaults: Int): ButtonColors =
        composer.compose {
            // When mask 2 is set, both colours come from the library; when it is clear, only the
            // content colour is taken.
            if (defaults and 2 == 0) androidx.compose.material3.ButtonDefaults.textButtonColors(contentColor = color(contentColor))
            else androidx.compose.material3.ButtonDefaults.textButtonColors()
        }
}

object Buttons {
    /** Material 3 TextButton; enabled (bit 2), colors (bit 4) and contentPadding (bit 7) when given. */
    @Suppress("UNCHECKED_CAST")
    fun textButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors?,
        elevation: Any?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            // A set mask 4 forces enabled to true: defaults 4 with enabled false still gives an
            // enabled button. Mask 0x80 or a null padding selects TextButtonContentPadding. The
            // content lambda receives the button's RowScope.
            TextButton(
                { onClick() },
                modifier ?: Modifier,
                enabled = defaults and 4 != 0 || enabled,
                colors = colors ?: androidx.compose.material3.ButtonDefaults.textButtonColors(),
                contentPadding = if (defaults and 0x80 == 0 && contentPadding != null) contentPadding
                else androidx.compose.material3.ButtonDefaults.TextButtonContentPadding,
                content = { (content as ComposableLambda)(this, currentComposer, 0) },
            )
        }
    }
}

object MaterialComponents {
    /** Material 3 SnackbarHost of [hostState]. */
    @JvmStatic
    fun snackbarHost(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int, defaults: Int) {
        // With no snackbar slot passed, each message is drawn by the host's default Snackbar.
        composer.compose { SnackbarHost(hostState, modifier ?: Modifier) }
    }
}

object BottomSheets {
    /** Material 3 ModalBottomSheet with the given state, elevation, drag handle and insets. */
    @Suppress("UNCHECKED_CAST")
    fun modalBottomSheet(
        onDismissRequest: () -> Any?, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float,
        shape: Any?, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long,
        dragHandle: Any?, contentWindowInsets: Any?, properties: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            // tonalElevation is read as dp. A null dragHandle is passed on as null, so no handle
            // is shown. Null insets fall back to BottomSheetDefaults.windowInsets.
            ModalBottomSheet(
                { onDismissRequest() },
                modifier ?: Modifier,
                sheetState = sheetState,
                tonalElevation = tonalElevation.dp,
                dragHandle = dragHandle as (@Composable () -> Unit)?,
                contentWindowInsets = (contentWindowInsets as (@Composable () -> WindowInsets)?)
                    ?: @Composable { BottomSheetDefaults.windowInsets },
                content = { (content as ComposableLambda)(this, currentComposer, 0) },
            )
        }
    }
}

object TopAppBars {
    /** Material 3 TopAppBar with the given title, navigation icon, actions and scroll behaviour. */
    @Suppress("UNCHECKED_CAST")
    fun topAppBar(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: Any?, colors: Any?, scrollBehavior: TopAppBarScrollBehavior?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            // title must be a ComposableLambda or the cast throws. A null navigationIcon or
            // actions leaves its slot empty through the safe call, and actions receives the bar's
            // RowScope.
            TopAppBar(
                title = { (title as ComposableLambda)(currentComposer, 0) },
                modifier = modifier ?: Modifier,
                navigationIcon = { (navigationIcon as ComposableLambda?)?.invoke(currentComposer, 0) },
                actions = { (actions as ComposableLambda?)?.invoke(this, currentComposer, 0) },
                scrollBehavior = scrollBehavior,
            )
        }
    }
}
