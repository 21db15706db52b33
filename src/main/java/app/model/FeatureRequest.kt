package app.model

/** Options of one query of a feature request; the default asks with none. */
class QueryOptions

/** What a feature loader loads for one quiz: its id and the options of its three queries. */
data class FeatureRequest(
    val quizId: String,
    val first: QueryOptions,
    val second: QueryOptions,
    val third: QueryOptions,
)
