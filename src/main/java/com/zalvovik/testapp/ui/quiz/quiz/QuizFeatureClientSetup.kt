package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import quizsetup.ContentScale
import quiz.ui2.ContentType
import quiz.ui2.OptionsLayout

/**
 * Defaults use a questions path, images before text in explanations, full-width images and
 * flow-row options; every optional feature flag starts off.
 */
@Parcelize
data class QuizFeatureClientSetup(
  val questionsPath: String = "questions",

  val explanationContentTypes: List<ContentType> =
    listOf(ContentType.Images, ContentType.Text),

  val explanationImageLayoutConfig: ImageLayoutConfig =
    ImageLayoutConfig(contentScale = ContentScale.FillWidth),

  val multipleChoiceOptionsLayoutType: OptionsLayout =
    OptionsLayout.FlowRow,

  val signFeatureId: String = "",
  val supportedMethods: List<String> = emptyList(),

  val enableSelectableTopics: Boolean = false,
  val enableSelectableSignCategories: Boolean = false,
  val collectDailyStats: Boolean = false,
) : Parcelable
