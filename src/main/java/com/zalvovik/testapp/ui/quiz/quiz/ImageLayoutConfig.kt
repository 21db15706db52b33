/*
 * Parcelable holder for the ContentScale used to lay out quiz images.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import quizsetup.ContentScale

@Parcelize
data class ImageLayoutConfig(
  val contentScale: ContentScale
) : Parcelable
