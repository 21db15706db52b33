/*
 * Builds QuizParameters from a generated quiz output in three ways. Each way copies the feature
 * id, the questions collection and the questions. They differ in how the type, title, pass mark,
 * result collection, setup and trigger are chosen.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import app.result.AuthErrorCode
import app.result.AuthException
import app.config4.ContentKind
import quiz.GenerateQuizOutput
import app.progress2.CollectionType

/**
 * A feature without a content type is treated as a quiz. The pass mark falls back to 100.0 for a
 * course and 80.0 otherwise, so a course without its own passPercentage needs 100.0. An empty
 * quizTitle is replaced by the feature's title.
 */
fun GenerateQuizOutput.createParametersWithTitle(
    quizFeatureClientConfig: QuizFeatureClientSetup,
    recommended: QuizTrigger.Recommended,
    quizTitle: String,
) = QuizParameters(
    featureId = feature.id,
    featureType = feature.contentType ?: ContentKind.Quiz,
    featureQuestionsCollection = questionsCollection,
    featureResultCollection = CollectionType.Quiz,
    constantResultId = "",
    title = quizTitle.ifEmpty { feature.title },
    passPercentage = feature.passPercentage ?: if (feature.contentType == ContentKind.Course) 100.0 else 80.0,
    subjectQuestionIds = emptyList(),
    existingResultId = "",
    questions = questions,
    quizFeatureClientSetup = quizFeatureClientConfig,
    trigger = recommended,
)

/**
 * Unlike the other builders, a missing content type is not defaulted: it throws AuthException with
 * NULL_DATA. The pass mark is fixed at 100.0 whatever the feature says, a null setup becomes a
 * default QuizFeatureClientSetup, and the trigger stays Default.
 */
fun GenerateQuizOutput.createParametersWithResult(
    existingResultId: String,
    constantResultId: String,
    featureResultCollection: CollectionType,
    setup: QuizFeatureClientSetup?,
    title: String,
    subjectQuestionIds: List<String>,
) = QuizParameters(
    featureId = feature.id,
    featureType = feature.contentType ?: throw AuthException(
        "Feature type was null for ${feature.id}. Can't create quiz parameters",
        AuthErrorCode.NULL_DATA,
    ),
    featureQuestionsCollection = questionsCollection,
    featureResultCollection = featureResultCollection,
    constantResultId = constantResultId,
    title = title,
    passPercentage = 100.0,
    subjectQuestionIds = subjectQuestionIds,
    existingResultId = existingResultId,
    questions = questions,
    quizFeatureClientSetup = setup ?: QuizFeatureClientSetup(),
)

/**
 * The pass mark falls back to 80.0 for every content type. A course without passPercentage
 * therefore gets 80.0 here but 100.0 from createParametersWithTitle. The trigger stays Default.
 */
fun GenerateQuizOutput.createDefaultParameters(
    quizFeatureClientConfig: QuizFeatureClientSetup,
) = QuizParameters(
    featureId = feature.id,
    featureType = feature.contentType ?: ContentKind.Quiz,
    featureQuestionsCollection = questionsCollection,
    featureResultCollection = CollectionType.Quiz,
    constantResultId = "",
    title = feature.title,
    passPercentage = feature.passPercentage ?: 80.0,
    subjectQuestionIds = emptyList(),
    questions = questions,
    existingResultId = "",
    quizFeatureClientSetup = quizFeatureClientConfig,
)
