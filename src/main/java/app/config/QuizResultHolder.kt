package app.config

import kotlinx.coroutines.flow.Flow

/** Holds the quiz results of the chosen class; [classIdFlow] gives that class's id. */
interface QuizResultHolder {
    val classIdFlow: Flow<String>
}
