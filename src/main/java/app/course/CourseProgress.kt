package app.course

/**
 * Progress through the course: video time left and in total, questions answered correctly out of
 * all, and the questions still open per topic revision quiz and per subtopic quiz.
 */
data class CourseProgress(
    @JvmField val videoRemainingDuration: Long,
    @JvmField val totalVideoDuration: Long,
    @JvmField val answeredQuestionCount: Int,
    @JvmField val totalQuestionCount: Int,
    val unansweredTopicQuestions: Map<String, UnansweredQuestions>,
    val unansweredSubtopicQuestions: Map<String, UnansweredQuestions>,
)
