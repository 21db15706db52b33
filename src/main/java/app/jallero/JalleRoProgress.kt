package app.jallero

/**
 * Progress over the hazard tests: totalQuestions counts every test, totalPassed those passed;
 * byMisaToId holds the score of each test that has a result.
 */
data class JalleRoProgress(
    val totalQuestions: Int,
    val totalPassed: Int,
    val byMisaToId: Map<String, MisaToScore>,
)

/** One test's score: the sum over its hazards out of 5 a hazard, and each hazard's score. */
data class MisaToScore(
    val totalScore: Int,
    val totalPossibleScore: Int,
    val passed: Boolean,
    val scores: List<Int>,
)
