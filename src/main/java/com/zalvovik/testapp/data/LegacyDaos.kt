package com.zalvovik.testapp.data

/** The quizzes of the old app's database. */
interface QuizDao {
    suspend fun quizList(): List<QuizEntity>
}

/** The questions of the old app's quizzes. */
interface QuestionDao {
    suspend fun questionList(): List<QuestionEntity>
}

/** The old app's course progress. */
interface SubtopicQuestionProgressDao {
    suspend fun subtopicProgressList(): List<SubtopicQuestionProgress>
}
