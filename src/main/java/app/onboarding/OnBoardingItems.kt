/*
 * Adds the intro page to a lazy list as one item. The item reads the onboarding page from the
 * resource state's Result, and once an OnBoardingPage is there it draws a top spacer, an optional
 * full-width image, the title and one text per content line. Because the state is read inside the
 * item, that item recomposes when the resource changes.
 */
package app.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config4.OnBoardingPage
import app.result.Result
import app.result.dataOrNull
import coil.compose.AsyncImage

/**
 * The intro page: the onboarding page in onBoardingPageResource (image, title and its content
 * lines); nothing while it loads.
 */
fun LazyListScope.onBoardingItems(
    contentPadding: Dp,
    premiumState: State<Boolean>,
    onBoardingPageResource: State<Any?>,
    state: OnBoardingState,
) {
    item {
        // Data of any type other than OnBoardingPage also becomes null here, so the item draws
        // nothing.
        val data = (onBoardingPageResource.value as Result<*>?).dataOrNull() as? OnBoardingPage
        if (data != null) {
            Spacer(Modifier.height(contentPadding))
            // An empty image URL skips the image, so the title sits right below the spacer.
            if (data.imgUrl.isNotEmpty()) {
                AsyncImage(data.imgUrl, null, Modifier.fillMaxWidth())
            }
            Text(data.title, Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
            data.content.forEach { line ->
                Text(line, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
