// ItemRow of ButtonComposables: only ComposableLambdaList's subtitleLambda (in
// ComposableLambdaListParts) wraps it, and nothing reads that; SectionContent stands nowhere. Moved
// here verbatim, kept out of the build.
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ButtonComposablesParts {
    @Composable
    fun ItemRow() {
        Column(modifier = Modifier.fillMaxWidth(), content = { SectionContent.showSection(false, 2, null, 0f) })
    }
}
