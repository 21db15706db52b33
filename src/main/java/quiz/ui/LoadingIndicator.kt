package quiz.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The quiz screens' loading state: b.FullScreenLoading's spinner centred in the space it is given. */
@Composable
internal fun LoadingIndicator() = android.support.v4.media.session.b.FullScreenLoading(0, currentComposer)
