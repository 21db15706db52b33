/*
 * Message record; lacking @Serializable, it needs ImportantMessageSerializer passed explicitly.
 */
package app.config4

import kotlinx.datetime.Instant

data class ImportantMessage(
  val body: String = "",
  val expirationDate: Instant? = null,
  val moreInfoLink: String = "",
  val title: String = "",
)
