package app.content

/**
 * The kind of a question, named by its type string. MultipleChoice and SingleResponse answer with
 * one of the options; MultipleResponse and Matching with a yes or no for each statement.
 */
enum class QuestionType {
    MultipleResponse,
    MultipleChoice,
    SingleResponse,
    Matching,
}
