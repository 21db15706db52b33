/*
 * Serializable home card record; the id is read from the "_id" key, and every field has a default,
 * so absent keys still decode.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.config.ClassPlatformConfig.HomeCard")
data class HomeCard(
    @SerialName("_id")
    val id: String = "",
    val fixed: Boolean = false,
    val title: String = "",
    val description: String= "",
    val buttonTitle: String= "",
    val buttonUrl: String= "",
    val imgUrl: String= ""
)
