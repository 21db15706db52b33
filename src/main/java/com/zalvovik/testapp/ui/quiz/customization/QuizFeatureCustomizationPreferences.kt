/*
 * Parcelable subtopic, topic and category choices for a quiz feature; each of the three defaults
 * to MultiSelectSelection.All when not given.
 */
package com.zalvovik.testapp.ui.quiz.customization

import android.os.Parcelable
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuizFeatureCustomizationPreferences(
  val selectedSubtopics: MultiSelectSelection = MultiSelectSelection.All,
  val selectedTopics: MultiSelectSelection = MultiSelectSelection.All,
  val selectedCategories: MultiSelectSelection = MultiSelectSelection.All
) : Parcelable
