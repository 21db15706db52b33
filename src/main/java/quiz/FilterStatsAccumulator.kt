package quiz

/** Running counts of one filter while quiz results are read: total answers, answers left to count, correct ones. */
class FilterStatsAccumulator {
    var total: Int = 0
    var remaining: Int = 0
    var correct: Int = 0
}
