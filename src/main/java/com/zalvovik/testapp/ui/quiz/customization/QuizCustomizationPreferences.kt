/*
 * A quiz's chosen feature, question count and filters. It is parcelable and serializable, and by
 * default holds an empty id, zero questions and only QuizFilter.All.
 */
package com.zalvovik.testapp.ui.quiz.customization

import android.os.Parcelable
import quiz.QuizFilter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QuizCustomizationPreferences(
  @JvmField
  val featureId: String = "",
  val numberOfQuestions: Int = 0,
  val filters: Set<QuizFilter> = setOf(QuizFilter.All),
) : Parcelable
