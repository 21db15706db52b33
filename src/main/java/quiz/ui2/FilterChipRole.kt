package quiz.ui2

/** Which answers a result row counts: all of a question's, or only whether it was right. */
enum class FilterChipRole { All, OnlyCorrect }
