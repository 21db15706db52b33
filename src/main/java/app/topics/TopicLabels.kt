package app.topics

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.compose.compose
import app.config4.ClientClassConfig

/** Labels of the topics of a class config. */
object TopicLabels {

    /** The topic [key] as a header: its name from [config]'s feature data when set, else the key. */
    fun topicHeader(
        config: ClientClassConfig?, key: String, modifier: Modifier, bold: Boolean, color: Long, style: Any?,
        fontSize: Long, lineHeight: Long, icon: Any?, alignment: Alignment.Vertical,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val name = (config?.data?.get(key)?.get("name") as? kotlinx.serialization.json.JsonPrimitive)?.content ?: key
        composer.compose {
            Row(modifier, verticalAlignment = alignment) {
                Text(name, style = MaterialTheme.typography.bodyMedium, fontWeight = if (bold) FontWeight.SemiBold else null)
            }
        }
    }
}
