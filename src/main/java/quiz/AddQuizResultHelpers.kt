package quiz

import app.config4.ContentKind
import app.config4.Feature
import app.progress2.CollectionType

// The feature and factory members addQuizResult reads, under the names it reads them.

/** The feature's kind. */
internal fun Feature.getType(): ContentKind? = contentType

/** The feature's id under the user's results. */
internal fun Feature.featurePathId(): String = configId

/** The result collections the feature's config names: none, so the input must give one. */
internal val Feature.resultCollections: Lazy<List<CollectionType>> get() = lazyOf(emptyList())

/** Counts one more completed quiz of the current class. */
internal suspend fun QuizFlowFactory.quizCompletion(params: Unit): Int = errorHandler2.execute(params)
