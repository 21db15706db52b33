/*
 * Mutable completion flag for one subtopic question, keyed by its id.
 */
package com.zalvovik.testapp.data

data class SubtopicQuestionProgress(var id: String,
                                    var complete: Boolean)
