package shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.content.Image
import app.content.Sign
import app.purchase.ui.ListLayoutSpec
import app.result.Result
import app.result.dataOrNull
import coil.compose.AsyncImage
import com.zalvovik.testapp.R

/**
 * A sign's row of the signs list (the content of ItemListContent's surface): the sign's first image
 * at the list layout's size, its title and, while the sign is not open to the user ([openState]
 * false), the lock; every row but the last of its category has a divider under it.
 */
class ItemContent(
    private val sign: Sign,
    private val openState: State<*>,
    private val isLast: Boolean,
    private val layoutSpec: ListLayoutSpec,
    private val imagesState: State<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.compose {
            Column {
                Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The content's images, as the sign page reads them.
                    val images = imagesState.value.let { if (it is Result<*>) it.dataOrNull() else it } as Map<*, *>?
                    val image = sign.imageDetails.firstOrNull()?.let { images?.get(it) } as Image?
                    if (image != null) {
                        AsyncImage(
                            image.imageUrl, null,
                            Modifier.width(layoutSpec.imageWidth.dp).height(layoutSpec.imageHeight.dp).clip(MaterialTheme.shapes.extraSmall),
                        )
                        Spacer(Modifier.width(16.dp))
                    }
                    Text(sign.title, Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
                    if (openState.value != true) {
                        Icon(
                            painterResource(R.drawable.ic_lock), "lock", Modifier.padding(start = 16.dp),
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                        )
                    }
                }
                if (!isLast) {
                    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 1.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
                }
            }
        }
    }
}
