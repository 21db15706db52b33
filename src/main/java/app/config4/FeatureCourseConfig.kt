package app.config4

/**
 * Defaults here must stay equal to those in FeatureCourseConfigSerializer, which compares against
 * them when encoding.
 */
data class FeatureCourseConfig(
  val questionsCollection: String = "",
  val passPercentage: Double = 100.0,
)
