/*
 * Course settings: question collection name and pass percentage, encoded by
 * FeatureCourseConfigSerializer.
 */
package app.config4

import kotlinx.serialization.Serializable

@Serializable(with = FeatureCourseConfigSerializer::class)
data class FeatureCourseConfig(
  val questionsCollection: String = "",
  val passPercentage: Double = 100.0,
) : Config
