/*
 * Holds the result wrapper produced when a quiz result is added.
 */
package quiz

import featureresults.ResultWrapperBase

data class AddQuizResultOutput(
    val result: ResultWrapperBase<*>
)
