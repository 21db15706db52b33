/*
 * Parcelable pair of a video URL and a thumbnail URL, both required.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuizMedia(
  val videoUrl: String,
  val thumbnailUrl: String
) : Parcelable
