/*
 * Describes one feature of a class and derives lookup values from its raw type string and nested
 * configs. contentType classifies the type, and the config, question collection and pass
 * percentage values pick the quiz or course config by that kind. configId and resultPath map the
 * type and resultPathId to result storage names, and the lazy values compute on first read.
 */
package app.config4

import kotlinx.serialization.Serializable
import app.util2.Decodable

@Serializable
data class Feature(
    override var id: String = "",
    val type: String = "",
    val classes: Map<String, Boolean> = emptyMap(),
    val itemReferences: List<String> = emptyList(),
    val quizConfig: FeatureQuizConfig? = null,
    val courseConfig: FeatureCourseConfig? = null,
    val title: String = "",
    @JvmField
    val emoji: String = "",
    @JvmField
    val description: String = "",
    val resultPathId: String = "",
    val visibility: String = ""
) : Decodable() {

    val contentType: ContentKind? by lazy {
        // Any type with the "daily" prefix counts as Daily, so "daily:treasurehuntv2" never
        // reaches fromString.
        if (type.startsWith("daily")) {
            ContentKind.Daily
        } else {
            ContentKind.fromString(type)
        }
    }

    val contentConfig: Config? by lazy {
        // Only Quiz and Course yield a config, and every other kind, including a null kind, gives
        // null.
        when (contentType) {
            ContentKind.Quiz -> quizConfig
            ContentKind.Course -> courseConfig
            ContentKind.CaseStudies,
            ContentKind.JalleRo,
            ContentKind.Signs,
            ContentKind.Essay,
            ContentKind.Vocabulary,
            ContentKind.Daily,
            ContentKind.Anki,
            ContentKind.DailyImage,
            ContentKind.None,
            null -> null
        }
    }

    /**
     * This matches on the raw type string, not on contentType, so of the daily variants only
     * "daily:treasurehuntv2" takes the result path id. It names the feature's results under the user.
     */
    val configId: String by lazy {
        // Every branch except the two older treasure-hunt strings returns resultPathId, so "quiz"
        // with a resultPathId of "q1" yields "q1".
        when (type) {
            "quiz" -> resultPathId
            "course" -> resultPathId
            "daily:treasurehunt" -> ""
            "daily:treasurehuntv1" -> ""
            "daily:treasurehuntv2" -> resultPathId
            // The other features that keep results (case studies, hazard tests) keep them under
            // their result path id too; an empty segment is no valid document path.
            else -> resultPathId
        }
    }

    // Defaults to the value of the config matching the content type
    val questionsCollection: String = when (contentType) {
        // This is computed once at construction. A Course feature with no courseConfig gives "",
        // and any kind other than Course falls back to quizConfig.
        ContentKind.Quiz -> quizConfig?.questionsCollection
        ContentKind.Course -> courseConfig?.questionsCollection
        else -> quizConfig?.questionsCollection
    } ?: ""

    /**
     * Unlike questionsCollection, this stays null when the chosen config or its percentage is
     * missing.
     */
    val passPercentage: Double? = when (contentType) {
        ContentKind.Quiz -> quizConfig?.passPercentage
        ContentKind.Course -> courseConfig?.passPercentage
        else -> quizConfig?.passPercentage
    }

    /**
     * Makes the same choice as passPercentage, except that kinds other than Quiz and Course give
     * null instead of quizConfig's value.
     */
    private val passPercentageLazy by lazy {
        when (contentType) {
            ContentKind.Quiz -> quizConfig?.passPercentage
            ContentKind.Course -> courseConfig?.passPercentage
            ContentKind.CaseStudies,
            ContentKind.JalleRo,
            ContentKind.Signs,
            ContentKind.Essay,
            ContentKind.Vocabulary,
            ContentKind.Daily,
            ContentKind.Anki,
            ContentKind.DailyImage,
            ContentKind.None,
            null -> null
        }
    }

    val resultPath: String by lazy {
        // A type containing "word" with kind Vocabulary always gets the word path, even when
        // resultPathId is "quiz"; other kinds fall through to the same id mapping used below.
        if (type.contains("word")) {
            return@lazy when (contentType) {
                ContentKind.Vocabulary -> {
                    "user/results/word"
                }
                else -> {
                    when (resultPathId) {
                        "course" -> "course_results"
                        "quiz" -> "user/results/quiz"
                        "essay" -> "user/results/essay"
                        "word" -> "user/results/word"
                        else -> ""
                    }
                }
            }
        }
        // Only the four known ids map to a path, and "course" goes to the top-level
        // "course_results". Any other id, including an empty one, gives "".
        when (resultPathId) {
            "course" -> "course_results"
            "quiz" -> "user/results/quiz"
            "essay" -> "user/results/essay"
            "word" -> "user/results/word"
            else -> ""
        }
    }
}
