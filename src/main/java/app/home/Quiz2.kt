/*
 * Wraps a QuizFilterStats so that equality and hashing come entirely from the stats.
 */
package app.home

import quiz.QuizFilterStats

class Quiz2(val filterStats: QuizFilterStats):
    Any()
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quiz2) return false
        if (filterStats != other.filterStats) return false
        return true
    }

    override fun hashCode(): Int {
        return filterStats.hashCode()
    }

    override fun toString(): String{
        // The printed name is "Quiz", not the class name.
        return "Quiz(filterStats=${filterStats})"
    }
}
