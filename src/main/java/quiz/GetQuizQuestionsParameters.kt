package quiz

// Parameters of GetQuizQuestionsUseCase: whether the questions are built for a free user.
data class GetQuizQuestionsParameters(val free: Boolean)
