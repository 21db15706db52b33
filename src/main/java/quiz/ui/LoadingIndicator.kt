package quiz.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The quiz screens' loading state: b.c's spinner centred in the space it is given. */
@Composable
internal fun LoadingIndicator() = android.support.v4.media.session.b.c(0, currentComposer)
