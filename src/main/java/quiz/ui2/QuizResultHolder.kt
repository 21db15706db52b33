package quiz.ui2

/** A state value holding a quiz result; StateValueProvider kind 0 unwraps it. */
class QuizResultHolder(@JvmField val result: Any?)
