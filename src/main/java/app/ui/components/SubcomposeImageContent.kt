/*
 * Holds composable slot lambdas for a Coil SubcomposeAsyncImage. The error and fallback slots draw
 * only an empty full-size box. The loading slot covers the area with a circular placeholder that
 * shimmers.
 */
package app.ui.components

import com.google.accompanist.placeholder.placeholder
import androidx.compose.material3.MaterialTheme
import com.google.accompanist.placeholder.material.shimmer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter.State.Error
import coil.compose.AsyncImagePainter.State.Loading
import coil.compose.SubcomposeAsyncImageScope

internal object SubcomposeImageContent {
    /**
     * Takes the Error state but ignores it, so a failed load leaves a blank area at full size.
     */
    val Empty: @Composable SubcomposeAsyncImageScope.(Error) -> Unit = {
        Box(Modifier.fillMaxSize())
    }

    // Fills the area with a placeholder tinted by the scheme colour at 10% alpha.
    val Placeholder: @Composable SubcomposeAsyncImageScope.(Loading) -> Unit = {
        Box(
            Modifier.fillMaxSize().placeholder(true,
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                    androidx.compose.foundation.shape.CircleShape,
                    com.google.accompanist.placeholder.PlaceholderHighlight.shimmer(),
            ),
        )
    }

    /**
     * Has the same Loading type as Placeholder, but draws only an empty box with no placeholder
     * effect.
     */
    val Fallback: @Composable SubcomposeAsyncImageScope.(Loading) -> Unit = {
        Box(Modifier.fillMaxSize())
    }
}
