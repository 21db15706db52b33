/*
 * Maps a question collection path to one of four injected providers and returns what that provider
 * gives, cast to GetQuestionsUseCase.
 */
package app.recaptcha

import javax.inject.Provider
import app.quiz.progress.GetQuestionsUseCase

/**
 * Hands out the question use case for a question collection path; AppComponent.configUseCase
 * passes the four providers.
 */
class QuestionUseCaseProvider {

  /**
   * Each of the four fields holds a Provider, stored untyped and cast only in
   * getQuestionCollection.
   */
  @JvmField
  var defaultQuestions: Any? = null

  @JvmField
  var signQuestions: Any? = null

  @JvmField
  var multipleResponseQuestions: Any? = null

  @JvmField
  var caseStudyQuestions: Any? = null

  constructor(
    defaultQuestions: Any?,
    signQuestions: Any?,
    multipleResponseQuestions: Any?,
    caseStudyQuestions: Any?,
  ) {
    this.defaultQuestions = defaultQuestions
    this.signQuestions = signQuestions
    this.multipleResponseQuestions = multipleResponseQuestions
    this.caseStudyQuestions = caseStudyQuestions
  }

  fun getQuestionCollection(collectionPath: String): GetQuestionsUseCase {
    // The cast runs before the path is matched, so defaultQuestions must be a Provider even when
    // another path is asked for.
    val defaultProvider = defaultQuestions as Provider<*>
    // An unknown path falls back to the default provider, as "questions" does.
    return when (collectionPath) {
      "questions" -> defaultProvider.get() as GetQuestionsUseCase
      "multipleResponseTestQuestions" -> (multipleResponseQuestions as Provider<*>).get() as GetQuestionsUseCase
      "caseStudyQuestions" -> (caseStudyQuestions as Provider<*>).get() as GetQuestionsUseCase
      "signQuestions" -> (signQuestions as Provider<*>).get() as GetQuestionsUseCase
      else -> defaultProvider.get() as GetQuestionsUseCase
    }
  }
}
