package app.content

/**
 * Any type string that matches no enum constant exactly yields null instead of throwing.
 */
val Question.questionType: QuestionType?
    get() = try { QuestionType.valueOf(type) } catch (throwable: Throwable) { null }

/**
 * Reformats question as follows:
 * - Replaces `\n` with `<br/>` in the question text if the question is [QuestionType.MultipleChoice]
 */
val Question.formattedQuestion: String
    get() = if (questionType == QuestionType.MultipleChoice)
        /**
         * Only the MultipleChoice text gets line breaks as HTML; other types keep raw newlines.
         */
        question.replace("\n", "<br/>")
    else
        question

/**
 * Reformats explanation as follows:
 * - Returns [htmlExplanation] if it is not empty.
 * - Returns [explanation] if it is not empty, but
 *   substitutes `\n` with `<br/>` if the question is [QuestionType.MultipleChoice].
 * - Returns an empty string.
 */
val Question.formattedExplanation: String
    get() = if (htmlExplanation.isNotEmpty())
        /**
         * The HTML explanation wins whenever present and is returned unchanged, with no newline
         * substitution.
         */
        htmlExplanation
    else if (explanation.isNotEmpty()) {
        if (questionType == QuestionType.MultipleChoice)
            explanation.replace("\n", "<br/>")
        else
            explanation
    } else ""

/**
 * Returns the [QuestionOption]s with the first of them marked as correct.
 */
val Question.optionsWithFirstCorrect: List<QuestionOption>
    get() = options.mapIndexed { index, mcOptions -> if (index == 0) mcOptions.copy(correct = true) else mcOptions }

/**
 * Returns `true` if the question text is not empty and the [Question] has options
 * ([QuestionType.MultipleChoice]) or statements ([QuestionType.Matching]).
 */
val Question.isComplete: Boolean
    get() = when (questionType) {
        // An unknown or null type always counts as incomplete.
        QuestionType.MultipleChoice -> question.isNotEmpty() && options.isNotEmpty()
        QuestionType.Matching -> question.isNotEmpty() && statements.isNotEmpty()
        else -> false
    }
