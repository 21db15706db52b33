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
  @JvmField
  val collectDailyStats: Boolean = false,
) : Parcelable {
  // The form the app defaults build it with: defaults is the Kotlin default-argument mask, and a
  // clear bit 64, 128 or 256 marks a switch that was passed, which is only ever to turn it on.
  constructor(questionsPath: String, defaults: Int, explanationContentTypes: List<ContentType>) : this(
    questionsPath,
    explanationContentTypes,
    enableSelectableTopics = defaults and 64 == 0,
    enableSelectableSignCategories = defaults and 128 == 0,
    collectDailyStats = defaults and 256 == 0,
  )
}
