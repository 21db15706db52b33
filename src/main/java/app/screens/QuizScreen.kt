package app.screens

import androidx.compose.runtime.Composer
import app.compose.compose
import app.quiz.callbacks.QuestionsPage
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/** The quiz destination: one pager page per question. */
fun QuizScreen(state: QuizScreenState, composer: Composer, changed: Int) = composer.compose { QuestionsPage(state) }
