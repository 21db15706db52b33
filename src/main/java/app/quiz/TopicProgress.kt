package app.quiz

/** Progress in one topic: questions answered ([count]), answered right ([completed]), in all ([total]). */
data class TopicProgress(val count: Int = 0, val completed: Int = 0, val total: Int = 0)
