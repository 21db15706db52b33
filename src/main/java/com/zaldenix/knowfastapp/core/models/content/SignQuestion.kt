/*
 * Holds one serializable sign question with a right answer, up to three wrong answers, image
 * references and explanations, all overriding members of Question.
 */
package com.zaldenix.knowfastapp.core.models.content

import quiz.Question
import kotlinx.serialization.Serializable

/**
 * Only question, rightAnswer and wrongAnswer1 lack defaults, so data missing any of them cannot be
 * decoded.
 */
@Serializable
data class SignQuestion(
    override val question: String,
    override val rightAnswer: String,
    override val wrongAnswer1: String,
    override val wrongAnswer2: String = "",
    override val wrongAnswer3: String = "",

    override val imageReferences: List<String> = emptyList(),
    override val explanationImageReferences: List<String> = emptyList(),

    override val htmlExplanation: String = "",
    override val explanation: String = "",

    override val free: Boolean = false,
    val publish: Boolean = false,
    val categoryReference: String = ""

) : Question()
