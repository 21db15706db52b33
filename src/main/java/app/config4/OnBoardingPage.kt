package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util2.Decodable

/**
 * OnBoardingPage
 * 
 * @property [id] Onboarding page id
 * @property [title] Onboarding page title
 * @property [imgUrl] Onboarding image url
 * @property [content] Onboarding page content list
 * @property [locale] Onboarding page locale
 * @property [translated] Has onboarding page translated to locale
 */
@Serializable
data class OnBoardingPage(
  @SerialName("id") override var id: String = "",
  @SerialName("title") val title: String = "",
  @SerialName("imgUrl") val imgUrl: String = "",
  @SerialName("content") val content: List<String> = listOf(),
  @SerialName("locale") val locale: String = "",
  @SerialName("translated") val translated: Boolean = false
): Decodable()
